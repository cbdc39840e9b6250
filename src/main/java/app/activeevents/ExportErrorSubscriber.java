package app.activeevents;

import com.altanix.mynote.R;

public final class ExportErrorSubscriber<T> implements j.d.q.b {
    public final BackupFragment fragment;

    /**
     * Prints the error's stack trace. If the fragment is still attached to an activity, it also
     * shows the export-error message. When detached, only the trace is printed.
     */
    public ExportErrorSubscriber(BackupFragment backupFragment) {
        this.fragment = backupFragment;
    }

    @Override
    public void a(Object error) {
        ((Throwable) error).printStackTrace();
        h.l.a.e activity = this.fragment.j();
        if (activity != null) {
            String message = this.fragment.a(R.string.err_export);
            k.o.b.e.a(message, "getString(R.string.err_export)");
            h.x.w.b(activity, message);
        }
    }
}
