package app.activeevents;

/**
 * Shows the fragment's progress indicator when the subscription starts. The disposable passed in
 * is ignored.
 */
public final class TodoSubscriber<T> implements j.d.q.b {
    public final BackupFragment fragment;

    public TodoSubscriber(BackupFragment backupFragment) {
        this.fragment = backupFragment;
    }

    @Override
    public void a(Object disposable) {
        BackupFragment.showProgress$default(this.fragment, null, 1);
    }
}
