package app.login;

import android.app.Activity;

import com.altanix.mynote.R;

import h.a0.p;
import h.o.s;

import java.util.List;

import k.o.b.e;

public final class SyncResultObserver<T> implements s {

    public final LoginFragment host;

    public SyncResultObserver(LoginFragment host) {
        this.host = host;
    }

    @Override
    public void a(Object value) {
        // Only the first work entry is read; an empty list throws IndexOutOfBoundsException.
        p work = (p) ((List) value).get(0);
        if (work != null && work.b.equals(p.a_2.SUCCEEDED)) {
            LoginFragment fragment = host;
            String message = fragment.a(R.string.done);
            e.a(message, "getString(R.string.done)");
            fragment.showError(message);

            // The activity is fetched and null-checked again before each use.
            Activity activity = fragment.j();
            if (activity != null) {
                // -1 is Activity.RESULT_OK, set before the activity finishes.
                activity.setResult(-1);
            }

            activity = fragment.j();
            if (activity != null) {
                activity.finish();
            }

        } else {
            // A null first entry or any state other than SUCCEEDED shows the sync-failed message.
            LoginFragment fragment = host;
            String message = fragment.a(R.string.err_sync_failed);
            e.a(message, "getString(R.string.err_sync_failed)");
            fragment.showError(message);
        }
    }
}
