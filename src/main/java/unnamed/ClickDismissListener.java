package unnamed;

import android.content.DialogInterface;

public final class ClickDismissListener implements DialogInterface.OnClickListener {
    // Selects which of the merged callbacks this instance runs.
    public final int type;
    public final Object listener;

    public ClickDismissListener(int anInt, Object o) {
        this.type = anInt;
        this.listener = o;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Both cases close the dialog before forwarding the click. listener must be a
        // DialogInterface.OnClickListener or the cast throws. Any other type throws
        // NullPointerException.
        switch (this.type) {
            default: {
                throw null;
            }
            case 0: {
                dialogInterface.dismiss();
                ((DialogInterface.OnClickListener) listener).onClick(dialogInterface, n);
                return;
            }
            case 1: {
                dialogInterface.dismiss();
                ((DialogInterface.OnClickListener) listener).onClick(dialogInterface, n);
                return;
            }
        }
    }
}
