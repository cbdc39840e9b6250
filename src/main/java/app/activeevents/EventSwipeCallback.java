/*
 * Lets a user trash an active-event row with a left swipe. ItemTouchHelper asks getMovementFlags
 * for the allowed gestures and calls onSwiped when a swipe completes. onSwiped reads the
 * MyNoteEntity at the row's position and hands a runnable to AsyncTask, which flags the note,
 * cancels its alarm, saves it through the fragment's database and queues it for sync. The
 * Intrinsics checks reject null arguments the way Kotlin's parameter checks do.
 */
package app.activeevents;

import android.os.AsyncTask;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmScheduler;
import app.sync.NoteSyncManager;

import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.SyncEntity;

import h.x.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Swipe handling for ActiveEventsFragment: a swiped item is moved to trash.
 */
public final class EventSwipeCallback extends ItemTouchHelper.Callback {
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // checkNotNullParameter throws a NullPointerException naming the parameter, so a null
        // argument ends the call here.
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            throw null;
        }
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            throw null;
        }
        if (target == null) {
            Intrinsics.checkNotNullParameter(target, "target");
            throw null;
        }
        // Returning false refuses every move.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            throw null;
        }
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            throw null;
        }
        // Drag flags of 0 turn off dragging, and LEFT is the only swipe direction.
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            throw null;
        }
        AppUtils.logDebug("Swiped " + "Item direction : " + direction);

        // The row is read at swipe time, on the main thread, and the adapter item is cast to
        // MyNoteEntity.
        final MyNoteEntity myNoteEntity = (MyNoteEntity) fragment.adapter.items.get(viewHolder.getAdapterPosition());
        // AsyncTask.execute uses AsyncTask's default serial executor, so the database and sync
        // work runs off the main thread, one swipe after another.
        AsyncTask.execute(new Runnable() {
            @Override
            public final void run() {
                // The note is marked trashed before it is saved and queued for sync, so both the
                // stored and the synced copy carry the flag. The alarm and sync steps are skipped
                // when their instances are null; the save always happens.
                myNoteEntity.setThrashed(1);
                AlarmScheduler companion = AlarmScheduler.Companion.getInstance();
                if (companion != null) {
                    companion.cancelAlarm(myNoteEntity);
                }
                fragment.database.noteDao().insertNote(myNoteEntity);
                NoteSyncManager companion2 = NoteSyncManager.Companion.getInstance();
                if (companion2 != null) {
                    companion2.enqueueSync(myNoteEntity, SyncEntity.Companion.getSTATUS_UPDATE());
                }
            }
        });
    }

    public EventSwipeCallback(ActiveEventsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Its adapter holds the rows that onSwiped reads, and its database receives the trashed note.
     */
    public final ActiveEventsFragment fragment;
}
