/*
 * Keeps notes in the local database and the user's Firestore collection in step, acting only while
 * MainApplication reports a signed-in user. enqueueSync records each local change as a sync row;
 * processPendingSyncs later drains those rows, uploading notes that still exist locally and
 * deleting remote copies of those that are gone. sync pulls every remote note into the local note
 * table, then reschedules active reminders. All three share one lazily created instance and its
 * database, store and reminder handles.
 */
package app.sync;

import android.os.AsyncTask;

import app.alarm.ReminderManager;
import app.converter.NoteDao;
import app.converter.SyncDao;
import app.sync.cloud.FirestoreNoteStore;

import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.SyncEntity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import h.x.AppUtils;

import java.util.List;
import java.util.Objects;

public final class NoteSyncManager implements NoteSyncer {
    public static NoteSyncManager instance;
    public static final Companion Companion = new Companion();
    public AppDatabase database;
    public final FirestoreNoteStore noteStore;
    public final ReminderManager reminderManager;

    public NoteSyncManager() {
        // A missing database aborts construction with a NullPointerException, so construction
        // never finishes with a null database. The store and reminder manager may still be null,
        // and each use checks them.
        AppDatabase appDatabase = AppDatabase.companion.getInstance(MainApplication.companion.getInstance());
        if (appDatabase == null) {
            throw new NullPointerException();
        }

        database = appDatabase;
        noteStore = FirestoreNoteStore.Companion.getInstance();
        reminderManager = ReminderManager.companion.getInstance(null);
    }

    /**
     * Does nothing without a signed-in user or when the store hands back no task. The lock covers
     * only starting the query: the result arrives later on the main thread, and a failed query
     * leaves local notes and reminders untouched.
     */
    public synchronized void sync() {
        if (MainApplication.companion.getInstance().getUserInfo() != null) {
            if (noteStore != null) {
                Task<QuerySnapshot> task = noteStore.getUserData();
                if (task != null) {
                    task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> completedTask) {
                            if (completedTask.isSuccessful()) {
                                QuerySnapshot snapshot = completedTask.getResult();
                                // A null snapshot gives a null list, which skips the inserts but
                                // still reschedules reminders below.
                                final List<DocumentSnapshot> documents = snapshot != null ? snapshot.getDocuments() : null;
                                // Store the downloaded notes locally off the main thread
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (documents != null) {
                                            for (DocumentSnapshot document : documents) {
                                                MyNoteEntity entity = document.toObject(MyNoteEntity.class);
                                                AppUtils.logDebug("Document firestore :" + entity);
                                                if (entity != null) {
                                                    database.noteDao().insertNote(entity);
                                                }
                                            }
                                        }
                                        // Runs after the inserts in the same background run,
                                        // whether or not any document was stored.
                                        if (reminderManager != null) {
                                            reminderManager.rescheduleActiveReminders(null);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * Runs synchronously on the caller's thread, and each row's createdTimeInMillis is the note
     * key. If the note is still local, CREATE and UPDATE both upload it and any other status
     * uploads nothing; if it is gone, the remote copy is deleted. The row is removed right after
     * the call is issued, without waiting for its task, so a later failure is not retried.
     * Example: row (42, UPDATE) with note 42 present calls saveNote; row (43, CREATE) with no note
     * 43 calls deleteNote(43).
     */
    public void processPendingSyncs() {
        synchronized(this) {

                if (MainApplication.companion.getInstance().getUserInfo() != null) {
                    SyncDao syncDao = database.syncDao();
                    List<SyncEntity> pendingSyncs = syncDao.getAllSync();
                    NoteDao noteDao = database.noteDao();
                    for (SyncEntity entity : pendingSyncs) {
                        MyNoteEntity note = noteDao.getNote(entity.getCreatedTimeInMillis());
                        if (note != null) {
                            String status = entity.getStatus();
                            if (Objects.equals(status, SyncEntity.Companion.getSTATUS_CREATE())) {
                                if (noteStore != null) {
                                    noteStore.saveNote(note);
                                }
                            } else if (Objects.equals(status, SyncEntity.Companion.getSTATUS_UPDATE())) {
                                if (noteStore != null) {
                                    noteStore.saveNote(note);
                                }
                            }
                            database.syncDao().deleteSync(entity);
                            continue;
                        }
                        // The note no longer exists locally, so remove it remotely
                        if (noteStore != null) {
                            noteStore.deleteNote(entity.getCreatedTimeInMillis());
                        }
                        database.syncDao().deleteSync(entity);
                    }
                }

        }
    }

    /**
     * Only the hand-off is under the lock; the row insert runs later on AsyncTask's background
     * executor. The row carries the note's creation time and the status that processPendingSyncs
     * branches on.
     */
    public void enqueueSync(MyNoteEntity noteEntity, String status) {
        synchronized(this) {

                MainApplication.companion.getInstance().getUserInfo();
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        SyncDao syncDao = database.syncDao();
                        SyncEntity entity = new SyncEntity(noteEntity.getCreatedTimeInMillis(), status);
                        syncDao.insertSync(entity);
                    }
                });
        }

    }

    public static NoteSyncManager getInstance() { return Companion.getInstance(); }

    public static final class Companion {
        /**
         * Synchronized so that concurrent first calls build only one manager, which is kept in the
         * static instance field.
         */
        public final synchronized NoteSyncManager getInstance() {
            if (NoteSyncManager.instance == null) {
                NoteSyncManager.instance = new NoteSyncManager();
            }

            return NoteSyncManager.instance;
        }
    }
}
