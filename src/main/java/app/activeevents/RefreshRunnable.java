/*
 * Runs a menu selection that ActiveEventsFragment posted to the main thread. Only the refresh
 * action acts: it disables the item and asks the reminder manager to reschedule active reminders,
 * passing a callback that holds this runnable.
 */
package app.activeevents;

import android.view.MenuItem;

import app.alarm.ReminderContract;
import app.alarm.ReminderManager;

import com.altanix.mynote.R;

public final class RefreshRunnable implements Runnable {
    public final ActiveEventsFragment fragment;
    public final MenuItem item;

    @Override
    public final void run() {
        // Any exception is printed and swallowed, so a failed refresh does not crash the main
        // thread.
        try {
            if (this.item.getItemId() == R.id.action_refresh) {
                this.item.setEnabled(false);
                ReminderManager manager = this.fragment.reminderManager;
                if (manager != null) {
                    ReminderContract.Callback callback = new RefreshCallback(this);
                    manager.rescheduleActiveReminders(callback);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public RefreshRunnable(ActiveEventsFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

}
