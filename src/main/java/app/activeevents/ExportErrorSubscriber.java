/*
 * Handles a failed export by printing the error's stack trace. The err_export message is then
 * passed to AppUtils.showError, but only while the fragment is still attached to an activity; a
 * detached fragment gets the trace alone. The received object must be a Throwable, or the cast
 * fails.
 */
package app.activeevents;

import androidx.fragment.app.FragmentActivity;

import com.altanix.mynote.R;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ExportErrorSubscriber<T> implements Consumer {
    public final BackupFragment fragment;

    public ExportErrorSubscriber(BackupFragment backupFragment) {
        this.fragment = backupFragment;
    }

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            String message = this.fragment.getString(R.string.err_export);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.err_export)");
            h.x.AppUtils.showError(activity, message);
        }
    }
}
