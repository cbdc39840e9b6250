/*
 * Confirms the bulk delete started from RemainderListAdapter's action mode. The click is first
 * reposted to the main thread, and only a positive answer starts a background task. That task
 * walks the owner's selected notes, deleting each through the owner's database and then queuing a
 * delete sync for it. The selection is read inside the task, so it is whatever the adapter's items
 * hold when the task runs.
 */
package app.remainder.adapter;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.fragments.UiHandler;
import app.sync.NoteSyncManager;

import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.SyncEntity;

/**
 * Runs when the delete dialog of action mode is answered. It deletes every selected note locally
 * and queues a delete sync for each one.
 */
public final class DeleteSelectedClickListener implements DialogInterface.OnClickListener {
    /**
     * Supplies both the selection and the database.
     */
    public final RemainderListAdapter owner;

    public DeleteSelectedClickListener(RemainderListAdapter remainderListAdapter) {
        this.owner = remainderListAdapter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, final int which) {
        UiHandler.instance.postOnMainThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Any other button does nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The database deletes run on AsyncTask's background executor, off the main
                    // thread.
                    AsyncTask.execute(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            for (MyNoteEntity myNoteEntity : DeleteSelectedClickListener.this.owner.getSelectedItems()) {
                                DeleteSelectedClickListener.this.owner.database.noteDao().deleteNote(myNoteEntity);
                                NoteSyncManager syncManager = NoteSyncManager.Companion.getInstance();
                                // Without a sync manager instance, the local delete still happens
                                // but no delete sync is queued.
                                if (syncManager != null) {
                                    // Each note is queued right after its own local delete, with
                                    // the delete status, so database and sync queue advance note
                                    // by note.
                                    syncManager.enqueueSync(myNoteEntity, SyncEntity.Companion.getSTATUS_DELETE());
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
