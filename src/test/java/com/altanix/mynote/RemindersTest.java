/*
 * Reminder tests covering scheduling, boot re-arming and notifications. New reminders go through
 * the editor's validation, in order: a missing description, a past date, then no week day. Saved
 * reminders must show up as `AlarmReceiver` alarms, and firing them must post notifications,
 * deactivate the one-time note and leave the weekly alarm. A boot broadcast must re-arm only
 * active rows, and tapping the service's foreground notification must open the main screen. Each
 * test starts a fresh `MainActivity`, and the static instances are cleared after it.
 */
package com.altanix.mynote;

import static com.altanix.mynote.ListUi.idle;
import static com.altanix.mynote.ListUi.off;
import static com.altanix.mynote.ListUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.activeevents.EventFragment;
import app.alarm.ReminderManager;
import app.calendar.ui.model.WeekDayView;
import app.ui.ids.ViewIds;

import com.altanix.mynote.alarmmanager.AlarmReceiver;
import com.altanix.mynote.alarmmanager.MainIntentService;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.MainActivity;
import com.altanix.mynote.ui.RemainderActivity;
import com.altanix.weekwidget.week.MyWeekView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's alarm manager records every scheduled alarm and can fire one on demand,
     * standing in for the system clock.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private MainActivity main;

    /** The next test's app (and the receivers it makes) opens its own database. */
    @After
    public void dropSingletons() {
        AppDatabase.instance = null;
        ReminderManager.instance = null;
    }

    @Before
    public void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void savedRemindersArmFireAndRepeat() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        EventFragment once = openNewReminder();
        // Saving with nothing filled in must first fail on the missing description.
        saveExpecting(once, R.string.err_event_desc);
        ((EditText) once.requireView().findViewById(ViewIds.rem_description)).setText("Pay rent");
        pickDate(once, yesterday);
        // With a description but a date of yesterday, the past-time check is next.
        saveExpecting(once, R.string.err_past_time);
        pickDate(once, tomorrow);
        pickTime(once, 10, 30);
        save(once);
        // A valid save finishes the editor's activity.
        until(() -> once.requireActivity().isFinishing());

        EventFragment weekly = openNewReminder();
        ((EditText) weekly.requireView().findViewById(ViewIds.rem_description)).setText("Gym");
        pickDate(weekly, tomorrow);
        pickTime(weekly, 11, 45);
        ((Spinner) weekly.requireView().findViewById(ViewIds.rem_alarm_type)).setSelection(1);
        idle();
        List<WeekDayView> days = new ArrayList<>(((MyWeekView) weekly.requireView().findViewById(ViewIds.rem_week_group)).weekViews);
        days.get(0).performClick(); // "all" off: no day left
        saveExpecting(weekly, R.string.err_select_week_day);
        // `DAY_OF_WEEK` runs from 1 (Sunday) to 7, past the "all" item at index 0. On a Tuesday it
        // is 3, so `days.get(3)` is clicked.
        days.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)).performClick();
        save(weekly);
        until(() -> weekly.requireActivity().isFinishing());

        // Seconds and milliseconds are zeroed to match the trigger times the app schedules for a
        // picked minute.
        long onceAt = at(tomorrow, 10, 30);
        long weeklyAt = at(tomorrow, 11, 45);
        until(() -> alarmTimes().size() == 2);
        assertTrue(alarmTimes().contains(onceAt) && alarmTimes().contains(weeklyAt));

        // Fires only the reminder alarms, leaving WorkManager's alarm alone.
        for (ShadowAlarmManager.ScheduledAlarm alarm : reminderAlarms()) {
            alarms.fireAlarm(alarm);
        }
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Each fired alarm posts one notification. Afterwards only one reminder alarm may stay
        // scheduled.
        until(() -> shadowOf(notifications).getAllNotifications().size() == 2 && alarmTimes().size() == 1);
        // The remaining alarm is the weekly one, and its time must still be `weeklyAt`.
        assertEquals(weeklyAt, (long) alarmTimes().get(0));
        // Firing deactivates the one-time note, while the weekly note stays active.
        until(() -> !noteAt(onceAt).isActive());
        assertTrue(noteAt(weeklyAt).isActive());
        // One `NotificationEntity` row must be stored per fired reminder. The count is read with
        // raw SQL off the main thread.
        assertEquals(2, (int) off(() -> {
            try (Cursor c = AppDatabase.companion.getInstance(app).getOpenHelper().getReadableDatabase()
                    .query("SELECT COUNT(*) FROM NotificationEntity")) {
                c.moveToFirst();
                return c.getInt(0);
            }
        }));
    }

    @Test
    public void bootRearmsActiveReminders() throws Exception {
        long now = Calendar.getInstance().getTimeInMillis();
        // The created times differ by 1 ms, keeping the two rows apart. The first reminder is
        // active and due in one hour; the second is inactive and due in two.
        storeReminder(now, now + 3_600_000L, true);
        storeReminder(now + 1, now + 7_200_000L, false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Boot must re-arm the active reminder and skip the inactive one.
        until(() -> alarmTimes().contains(now + 3_600_000L));
        assertFalse(alarmTimes().contains(now + 7_200_000L));
    }

    @Test
    public void foregroundNotificationTapOpensTheMainScreen() {
        // Registers the default notification sound with Robolectric's media player: 1000 ms long,
        // with no preparation delay. Without it, playing the sound would fail.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainIntentService service = Robolectric.buildService(MainIntentService.class).create().get();
        // `showDefaultNotification` blocks its thread, so it runs apart from the test.
        Thread foreground = new Thread(service::showDefaultNotification);
        foreground.setDaemon(true); // it stays in the foreground for 20 s
        foreground.start();
        until(() -> shadowOf(service).getLastForegroundNotification() != null);
        // Takes the intent saved in the notification's content `PendingIntent` and feeds it back
        // to the service as a tap would.
        Intent tap = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        service.onHandleIntent(tap);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("FROM_NOTIFICATION", started.getStringExtra("FROM_NOTIFICATION"));
    }

    private EventFragment openNewReminder() {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_add_alert);
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FragmentActivity editor = Robolectric.buildActivity(RemainderActivity.class, intent).setup().get();
        // The reminder editor hosts `EventFragment` in its container.
        return (EventFragment) editor.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void pickDate(EventFragment fragment, Calendar day) {
        fragment.requireView().findViewById(ViewIds.rem_date_txt).performClick();
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `Calendar.MONTH` is zero-based, as `updateDate` expects, so the month passes through
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button delivers the date to the fragment's listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void pickTime(EventFragment fragment, int hour, int minute) {
        fragment.requireView().findViewById(ViewIds.rem_time_txt).performClick();
        idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void save(EventFragment fragment) {
        ((BottomNavigationView) fragment.requireView().findViewById(ViewIds.remainder_bottom_bar)).setSelectedItemId(R.id.action_save);
        idle();
    }

    private void saveExpecting(EventFragment fragment, int message) {
        save(fragment);
        // A failed save shows a message dialog. Dismissing it keeps the next `getLatestDialog`
        // from returning a stale one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        // A rejected save must leave the editor open.
        assertFalse(fragment.requireActivity().isFinishing());
    }

    /** The reminder alarms (WorkManager keeps one of its own). */
    private List<ShadowAlarmManager.ScheduledAlarm> reminderAlarms() {
        // An alarm counts as a reminder when its `PendingIntent` targets `AlarmReceiver`.
        return alarms.getScheduledAlarms().stream().filter(a -> AlarmReceiver.class.getName().equals(
                shadowOf(a.operation).getSavedIntent().getComponent().getClassName())).collect(Collectors.toList());
    }

    private List<Long> alarmTimes() {
        return reminderAlarms().stream().map(a -> a.triggerAtTime).collect(Collectors.toList());
    }

    private MyNoteEntity noteAt(long eventTime) {
        // Binds the event time as a parameter. `get(0)` throws if no note has that time.
        return off(() -> AppDatabase.companion.getInstance(app).noteDao().queryNotes(new androidx.sqlite.db.SimpleSQLiteQuery(
                "SELECT * FROM MyNoteEntity WHERE eventTimeInMillis=?", new Object[]{eventTime})).get(0));
    }

    private void storeReminder(long created, long eventTime, boolean active) {
        MyNoteEntity note = new MyNoteEntity();
        note.setCreatedTimeInMillis(created);
        note.setDescription("Dentist");
        note.setEventTimeInMillis(eventTime);
        note.setActive(active);
        off(() -> AppDatabase.companion.getInstance(app).noteDao().insertNote(note));
    }

    private static long at(Calendar day, int hour, int minute) {
        // Works on a clone so the caller's calendar keeps its time of day.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
