/*
 * Receives each new list from the active-reminders query and keeps only the notes for which the
 * alarm scheduler reports an alarm set. A non-empty result replaces the adapter items and hides
 * the loader view; otherwise the error state is shown.
 */
package app.activeevents;

import androidx.lifecycle.Observer;

import app.ui.ids.ViewIds;
import app.alarm.AlarmScheduler;

import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.widget.UnEditLoaderView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EventsObserver<T> implements Observer {
    public final ActiveEventsFragment fragment;

    @Override
    public final void onChanged(Object value) {
        List entities = (List) value;
        String message = "On Next :" + entities;
        h.x.AppUtils.logDebug(message);
        ArrayList activeEntities = new ArrayList();
        Iterator iterator = entities.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            MyNoteEntity entity = (MyNoteEntity) next;
            AlarmScheduler scheduler = AlarmScheduler.Companion.getInstance();
            // With no scheduler instance this becomes null, and the next check throws.
            Boolean alarmSet = scheduler != null ? scheduler.isAlarmSet(entity) : null;
            if (alarmSet == null) {
                throw new NullPointerException();
            }

            if (alarmSet.booleanValue()) {
                activeEntities.add(next);
            }
        }

        // For example, three rows where only one has an alarm set give the adapter that one note;
        // if none have one, the empty-list error is shown instead.
        if (!activeEntities.isEmpty()) {
            ActiveEventsFragment.getAdapter(this.fragment).setItems((ArrayList<MyNoteEntity>) activeEntities);
            ((UnEditLoaderView) this.fragment.findChildViewById(ViewIds.unedit_loader)).hideAllViews();
        } else {
            ActiveEventsFragment.showEmptyError(this.fragment);
        }

    }

    public EventsObserver(ActiveEventsFragment owner) {
        this.fragment = owner;
    }

}
