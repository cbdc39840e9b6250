/*
 * Note card whose binding is exactly the base note binding, with nothing added.
 */
package app.mynote.holder;

import android.view.View;

public final class PlainNoteHolder extends NoteHolder {
    public PlainNoteHolder(View view) {
        super(view);
    }
}
