/*
 * Shared stateless listener that only writes a debug log when a remote note delete is cancelled.
 */
package app.sync.cloud;

import com.google.android.gms.tasks.OnCanceledListener;

import h.x.AppUtils;

public final class DeleteCancelListener implements OnCanceledListener {
    public static final DeleteCancelListener instance = new DeleteCancelListener();

    @Override
    public final void onCanceled() {
        AppUtils.logDebug("Delete Data Cancel");
    }
}
