/*
 * An RxJava Action that calls dismissProgress on the BackupFragment given at construction each
 * time it runs.
 */
package app.activeevents;

public final class DismissProgressAction implements io.reactivex.functions.Action {
    public final BackupFragment fragment;

    public DismissProgressAction(BackupFragment backupFragment) {
        this.fragment = backupFragment;
    }

    @Override
    public final void run() {
        this.fragment.dismissProgress();
    }
}
