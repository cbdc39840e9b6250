package app.activeevents;

import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmScheduler;
import app.converter.NoteDaoImpl;
import app.sync.NoteSyncManager;

import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.SyncEntity;

import h.x.w;

import k.o.b.e;

/**
 * Swipe handling for ActiveEventsFragment: a swiped item is moved to trash.
 */
public final class NotificationSwipeCallback extends h.t.d.j_2.d {
    @Override
    public boolean a(RecyclerView recyclerView, RecyclerView.c0 viewHolder, RecyclerView.c0 target) {
        if (recyclerView == null) {
            e.a("recyclerView");
            throw null;
        }
        if (viewHolder == null) {
            e.a("viewHolder");
            throw null;
        }
        if (target == null) {
            e.a("target");
            throw null;
        }
        return false;
    }

    @Override
    public int b(RecyclerView recyclerView, RecyclerView.c0 viewHolder) {
        if (recyclerView == null) {
            e.a("recyclerView");
            throw null;
        }
        if (viewHolder == null) {
            e.a("viewHolder");
            throw null;
        }
        return h.t.d.j_2.d.c(0, 4);
    }

    @Override
    public void a(final RecyclerView.c0 viewHolder, int direction) {
        if (viewHolder == null) {
            e.a("viewHolder");
            throw null;
        }
        w.g("Swiped " + "Item direction : " + direction);

        AsyncTask.execute(new Runnable() {
            @Override
            public final void run() {
                // The position is read when the background task runs, not at swipe time, and the
                // adapter item is cast to MyNoteEntity.
                MyNoteEntity myNoteEntity = (MyNoteEntity) fragment.adapter.items.get(viewHolder.c());
                // The note is marked trashed before it is saved and queued for sync, so both the
                // stored and the synced copy carry the flag. The alarm and sync steps are skipped
                // when their instances are null; the save always happens.
                myNoteEntity.setThrashed(1);
                AlarmScheduler companion = AlarmScheduler.Companion.getInstance();
                if (companion != null) {
                    companion.cancelAlarm(myNoteEntity);
                }
                ((NoteDaoImpl) fragment.database.noteDao()).insertNote(myNoteEntity);
                NoteSyncManager companion2 = NoteSyncManager.Companion.getInstance();
                if (companion2 != null) {
                    companion2.enqueueSync(myNoteEntity, SyncEntity.Companion.getSTATUS_UPDATE());
                }
            }
        });
    }

    public NotificationSwipeCallback(ActiveEventsFragment fragment) {
        this.fragment = fragment;
    }

    public final ActiveEventsFragment fragment;
}
