package app.remainder.adapter;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.converter.NoteDaoImpl;
import app.fragments.UiHandler;
import app.sync.NoteSyncManager;

import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.SyncEntity;

/**
 * Runs when the empty-trash dialog is answered. It deletes every selected note locally and queues
 * a delete sync for each one.
 */
public final class EmptyTrashClickListener implements DialogInterface.OnClickListener {
    public final RemainderListAdapter owner;

    public EmptyTrashClickListener(RemainderListAdapter remainderListAdapter) {
        this.owner = remainderListAdapter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, final int which) {
        UiHandler.post$default(UiHandler.instance, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // -1 is DialogInterface.BUTTON_POSITIVE. Any other button does nothing.
                if (which == -1) {
                    // The database deletes run on AsyncTask's background executor, off the main
                    // thread.
                    AsyncTask.execute(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            for (MyNoteEntity myNoteEntity : EmptyTrashClickListener.this.owner.getSelectedItems()) {
                                ((NoteDaoImpl) EmptyTrashClickListener.this.owner.database.noteDao()).deleteNote(myNoteEntity);
                                NoteSyncManager syncManager = NoteSyncManager.Companion.getInstance();
                                // Without a sync manager instance, the local delete still happens
                                // but no delete sync is queued.
                                if (syncManager != null) {
                                    syncManager.enqueueSync(myNoteEntity, SyncEntity.Companion.getSTATUS_DELETE());
                                }
                            }
                        }
                    });
                }
            }
        }, 0L, 2);
    }
}
