package app.activeevents;

import android.os.AsyncTask;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmScheduler;
import app.converter.NoteDao;
import app.sync.NoteSyncManager;

import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.SyncEntity;

/**
 * Swiping a home row left moves the note to the trash rather than deleting it. loadNotes filters
 * out trashed notes, so it no longer shows on reload.
 */
public final class NoteSwipeCallback
  extends ItemTouchHelper.Callback
{
  public final HomeFragment home;

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
  {
    return false;
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
  {
    // No dragging, swipe to the left only
    return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);
  }

  @Override
  public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction)
  {
    StringBuilder message = new StringBuilder();
    message.append("Swiped Item direction : ");
    message.append(direction);
    h.x.AppUtils.logDebug(message.toString());
    // Runs off the main thread because it writes to the database. The row is read at swipe time,
    // on the main thread, before the list can change.
    final MyNoteEntity note = NoteSwipeCallback.this.home.adapter.items.get(viewHolder.getAdapterPosition());
    Runnable trashNote = new Runnable()
    {
      @Override
      public final void run()
      {
        note.setThrashed(1);
        AlarmScheduler scheduler = AlarmScheduler.Companion.getInstance();
        // When either singleton is null, that step is skipped, but the database update still
        // happens.
        if (scheduler != null)
        {
          scheduler.cancelAlarm(note);
        }

        NoteDao dao = NoteSwipeCallback.this.home.database.noteDao();

        // The REPLACE insert overwrites the row with the same createdTimeInMillis.
        dao.insertNote(note);
        NoteSyncManager syncManager = NoteSyncManager.Companion.getInstance();
        if (syncManager != null)
        {
          syncManager.enqueueSync(note, SyncEntity.Companion.getSTATUS_UPDATE());
        }

      }
    };

    AsyncTask.execute(trashNote);
  }

  public NoteSwipeCallback(HomeFragment home)
  {
    this.home = home;
  }

}
