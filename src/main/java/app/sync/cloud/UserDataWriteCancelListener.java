/*
 * Shared stateless listener that only writes a debug log when writing the user's own record is
 * cancelled.
 */
package app.sync.cloud;

import com.google.android.gms.tasks.OnCanceledListener;

import h.x.AppUtils;

public final class UserDataWriteCancelListener implements OnCanceledListener {
    public static final UserDataWriteCancelListener instance = new UserDataWriteCancelListener();

    @Override
    public final void onCanceled() {
        AppUtils.logDebug("WRITE Data Cancel");
    }
}
