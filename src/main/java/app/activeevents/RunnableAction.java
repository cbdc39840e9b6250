package app.activeevents;

public final class RunnableAction implements j.d.q.a_2 {
    public final BackupFragment fragment;

    public RunnableAction(BackupFragment backupFragment) {
        this.fragment = backupFragment;
    }

    @Override
    public final void run() {
        BackupFragment.dismissProgress(this.fragment);
    }
}
