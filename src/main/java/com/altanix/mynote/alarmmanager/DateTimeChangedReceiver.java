/*
 * Re-arms reminders after the system date or time changes. onReceive clears pending handler work,
 * raises the application's time-changed flag, reactivates active reminders from the database on a
 * background thread and asks ReminderManager to reschedule them, then posts FlagResetter to clear
 * the flag one second later. The constructor gets the database and ReminderManager through the
 * application instance, and the handler is bound to the looper of the constructing thread.
 */
package com.altanix.mynote.alarmmanager;

import app.alarm.ReminderManager;
import app.converter.NoteDao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;

import h.x.AppUtils;

import java.util.concurrent.TimeUnit;

public final class DateTimeChangedReceiver extends BroadcastReceiver {
    public AppDatabase database;
    public final ReminderManager reminderManager;
    public final Handler handler;


    /**
     * Runs on a background thread because it queries the database; every active, non-trashed
     * reminder note, earliest event first, is passed to ReminderManager.activate, which re-arms it.
     */
    public final void scheduleActiveRemainders() {
        AsyncTask.execute(new Runnable() {
            @Override
            public final void run() {
                NoteDao dao = DateTimeChangedReceiver.this.database.noteDao();
                SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity WHERE isThrashed=0 AND noteType='TYPE_REMAINDER' AND isActive=1 ORDER BY eventTimeInMillis ASC ");

                for (MyNoteEntity note : dao.queryNotes(query)) {
                    // The null check runs once per note; with no ReminderManager the loop still
                    // reads every row but activates none.
                    if (DateTimeChangedReceiver.this.reminderManager != null) {
                        DateTimeChangedReceiver.this.reminderManager.activate(note);
                    }
                }

            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.logDebug("OnDateTime change Reset all alarms.");
        // This drops anything still queued on this handler, such as a FlagResetter posted by an
        // earlier call, so the one-second window starts again from this broadcast.
        this.handler.removeCallbacksAndMessages(null);
        MainApplication.companion.setTimeChanged(true);
        this.scheduleActiveRemainders();
        if (this.reminderManager != null) {
            this.reminderManager.rescheduleActiveReminders(null);
        }

        // Clear the resetting flag after one second.
        this.handler.postDelayed(FlagResetter.instance, TimeUnit.SECONDS.toMillis(1L));
    }

    public DateTimeChangedReceiver() {
        AppDatabase database = AppDatabase.companion.getInstance(MainApplication.companion.getInstance());
        // A null database stops construction, so the receiver never runs without one.
        if (database == null) {
            throw new NullPointerException();
        }
        this.database = database;
        this.reminderManager = ReminderManager.companion.getInstance(MainApplication.companion.getInstance());
        this.handler = new Handler();
    }
}
