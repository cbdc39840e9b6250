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
    public void onChanged(List<WorkInfo> workInfos) {
        // Only the first work entry is read; an empty list (the work not queued yet) waits for the next change.
        if (workInfos.isEmpty()) {
            return;
        }
        WorkInfo work = workInfos.get(0);
        if (work != null && work.getState().equals(WorkInfo.State.SUCCEEDED)) {
            String message = host.getString(R.string.done);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.done)");
            host.showError(message);

            // The activity is fetched and null-checked again before each use.
            Activity activity = host.getActivity();
            if (activity != null) {
                // The result is set before the activity finishes.
                activity.setResult(Activity.RESULT_OK);
            }

            activity = host.getActivity();
            if (activity != null) {
                activity.finish();
            }

        } else if (work == null || work.getState().isFinished()) {
            // A null first entry or a finished state other than SUCCEEDED shows the sync-failed
            // message; while the sync is queued or running its loader stays.
            String message = host.getString(R.string.err_sync_failed);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.err_sync_failed)");
            host.showError(message);
        }
    }
}
