package app.sync.cloud;

import com.google.android.gms.tasks.OnCanceledListener;

import h.x.w;

/**
 * Logs a cancelled note write; its message matches the profile write listener's.
 */
public final class NoteWriteCancelListener implements OnCanceledListener {
    public static final NoteWriteCancelListener instance = new NoteWriteCancelListener();

    @Override
    public final void onCanceled() {
        w.g("WRITE Data Cancel");
    }
}
