/*
 * Re-arms reminders after the device boots: the constructor gets the shared ReminderManager
 * through the application instance, and onReceive asks it to reschedule active reminders, but only
 * for the boot-completed action.
 */
package com.altanix.mynote.alarmmanager;

import app.alarm.ReminderManager;

import com.altanix.mynote.core.MainApplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import h.x.AppUtils;

public final class BootCompleteReceiver extends BroadcastReceiver {
    public final ReminderManager reminderManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.logDebug("onBoot complete Received : " + intent.getAction());
        // Other actions are only logged, and nothing is rescheduled when no ReminderManager instance
        // was obtained.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && this.reminderManager != null) {
            this.reminderManager.rescheduleActiveReminders(null);
        }
    }

    public BootCompleteReceiver() {
        // Looked up once, when the receiver is constructed, before any broadcast is handled.
        this.reminderManager = ReminderManager.companion.getInstance(MainApplication.companion.getInstance());
    }
}
