/*
 * Implements the raw Consumer type, so accept takes any Object, and T appears in no member. Each
 * call to accept shows the BackupFragment's progress again.
 */
package app.activeevents;

import io.reactivex.functions.Consumer;

/**
 * Shows the fragment's progress indicator when the subscription starts. The disposable passed in
 * is ignored.
 */
public final class ShowProgressOnSubscribe<T> implements Consumer {
    public final BackupFragment fragment;

    public ShowProgressOnSubscribe(BackupFragment backupFragment) {
        this.fragment = backupFragment;
    }

    @Override
    public void accept(Object disposable) {
        this.fragment.showProgress();
    }
}
