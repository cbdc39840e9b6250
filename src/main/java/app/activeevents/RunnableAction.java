package app.activeevents;

public final class RunnableAction implements io.reactivex.functions.Action {
    public final BackupFragment fragment;

    public RunnableAction(BackupFragment backupFragment) {
        this.fragment = backupFragment;
    }

    @Override
    public final void run() {
        this.fragment.dismissProgress();
    }
}
