package app.activeevents;

import io.reactivex.functions.Consumer;

/**
 * Shows the fragment's progress indicator when the subscription starts. The disposable passed in
 * is ignored.
 */
public final class TodoSubscriber<T> implements Consumer {
    public final BackupFragment fragment;

    public TodoSubscriber(BackupFragment backupFragment) {
        this.fragment = backupFragment;
    }

    @Override
    public void accept(Object disposable) {
        this.fragment.showProgress();
    }
}
