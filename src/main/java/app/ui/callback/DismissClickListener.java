/*
 * Wraps an optional dialog click listener so that the dialog is always dismissed before the
 * wrapped listener runs.
 */
package app.ui.callback;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final DialogInterface.OnClickListener host;

    public DismissClickListener(DialogInterface.OnClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // With a null host the click only dismisses the dialog.
        if (host != null)
            host.onClick(dialog, which);
    }
}
