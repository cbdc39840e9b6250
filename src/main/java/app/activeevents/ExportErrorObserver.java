/*
 * Shows the export error message when the export stream fails, and only while the backup fragment
 * is still attached.
 */
package app.activeevents;

import androidx.fragment.app.FragmentActivity;

import com.altanix.mynote.R;

import io.reactivex.functions.Consumer;

public final class ExportErrorObserver<T> implements Consumer {
    public final BackupFragment fragment;

    @Override
    public void accept(Object err) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            String message = this.fragment.getString(R.string.err_export);
            h.x.AppUtils.showError(activity, message);
        }

    }

    public ExportErrorObserver(BackupFragment fragment) {
        this.fragment = fragment;
    }
}
