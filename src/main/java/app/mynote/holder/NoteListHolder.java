/*
 * A NoteHolder for note list rows. bind adds one step to the inherited binding: it writes the
 * note's modified time, formatted by AppUtils.formatDateTime, into dateTime when that view exists.
 */
package app.mynote.holder;

import android.view.View;

import com.altanix.mynote.models.MyNoteEntity;

import h.x.AppUtils;

/**
 * Sets the modified-time text again after the base bind, so keep it after the super call.
 */
public final class NoteListHolder extends NoteHolder {
    public NoteListHolder(View view) {
        super(view);
    }

    @Override
    public void bind(MyNoteEntity myNoteEntity) {
        super.bind(myNoteEntity);
        if (this.dateTime != null) {
            this.dateTime.setText(AppUtils.formatDateTime(myNoteEntity.getModifiedTimeInMillis()));
        }
    }
}
