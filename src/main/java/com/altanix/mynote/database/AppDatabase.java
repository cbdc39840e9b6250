package com.altanix.mynote.database;

import android.content.Context;

import app.converter.AppMarker;
import app.converter.SyncDao;

import h.b.k.v;
import h.u.i_2;

import k.o.b.e;

public abstract class AppDatabase extends i_2 {

    public static AppDatabase instance;

    public static final Companion companion = new Companion(null);

    // Schema version 1 -> 2: adds the isThrashed column to notes
    public static final h.u.q.a_2 migration1To2 = new h.u.q.a_2(1, 2) {
        @Override
        public void a(h.w.a.b database) {
            // DEFAULT 0 fills the NOT NULL column for rows already present. The column must end up
            // INTEGER NOT NULL to pass the schema check in AppDatabase_Impl.
            if(database != null) {
                ((h.w.a.g.a_2) database).e.execSQL("ALTER TABLE MyNoteEntity ADD COLUMN isThrashed INTEGER NOT NULL DEFAULT 0");
            } else {
                e.a("database");
                throw null;
            }
        }
    };

    public static final class Companion {

        public Companion(k.o.b.c marker) {
        }

        /**
         * Builds at most one database per process, under the Companion lock. Later calls return
         * that same instance and ignore their context. A null context reaches throw null even when
         * the instance already exists.
         */
        public final AppDatabase getInstance(Context mContext) {
            AppDatabase appDatabase;
            synchronized (this) {
                if(mContext != null) {
                    if (AppDatabase.instance == null) {
                        i_2.a_2 builder = v.a(mContext, AppDatabase.class, "app_database.db");
                        // Without this, an existing version-1 file has no registered path to
                        // version 2.
                        builder.a(migration1To2);
                        AppDatabase.instance = (AppDatabase) builder.a();
                    }
                    appDatabase = AppDatabase.instance;
                } else {
                    e.a("mContext");
                    throw null;
                }
            }
            return appDatabase;
        }
    }

    public abstract AppMarker noteDao();

    public abstract SyncDao notificationDao();
}
