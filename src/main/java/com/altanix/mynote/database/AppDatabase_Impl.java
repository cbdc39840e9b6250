package com.altanix.mynote.database;

import app.converter.AppMarker;
import app.converter.NoteDaoImpl;
import app.converter.SyncDao;
import app.converter.SyncDaoImpl;

import android.content.Context;

import h.u.g_2;
import h.u.i_2;
import h.u.j_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Creates schema version 2, checks every table against it on open, and hands out one DAO of each
 * kind per database.
 */
public final class AppDatabase_Impl extends AppDatabase {

    public volatile AppMarker noteDao;

    public volatile SyncDao notificationDao;

    @Override
    public h.w.a.c a(h.u.a_2 configuration) {
        // The 2 must equal the target of migration1To2. The first hash must equal the literal
        // written into room_master_table in a(), and both change together with the schema.
        j_2 musicCallback = new j_2(configuration,
                new j_2.a_2(2) {
                    // Runs on a new file. Each CREATE statement must agree column for column with
                    // the expectations checked in g(), or opening fails.
                    @Override
                    public void a(h.w.a.b database) {
                        ((h.w.a.g.a_2) database).e.execSQL("CREATE TABLE IF NOT EXISTS `MyNoteEntity` (`createdTimeInMillis` INTEGER NOT NULL, `title` TEXT, `isThrashed` INTEGER NOT NULL, `category` TEXT, `description` TEXT, `modifiedTimeInMillis` INTEGER NOT NULL, `eventTimeInMillis` INTEGER NOT NULL, `remainderType` INTEGER NOT NULL, `weekDays` TEXT NOT NULL, `noteType` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `noteColor` INTEGER NOT NULL, `todos` TEXT NOT NULL, PRIMARY KEY(`createdTimeInMillis`))");
                        h.w.a.g.a_2 writableDatabase = (h.w.a.g.a_2) database;
                        writableDatabase.e.execSQL("CREATE TABLE IF NOT EXISTS `NotificationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remainderId` INTEGER NOT NULL, `remainderJson` TEXT NOT NULL, `isOpen` INTEGER NOT NULL)");
                        writableDatabase.e.execSQL("CREATE TABLE IF NOT EXISTS `SyncEntity` (`createdTimeInMillis` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`createdTimeInMillis`))");
                        writableDatabase.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // The fixed id keeps a single row. OR REPLACE overwrites it on a rerun
                        // rather than adding a second row.
                        writableDatabase.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f8d9417f1e726085b94f71606262031')");
                    }

                    // Only drops the three tables and recreates nothing. No foreign keys are
                    // expected between them, so the drop order does not matter.
                    @Override
                    public void b(h.w.a.b database) {
                        ((h.w.a.g.a_2) database).e.execSQL("DROP TABLE IF EXISTS `MyNoteEntity`");
                        h.w.a.g.a_2 writableDatabase = (h.w.a.g.a_2) database;
                        writableDatabase.e.execSQL("DROP TABLE IF EXISTS `NotificationEntity`");
                        writableDatabase.e.execSQL("DROP TABLE IF EXISTS `SyncEntity`");
                    }

                    @Override
                    public void c(h.w.a.b database) {
                        // A null h_4 list means no callbacks run.
                        if(AppDatabase_Impl.this.h_4 != null) {
                            int size = AppDatabase_Impl.this.h_4.size();
                            for(int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.h_4.get(i).a();
                            }
                        }
                    }

                    @Override
                    public void d(h.w.a.b database) {
                        // a_5 is assigned first, so a(database) and every entry in h_4 run only
                        // after it holds this database.
                        AppDatabase_Impl.this.a_5 = database;
                        AppDatabase_Impl.this.a(database);
                        List<i_2.b> list = AppDatabase_Impl.this.h_4;
                        if (list != null) {
                            // The size is read once, so entries appended to h_4 during the loop
                            // are not reached.
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.h_4.get(i).a(database);
                            }
                        }
                    }

                    @Override
                    public void e(h.w.a.b database) {
                    }

                    @Override
                    public void f(h.w.a.b database) {
                        h.u.r.a_2.a(database);
                    }

                    // Checks that every table matches the schema this version expects
                    @Override
                    public void g(h.w.a.b database) {
                        // The capacity of 13 matches the thirteen columns of MyNoteEntity.
                        HashMap<String, h.u.r.c.a_2> hashMap = new HashMap<>(13);
                        // The boolean is true exactly for the columns declared NOT NULL in a().
                        // The last number is 1 only for the primary-key column. For example, title
                        // is nullable TEXT, so it gets false, 0.
                        hashMap.put("createdTimeInMillis", new h.u.r.c.a_2("createdTimeInMillis", "INTEGER", true, 1));
                        hashMap.put("title", new h.u.r.c.a_2("title", "TEXT", false, 0));
                        // This must match what migration1To2 adds: INTEGER, NOT NULL. Otherwise an
                        // upgraded version-1 file fails the comparison below.
                        hashMap.put("isThrashed", new h.u.r.c.a_2("isThrashed", "INTEGER", true, 0));
                        hashMap.put("category", new h.u.r.c.a_2("category", "TEXT", false, 0));
                        hashMap.put("description", new h.u.r.c.a_2("description", "TEXT", false, 0));
                        hashMap.put("modifiedTimeInMillis", new h.u.r.c.a_2("modifiedTimeInMillis", "INTEGER", true, 0));
                        hashMap.put("eventTimeInMillis", new h.u.r.c.a_2("eventTimeInMillis", "INTEGER", true, 0));
                        hashMap.put("remainderType", new h.u.r.c.a_2("remainderType", "INTEGER", true, 0));
                        hashMap.put("weekDays", new h.u.r.c.a_2("weekDays", "TEXT", true, 0));
                        hashMap.put("noteType", new h.u.r.c.a_2("noteType", "TEXT", true, 0));
                        hashMap.put("isActive", new h.u.r.c.a_2("isActive", "INTEGER", true, 0));
                        hashMap.put("noteColor", new h.u.r.c.a_2("noteColor", "INTEGER", true, 0));
                        hashMap.put("todos", new h.u.r.c.a_2("todos", "TEXT", true, 0));
                        HashSet<h.u.r.c.b> hashSet = new HashSet<>(0);
                        HashSet<h.u.r.c.d> hashSet2 = new HashSet<>(0);
                        h.u.r.c expectedNotes = new h.u.r.c("MyNoteEntity", hashMap, hashSet, hashSet2);
                        h.u.r.c existingNotes = h.u.r.c.a(database, "MyNoteEntity");
                        // Any mismatch in type, nullability or key aborts the open with both
                        // descriptions. A migration that skips a column is caught here rather than
                        // at query time.
                        if (!expectedNotes.equals(existingNotes)) {
                            throw new IllegalStateException("Migration didn't properly handle MyNoteEntity(com.altanix.mynote.models.MyNoteEntity).\n Expected:\n" + expectedNotes + "\n Found:\n" + existingNotes);
                        }
                        HashMap<String, h.u.r.c.a_2> hashMap2 = new HashMap<>(4);
                        // id is the AUTOINCREMENT primary key, hence true with 1.
                        hashMap2.put("id", new h.u.r.c.a_2("id", "INTEGER", true, 1));
                        hashMap2.put("remainderId", new h.u.r.c.a_2("remainderId", "INTEGER", true, 0));
                        hashMap2.put("remainderJson", new h.u.r.c.a_2("remainderJson", "TEXT", true, 0));
                        hashMap2.put("isOpen", new h.u.r.c.a_2("isOpen", "INTEGER", true, 0));
                        HashSet<h.u.r.c.b> hashSet3 = new HashSet<>(0);
                        HashSet<h.u.r.c.d> hashSet4 = new HashSet<>(0);
                        h.u.r.c expectedNotifications = new h.u.r.c("NotificationEntity", hashMap2, hashSet3, hashSet4);
                        h.u.r.c existingNotifications = h.u.r.c.a(database, "NotificationEntity");
                        if (!expectedNotifications.equals(existingNotifications)) {
                            throw new IllegalStateException("Migration didn't properly handle NotificationEntity(com.altanix.mynote.models.NotificationEntity).\n Expected:\n" + expectedNotifications + "\n Found:\n" + existingNotifications);
                        }
                        HashMap<String, h.u.r.c.a_2> hashMap3 = new HashMap<>(2);
                        hashMap3.put("createdTimeInMillis", new h.u.r.c.a_2("createdTimeInMillis", "INTEGER", true, 1));
                        hashMap3.put("status", new h.u.r.c.a_2("status", "TEXT", true, 0));
                        HashSet<h.u.r.c.b> hashSet5 = new HashSet<>(0);
                        HashSet<h.u.r.c.d> hashSet6 = new HashSet<>(0);
                        h.u.r.c expectedSync = new h.u.r.c("SyncEntity", hashMap3, hashSet5, hashSet6);
                        h.u.r.c existingSync = h.u.r.c.a(database, "SyncEntity");
                        if (!expectedSync.equals(existingSync)) {
                            throw new IllegalStateException("Migration didn't properly handle SyncEntity(com.altanix.mynote.models.SyncEntity).\n Expected:\n" + expectedSync + "\n Found:\n" + existingSync);
                        }
                    }
                },
                "3f8d9417f1e726085b94f71606262031", "1bb0f0a5b3b930b4baf91433634314f8");
        // A null context is rejected before any database file is opened.
        Context context = configuration.b;
        String str = configuration.c;
        if(context != null) {
            h.w.a.c.b config = new h.w.a.c.b(context, str, musicCallback);
            return ((h.w.a.g.c) configuration.a).a(config);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public g_2 d() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // These three names must be exactly the tables created in a().
        return new g_2(this, hashMap,
                hashMap2,
                "MyNoteEntity",
                "NotificationEntity",
                "SyncEntity");
    }

    @Override
    public AppMarker noteDao() {
        AppMarker appMarker;
        // Double-checked lazy creation. The volatile field lets this unlocked read return only a
        // fully built DAO, and the lock ensures at most one NoteDaoImpl per database.
        if(this.noteDao != null) {
            return this.noteDao;
        }
        synchronized (this) {
            if (this.noteDao == null) {
                this.noteDao = new NoteDaoImpl(this);
            }
            appMarker = this.noteDao;
        }
        return appMarker;

    }

    @Override
    public SyncDao notificationDao() {
        SyncDao syncDao;
        // Same pattern for notificationDao: at most one SyncDaoImpl per database.
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new SyncDaoImpl(this);
            }
            syncDao = this.notificationDao;
        }
        return syncDao;
    }
}
