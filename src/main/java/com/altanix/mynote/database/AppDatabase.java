/*
 * Declares the app's Room database with note and sync DAOs. Companion.getInstance builds one
 * shared instance lazily, and migration1To2 upgrades a version-1 file.
 */
package com.altanix.mynote.database;

import android.content.Context;

import app.converter.NoteDao;
import app.converter.SyncDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public static final Companion companion = new Companion(null);

    // Schema version 1 -> 2: adds the isThrashed column to notes
    public static final Migration migration1To2 = new Migration(1, 2) {
        // Adds isThrashed with default 0, so rows already present satisfy NOT NULL and match the
        // version-2 schema. A null database reaches the parameter check, which throws.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if(database != null) {
                database.execSQL("ALTER TABLE MyNoteEntity ADD COLUMN isThrashed INTEGER NOT NULL DEFAULT 0");
            } else {
                Intrinsics.checkNotNullParameter(database, "database");
                throw null;
            }
        }
    };

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Locks on the companion, so two threads calling first at once still build only one
         * database. The context is used only for that first build, and a null context throws.
         * Later calls return the same instance whatever context they pass.
         */
        public final AppDatabase getInstance(Context context) {
            AppDatabase appDatabase;
            synchronized (this) {
                if(context != null) {
                    if (AppDatabase.instance == null) {
                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "app_database.db");
                        builder.addMigrations(migration1To2);
                        AppDatabase.instance = builder.build();
                    }
                    appDatabase = AppDatabase.instance;
                } else {
                    Intrinsics.checkNotNullParameter(context, "context");
                    throw null;
                }
            }
            return appDatabase;
        }
    }

    public abstract NoteDao noteDao();

    public abstract SyncDao syncDao();
}
