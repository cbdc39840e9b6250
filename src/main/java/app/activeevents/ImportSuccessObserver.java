/*
 * Reports how many notes were imported once the import completes, using the entity list captured
 * at construction rather than the value it receives.
 */
package app.activeevents;

import androidx.fragment.app.FragmentActivity;

import com.altanix.mynote.R;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ImportSuccessObserver<T> implements Consumer {
    public final BackupFragment fragment;
    public final List entities;

    @Override
    public void accept(Object value) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            // For example, five imported notes give "5 " followed by the imported-info string.
            String message = String.valueOf(this.entities.size()) + " " + this.fragment.getString(R.string.info_imported);
            h.x.AppUtils.showError(activity, message);
        }

    }

    public ImportSuccessObserver(BackupFragment fragment, List entities) {
        this.fragment = fragment;
        this.entities = entities;
    }

}
