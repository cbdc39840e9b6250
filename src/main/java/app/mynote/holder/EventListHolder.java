/*
 * A NoteHolder for event rows in the list. The inherited binding stays as it is except the date
 * line, which is formatted from getEventTimeInMillis by AppUtils.formatDateTime.
 */
package app.mynote.holder;

import android.view.View;

import com.altanix.mynote.models.MyNoteEntity;

import h.x.AppUtils;

/**
 * Shows the event time instead of the modified time set by NoteHolder.bind.
 */
public final class EventListHolder extends NoteHolder {
    public EventListHolder(View view) {
        super(view);
    }

    @Override
    public void bind(MyNoteEntity myNoteEntity) {
        // Must run first, since the date text set below overwrites the base value.
        super.bind(myNoteEntity);
        // When dateTime is null, nothing more is bound.
        if (this.dateTime != null) {
            this.dateTime.setText(AppUtils.formatDateTime(myNoteEntity.getEventTimeInMillis()));
        }
    }
}
