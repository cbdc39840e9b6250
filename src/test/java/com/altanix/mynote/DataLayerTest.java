/*
 * Tests the Room data layer directly. Notes, notifications and sync records are written through
 * the DAOs via off, then read back through live queries, counts, a search stream and one-shot
 * queries. A second case writes a version-one database file by hand and opens it through
 * AppDatabase. Both cases clear the cached AppDatabase.instance first so each opens a fresh
 * database.
 */
package com.altanix.mynote;

import static android.os.Looper.getMainLooper;
import static com.altanix.mynote.ListUi.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.NoteDao;
import app.converter.NoteDaoImpl;
import app.converter.SyncDao;

import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.NotificationEntity;
import com.altanix.mynote.models.SyncEntity;
import com.altanix.mynote.models.TodoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notesNotificationsAndSyncRecordsRoundTrip() throws Exception {
        // Without clearing the cached instance, getInstance would hand back a database opened by
        // an earlier test.
        AppDatabase.instance = null;
        AppDatabase db = AppDatabase.companion.getInstance(app);
        NoteDao dao = db.noteDao();
        SyncDao syncDao = db.syncDao();
        MyNoteEntity todo = note(1, "Shopping", "TYPE_TODO", 0);
        todo.setTodos(new ArrayList<>(Arrays.asList(new TodoModel("milk", true), new TodoModel("eggs", false))));
        MyNoteEntity reminder = note(2, "Gym", "TYPE_REMAINDER", 0);
        reminder.setWeekDays(new ArrayList<>(Arrays.asList(2, 4)));
        reminder.setActive(true);
        off(() -> {
            // Created times 1 to 4 are the primary keys; only note 4 is trashed.
            for (MyNoteEntity n : Arrays.asList(todo, reminder, note(3, "Idea", "TYPE_MYNOTE", 0), note(4, "Old", "TYPE_MYNOTE", 1))) {
                dao.insertNote(n);
            }
            // The notification for note 2 is open, the one for note 3 is not.
            dao.insertNotification(new NotificationEntity(0, 2, "{}", true));
            return dao.insertNotification(new NotificationEntity(0, 3, "{}", false));
        });

        // Untrashed notes, newest first: created 3, 2 and 1 give Idea, Gym and Shopping.
        List<MyNoteEntity> home = live(dao.observeNotes(new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity WHERE isThrashed=0 ORDER BY createdTimeInMillis DESC")));
        assertEquals(Arrays.asList("Idea", "Gym", "Shopping"), Arrays.asList(home.get(0).getTitle(), home.get(1).getTitle(), home.get(2).getTitle()));
        // Of milk (true) and eggs (false), one counts as closed.
        assertEquals(1, home.get(2).getClosedTodoCount());
        assertEquals("eggs", home.get(2).getTodos().get(1).getText());
        assertEquals(Arrays.asList(2, 4), home.get(1).getWeekDays());
        // Note 4 is the only trashed note, so it is the only row.
        assertEquals("Old", live(dao.observeNotes(new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity WHERE isThrashed=1 ORDER BY eventTimeInMillis DESC"))).get(0).getTitle());
        // Gym is the only active, untrashed reminder.
        assertEquals(1, (int) live(dao.countNotes(new SimpleSQLiteQuery("SELECT COUNT(*) FROM MyNoteEntity WHERE isActive=1 AND isThrashed=0 AND noteType='TYPE_REMAINDER'"))));
        // Only the notification for note 2 was stored open.
        assertEquals(1, (int) live(dao.countNotes(new SimpleSQLiteQuery("SELECT COUNT(*) FROM NotificationEntity WHERE isOpen=1"))));
        // "hop" matches inside "Shopping"; blockingFirst waits for the stream's first result.
        assertEquals(1, dao.searchNotes("hop").blockingFirst().size());
        // getNote skips trashed notes
        assertNull(off(() -> dao.getNote(4)));

        // The notification for note 3, inserted last, is expected first.
        List<NotificationEntity> notifications = live(dao.getAllNotifications());
        assertEquals(3, notifications.get(0).getRemainderId());
        NoteDaoImpl impl = (NoteDaoImpl) dao;
        off(() -> {
            // Runs the DAO's prepared delete-notifications statement by hand. It is acquired,
            // executed and released back so the DAO can reuse it.
            SupportSQLiteStatement clear = impl.__preparedStmtOfDeleteNotifications.acquire();
            clear.executeUpdateDelete();
            impl.__preparedStmtOfDeleteNotifications.release(clear);
            syncDao.insertSync(new SyncEntity(1, SyncEntity.Companion.getSTATUS_CREATE()));
            // a second record for the same note replaces the first
            return syncDao.insertSync(new SyncEntity(1, SyncEntity.Companion.getSTATUS_UPDATE()));
        });
        assertEquals(0, live(dao.getAllNotifications()).size());
        List<SyncEntity> pending = off(syncDao::getAllSync);
        // Only the update record is left, compared by value through list equality.
        assertEquals(Arrays.asList(new SyncEntity(1, SyncEntity.Companion.getSTATUS_UPDATE())), pending);
        off(() -> syncDao.deleteSync(pending.get(0)));
        assertEquals(0, off(syncDao::getAllSync).size());
    }

    @Test
    public void versionOneFileMigrates() throws Exception {
        AppDatabase.instance = null;
        // openOrCreateDatabase needs the databases folder, which may not exist yet in a fresh
        // sandbox.
        app.getDatabasePath("app_database.db").getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("app_database.db"), null);
        // This version-one schema has no isThrashed column; the migration must add it.
        v1.execSQL("CREATE TABLE `MyNoteEntity` (`createdTimeInMillis` INTEGER NOT NULL, `title` TEXT, `category` TEXT, `description` TEXT, `modifiedTimeInMillis` INTEGER NOT NULL, `eventTimeInMillis` INTEGER NOT NULL, `remainderType` INTEGER NOT NULL, `weekDays` TEXT NOT NULL, `noteType` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `noteColor` INTEGER NOT NULL, `todos` TEXT NOT NULL, PRIMARY KEY(`createdTimeInMillis`))");
        v1.execSQL("CREATE TABLE `NotificationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remainderId` INTEGER NOT NULL, `remainderJson` TEXT NOT NULL, `isOpen` INTEGER NOT NULL)");
        v1.execSQL("CREATE TABLE `SyncEntity` (`createdTimeInMillis` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`createdTimeInMillis`))");
        // Week days are stored as the text "[3]", read back as the list [3].
        v1.execSQL("INSERT INTO MyNoteEntity VALUES (7, 'Kept', 'Home', '', 0, 0, 0, '[3]', 'TYPE_MYNOTE', 0, 0, '[]')");
        // Stamping version 1 makes Room treat the file as old and migrate it on open.
        v1.setVersion(1);
        v1.close();

        NoteDao dao = AppDatabase.companion.getInstance(app).noteDao();
        // getNote skips trashed notes, so finding note 7 also shows the added column did not come
        // out as 1.
        MyNoteEntity kept = off(() -> dao.getNote(7));
        assertEquals("Kept", kept.getTitle());
        assertEquals(0, kept.isThrashed());
        assertEquals(Arrays.asList(3), kept.getWeekDays());
    }

    /**
     * Only key, title, type and trash flag are set; every other field keeps its default.
     */
    private static MyNoteEntity note(long created, String title, String type, int trashed) {
        MyNoteEntity note = new MyNoteEntity();
        note.setCreatedTimeInMillis(created);
        note.setTitle(title);
        note.setNoteType(type);
        note.setThrashed(trashed);
        return note;
    }

    /** The first value the live query delivers to an observer, as the screens observe it. */
    private static <T> T live(LiveData<T> data) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        data.observeForever(observer);
        for (int i = 0; i < 100 && value.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        data.removeObserver(observer);
        return value.get();
    }
}
