package unnamed;

import android.content.DialogInterface;

public final class ClickDismissForwarder implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    // Selects which of the merged callbacks this instance runs.
    public final int type;

    public ClickDismissForwarder(int type, DialogInterface.OnClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // Both cases close the dialog before forwarding the click to listener. Any other type
        // throws NullPointerException.
        switch (this.type) {
            default: {
                throw null;
            }
            case 0: {
                dialogInterface.dismiss();
                listener.onClick(dialogInterface, which);
                return;
            }
            case 1: {
                dialogInterface.dismiss();
                listener.onClick(dialogInterface, which);
                return;
            }
        }
    }
}
