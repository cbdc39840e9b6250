/*
 * Shared stateless listener that only writes a debug log when a remote note write is cancelled.
 */
package app.sync.cloud;

import com.google.android.gms.tasks.OnCanceledListener;

import h.x.AppUtils;

public final class NoteWriteCancelListener implements OnCanceledListener {
    public static final NoteWriteCancelListener instance = new NoteWriteCancelListener();

    @Override
    public final void onCanceled() {
        AppUtils.logDebug("WRITE Data Cancel");
    }
}
