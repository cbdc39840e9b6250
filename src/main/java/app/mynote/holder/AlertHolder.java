/*
 * Binds a note card in its alert form: it runs the base note binding, hides the type label and
 * footer, shows the event time as relative text, and shows the status view only when the caller
 * asks.
 */
package app.mynote.holder;

import android.view.View;

import com.altanix.mynote.R;
import com.altanix.mynote.models.MyNoteEntity;

import app.time.RelativeTime;

public final class AlertHolder extends NoteHolder {
    public View alertStatusView;

    public AlertHolder(View view) {
        super(view);
        this.alertStatusView = view.findViewById(R.id.alert_status_view);
    }

    public final void bindAlert(MyNoteEntity myNoteEntity, boolean alertVisible) {
        super.bind(myNoteEntity);
        if (this.noteType != null) {
            this.noteType.setVisibility(View.GONE);
        }
        if (this.footerContainer != null) {
            this.footerContainer.setVisibility(View.GONE);
        }
        if (this.dateTime != null) {
            // This overwrites the modified time that super.bind has just written.
            this.dateTime.setText(RelativeTime.INSTANCE.format(myNoteEntity.getEventTimeInMillis()));
        }
        // Both branches set the visibility, so a recycled row never keeps the previous item's
        // status.
        if (alertVisible) {
            if (this.alertStatusView != null) {
                this.alertStatusView.setVisibility(View.VISIBLE);
            }
        } else if (this.alertStatusView != null) {
            this.alertStatusView.setVisibility(View.GONE);
        }
    }
}
