package app.login;

import android.app.Activity;

import com.altanix.mynote.R;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SyncResultObserver implements Observer<List<WorkInfo>> {

    public final LoginFragment host;

    public SyncResultObserver(LoginFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(List<WorkInfo> value) {
        // Only the first work entry is read; an empty list (the work not queued yet) waits for the next change.
        if (value.isEmpty()) {
            return;
        }
        WorkInfo work = value.get(0);
        if (work != null && work.getState().equals(WorkInfo.State.SUCCEEDED)) {
            LoginFragment fragment = host;
            String message = fragment.getString(R.string.done);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.done)");
            fragment.showError(message);

            // The activity is fetched and null-checked again before each use.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // -1 is Activity.RESULT_OK, set before the activity finishes.
                activity.setResult(-1);
            }

            activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }

        } else if (work == null || work.getState().isFinished()) {
            // A null first entry or a finished state other than SUCCEEDED shows the sync-failed
            // message; while the sync is queued or running its loader stays.
            LoginFragment fragment = host;
            String message = fragment.getString(R.string.err_sync_failed);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.err_sync_failed)");
            fragment.showError(message);
        }
    }
}
