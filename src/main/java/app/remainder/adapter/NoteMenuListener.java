/*
 * Handles a note row's popup menu. Each chosen action runs later on the main thread through
 * UiHandler, and work on the note's database row runs on AsyncTask's background executor. The
 * actions cancel the note's reminder, delete the note after a confirm dialog, open the editor,
 * restore the note from trash, or share it. The owning RemainderListAdapter supplies the database
 * and the share call, and each listener is bound to one note and to the view it was opened from.
 */
package app.remainder.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.altanix.mynote.R;
import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.SyncEntity;
import com.altanix.mynote.ui.RemainderActivity;

import app.alarm.ReminderManager;
import app.converter.NoteDao;
import app.fragments.UiHandler;
import app.sync.NoteSyncManager;

import h.x.AppUtils;

public final class NoteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Context context;
    public final MyNoteEntity note;
    public final RemainderListAdapter owner;
    /**
     * This view's context launches the editor, while the context field is used for the dialog and
     * its strings.
     */
    public final View view;

    public NoteMenuListener(RemainderListAdapter remainderListAdapter, MyNoteEntity myNoteEntity, Context context, View view) {
        this.owner = remainderListAdapter;
        this.note = myNoteEntity;
        this.context = context;
        this.view = view;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        // The action runs in a posted runnable, after this method has already returned true.
        UiHandler.instance.postOnMainThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_cancel) {
                    // The reminder manager is obtained from the application instance; when it is
                    // null, cancel does nothing.
                    ReminderManager reminderManager = ReminderManager.companion.getInstance(MainApplication.companion.getInstance());
                    if (reminderManager != null) {
                        reminderManager.deactivate(NoteMenuListener.this.note);
                    }
                } else if (itemId == R.id.action_delete) {
                    Context context = NoteMenuListener.this.context;
                    String message = NoteMenuListener.this.context.getString(R.string.info_trash_delete);
                    String alertTitle = NoteMenuListener.this.context.getString(R.string.alert);
                    // Strings come from the stored context, and the click listener receives which
                    // dialog button was pressed.
                    AppUtils.showConfirmDialog(context, message, alertTitle, new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public final void onClick(DialogInterface dialog, final int which) {
                            UiHandler.instance.postOnMainThread(new Runnable() {
                                @Override // java.lang.Runnable
                                public final void run() {
                                    // Any other button leaves the note untouched.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        // Deletion runs off the main thread: the local row is
                                        // removed first, and only then is a delete queued for
                                        // sync.
                                        AsyncTask.execute(new Runnable() {
                                            @Override // java.lang.Runnable
                                            public final void run() {
                                                NoteDao noteDao = NoteMenuListener.this.owner.database.noteDao();
                                                MyNoteEntity myNoteEntity = NoteMenuListener.this.note;
                                                noteDao.deleteNote(myNoteEntity);
                                                NoteSyncManager syncManager = NoteSyncManager.Companion.getInstance();
                                                // Without a sync manager the note is still deleted
                                                // locally, but no delete is queued.
                                                if (syncManager != null) {
                                                    syncManager.enqueueSync(NoteMenuListener.this.note, SyncEntity.Companion.getSTATUS_DELETE());
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                } else if (itemId == R.id.action_edit) {
                    RemainderActivity.RemainderLauncher remainderLauncher = RemainderActivity.RemainderLauncher;
                    Context viewContext = NoteMenuListener.this.view.getContext();
                    remainderLauncher.launch(viewContext, NoteMenuListener.this.note);
                } else if (itemId == R.id.action_restore) {
                    // The flag is cleared on the main thread before the background insert, so the
                    // row that is written carries 0.
                    NoteMenuListener.this.note.setThrashed(0);
                    AsyncTask.execute(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            NoteDao noteDao = NoteMenuListener.this.owner.database.noteDao();
                            MyNoteEntity myNoteEntity = NoteMenuListener.this.note;
                            // Restore writes the whole entity through insertNote rather than
                            // through an update call.
                            noteDao.insertNote(myNoteEntity);
                        }
                    });
                } else if (itemId == R.id.action_share) {
                    RemainderListAdapter remainderListAdapter = NoteMenuListener.this.owner;
                    // The share text is this listener's note (the adapter's own text is its selection).
                    remainderListAdapter.shareText(RemainderListAdapter.buildShareText(java.util.Collections.singletonList(NoteMenuListener.this.note)));
                }
            }
        });
        // Returning true marks the click as handled for every item id, including ids that match no
        // branch and do nothing.
        return true;
    }
}
