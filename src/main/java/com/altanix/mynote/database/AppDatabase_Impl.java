/*
 * Backs AppDatabase with concrete SQLite work. createOpenHelper wires a delegate that creates,
 * drops and checks the tables MyNoteEntity, NotificationEntity and SyncEntity at schema version 2,
 * then passes it to the configured helper factory. When the file opens, the delegate stores the
 * database, starts the invalidation tracker and runs the registered callbacks. After a migration
 * it compares the live tables with the expected ones and throws on any mismatch.
 * createInvalidationTracker names the same three tables, clearAllTables empties them together, and
 * the DAO getters create each DAO once and share it.
 */
package com.altanix.mynote.database;

import app.converter.NoteDao;
import app.converter.NoteDaoImpl;
import app.converter.SyncDao;
import app.converter.SyncDaoImpl;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile, so the unlocked read in noteDao sees a fully built NoteDaoImpl once another thread
     * has assigned it.
     */
    public volatile NoteDao noteDao;

    /**
     * Volatile for the same reason, serving the unlocked read in syncDao.
     */
    public volatile SyncDao syncDao;

    /**
     * Builds the helper that opens the file named in the configuration. The delegate below decides
     * what happens on creation, opening and migration. The two hash strings let the open helper
     * tell whether an existing file matches this schema.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 must equal the target of migration1To2. The first hash must equal the literal
        // written into room_master_table in createAllTables(), and both change together with the schema.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(2) {
                    // Runs on a new file. Each CREATE statement must agree column for column with
                    // the expectations checked in validateMigration(), or opening fails.
                    @Override
                    public void createAllTables(SupportSQLiteDatabase database) {
                        // Notes are keyed by createdTimeInMillis, so inserting two notes created
                        // in the same millisecond hits the primary key constraint. Title, category
                        // and description are the only nullable columns.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `MyNoteEntity` (`createdTimeInMillis` INTEGER NOT NULL, `title` TEXT, `isThrashed` INTEGER NOT NULL, `category` TEXT, `description` TEXT, `modifiedTimeInMillis` INTEGER NOT NULL, `eventTimeInMillis` INTEGER NOT NULL, `remainderType` INTEGER NOT NULL, `weekDays` TEXT NOT NULL, `noteType` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `noteColor` INTEGER NOT NULL, `todos` TEXT NOT NULL, PRIMARY KEY(`createdTimeInMillis`))");
                        // AUTOINCREMENT gives each notification row a new id that is never reused
                        // after a deletion.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `NotificationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remainderId` INTEGER NOT NULL, `remainderJson` TEXT NOT NULL, `isOpen` INTEGER NOT NULL)");
                        // Uses the same key column name as MyNoteEntity, but no foreign key links
                        // the two tables, so a sync row can outlive its note.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `SyncEntity` (`createdTimeInMillis` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`createdTimeInMillis`))");
                        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // Writes the identity hash into a single fixed row, replacing any earlier
                        // one, so the open helper can compare it on later opens.
                        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f8d9417f1e726085b94f71606262031')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase database) {
                        // Removes only the three entity tables. room_master_table is left in
                        // place, and the INSERT OR REPLACE in createAllTables replaces its row.
                        database.execSQL("DROP TABLE IF EXISTS `MyNoteEntity`");
                        database.execSQL("DROP TABLE IF EXISTS `NotificationEntity`");
                        database.execSQL("DROP TABLE IF EXISTS `SyncEntity`");
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase database) {
                        // A null mCallbacks list means no callbacks run.
                        if(AppDatabase_Impl.this.mCallbacks != null) {
                            int size = AppDatabase_Impl.this.mCallbacks.size();
                            for(int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.mCallbacks.get(i).onCreate(database);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase database) {
                        // mDatabase is assigned first, so the tracker and every entry in mCallbacks run only
                        // after it holds this database.
                        AppDatabase_Impl.this.mDatabase = database;
                        AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                        List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                        if (list != null) {
                            // The size is read once, so entries appended to mCallbacks during the loop
                            // are not reached.
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                            }
                        }
                    }

                    // Nothing runs here after migrations; the schema check is done in
                    // validateMigration.
                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase database) {
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase database) {
                        // Runs before migration steps and clears any FTS sync triggers Room keeps,
                        // though none of the tables created here is an FTS table.
                        DBUtil.dropFtsSyncTriggers(database);
                    }

                    // Checks that every table matches the schema this version expects
                    @Override
                    public void validateMigration(SupportSQLiteDatabase database) {
                        // The 13 matches the number of MyNoteEntity columns.
                        HashMap<String, TableInfo.Column> notesColumns = new HashMap<>(13);
                        // The boolean is true exactly for the columns declared NOT NULL in createAllTables().
                        // The last number is 1 only for the primary-key column. For example, title
                        // is nullable TEXT, so it gets false, 0.
                        notesColumns.put("createdTimeInMillis", new TableInfo.Column("createdTimeInMillis", "INTEGER", true, 1));
                        notesColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                        notesColumns.put("isThrashed", new TableInfo.Column("isThrashed", "INTEGER", true, 0));
                        notesColumns.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                        notesColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                        notesColumns.put("modifiedTimeInMillis", new TableInfo.Column("modifiedTimeInMillis", "INTEGER", true, 0));
                        notesColumns.put("eventTimeInMillis", new TableInfo.Column("eventTimeInMillis", "INTEGER", true, 0));
                        notesColumns.put("remainderType", new TableInfo.Column("remainderType", "INTEGER", true, 0));
                        notesColumns.put("weekDays", new TableInfo.Column("weekDays", "TEXT", true, 0));
                        notesColumns.put("noteType", new TableInfo.Column("noteType", "TEXT", true, 0));
                        notesColumns.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0));
                        notesColumns.put("noteColor", new TableInfo.Column("noteColor", "INTEGER", true, 0));
                        notesColumns.put("todos", new TableInfo.Column("todos", "TEXT", true, 0));
                        // Empty foreign-key and index sets mean the expected table has neither, so
                        // a live table that gained an index would fail the comparison below.
                        HashSet<TableInfo.ForeignKey> notesForeignKeys = new HashSet<>(0);
                        HashSet<TableInfo.Index> notesIndices = new HashSet<>(0);
                        TableInfo expectedNotes = new TableInfo("MyNoteEntity", notesColumns, notesForeignKeys, notesIndices);
                        // Reads the table as it exists in the opened file, so the check covers
                        // whatever the migrations produced.
                        TableInfo existingNotes = TableInfo.read(database, "MyNoteEntity");
                        // Any difference in a column's type, nullability or primary-key position
                        // throws here. That stops the open, with a message listing both the
                        // expected and the found table.
                        if (!expectedNotes.equals(existingNotes)) {
                            throw new IllegalStateException("Migration didn't properly handle MyNoteEntity(com.altanix.mynote.models.MyNoteEntity).\n Expected:\n" + expectedNotes + "\n Found:\n" + existingNotes);
                        }
                        HashMap<String, TableInfo.Column> notificationsColumns = new HashMap<>(4);
                        // Only id carries primary-key position 1 here, matching its PRIMARY KEY
                        // AUTOINCREMENT declaration.
                        notificationsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        notificationsColumns.put("remainderId", new TableInfo.Column("remainderId", "INTEGER", true, 0));
                        notificationsColumns.put("remainderJson", new TableInfo.Column("remainderJson", "TEXT", true, 0));
                        notificationsColumns.put("isOpen", new TableInfo.Column("isOpen", "INTEGER", true, 0));
                        HashSet<TableInfo.ForeignKey> notificationsForeignKeys = new HashSet<>(0);
                        HashSet<TableInfo.Index> notificationsIndices = new HashSet<>(0);
                        TableInfo expectedNotifications = new TableInfo("NotificationEntity", notificationsColumns, notificationsForeignKeys, notificationsIndices);
                        TableInfo existingNotifications = TableInfo.read(database, "NotificationEntity");
                        if (!expectedNotifications.equals(existingNotifications)) {
                            throw new IllegalStateException("Migration didn't properly handle NotificationEntity(com.altanix.mynote.models.NotificationEntity).\n Expected:\n" + expectedNotifications + "\n Found:\n" + existingNotifications);
                        }
                        HashMap<String, TableInfo.Column> syncColumns = new HashMap<>(2);
                        // createdTimeInMillis is the sole primary key of SyncEntity, so each key
                        // value has at most one status row.
                        syncColumns.put("createdTimeInMillis", new TableInfo.Column("createdTimeInMillis", "INTEGER", true, 1));
                        syncColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0));
                        HashSet<TableInfo.ForeignKey> syncForeignKeys = new HashSet<>(0);
                        HashSet<TableInfo.Index> syncIndices = new HashSet<>(0);
                        TableInfo expectedSync = new TableInfo("SyncEntity", syncColumns, syncForeignKeys, syncIndices);
                        TableInfo existingSync = TableInfo.read(database, "SyncEntity");
                        if (!expectedSync.equals(existingSync)) {
                            throw new IllegalStateException("Migration didn't properly handle SyncEntity(com.altanix.mynote.models.SyncEntity).\n Expected:\n" + expectedSync + "\n Found:\n" + existingSync);
                        }
                    }
                },
                "3f8d9417f1e726085b94f71606262031", "1bb0f0a5b3b930b4baf91433634314f8");
        // The context and file name come from the configuration Room built, and the name passes
        // unchanged to the helper factory.
        Context context = configuration.context;
        String name = configuration.name;
        if(context != null) {
            SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openCallback).build();
            return configuration.sqliteOpenHelperFactory.create(config);
        }
        // Reached only when the configuration carries no context, since the helper builder needs
        // one.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here has FTS shadow tables and no views are
        // declared.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // These three names must be exactly the tables created in createAllTables().
        return new InvalidationTracker(this, shadowTablesMap,
                viewTables,
                "MyNoteEntity",
                "NotificationEntity",
                "SyncEntity");
    }

    // RoomDatabase requires it: empties the three tables in one transaction.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        // The deletes run in one transaction. If any of them throws, setTransactionSuccessful is
        // skipped, and endTransaction in the finally block rolls all three back.
        beginTransaction();
        try {
            database.execSQL("DELETE FROM `MyNoteEntity`");
            database.execSQL("DELETE FROM `NotificationEntity`");
            database.execSQL("DELETE FROM `SyncEntity`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Double-checked creation: the first check skips the lock once the DAO exists, and the lock's
     * second check means that when two threads arrive together, the second finds the first one's
     * NoteDaoImpl and returns it too.
     */
    @Override
    public NoteDao noteDao() {
        NoteDao dao;
        if(this.noteDao != null) {
            return this.noteDao;
        }
        synchronized (this) {
            if (this.noteDao == null) {
                this.noteDao = new NoteDaoImpl(this);
            }
            dao = this.noteDao;
        }
        return dao;

    }

    /**
     * Returns the shared SyncDaoImpl, creating it under the database's own lock. noteDao uses the
     * same monitor, so the two getters never create their DAOs concurrently.
     */
    @Override
    public SyncDao syncDao() {
        SyncDao dao;
        // Same pattern for syncDao: at most one SyncDaoImpl per database.
        if (this.syncDao != null) {
            return this.syncDao;
        }
        synchronized (this) {
            if (this.syncDao == null) {
                this.syncDao = new SyncDaoImpl(this);
            }
            dao = this.syncDao;
        }
        return dao;
    }
}
