package app.activeevents;

import app.alarm.ReminderContract;

/**
 * Passed to ReminderManager.rescheduleActiveReminders. It keeps the runnable that started the
 * refresh.
 */
public final class RefreshCallback implements ReminderContract.Callback {
    public final RefreshRunnable refreshRunnable;


    public RefreshCallback(RefreshRunnable refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
    }

}
