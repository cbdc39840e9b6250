/*
 * Settings tests. Each one opens the settings screen through the drawer. They cover three
 * settings: notifications switched off mean a fired reminder posts nothing; a picked ringtone
 * shows its name and becomes the notification channel's sound; and a picked language relaunches
 * the main screen with its strings in that language. Reminders are stored directly and fired by
 * calling `AlarmReceiver` by hand.
 */
package com.altanix.mynote;

import static com.altanix.mynote.ListUi.idle;
import static com.altanix.mynote.ListUi.off;
import static com.altanix.mynote.ListUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.activeevents.AppSettings;
import app.alarm.ReminderManager;
import app.ui.ids.ViewIds;

import com.altanix.mynote.alarmmanager.AlarmReceiver;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.MainActivity;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /** Answers the ringtone's display-name query as the media provider would. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query gets one row with a display-name column, whatever URI or selection is
            // asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"Chime"});
            return cursor;
        }
        /**
         * The remaining operations do nothing and report no changes.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The next test's app (and the receivers it makes) opens its own database. */
    @After
    public void dropSingletons() {
        AppDatabase.instance = null;
        ReminderManager.instance = null;
    }

    @Before
    public void openSettingsFromDrawer() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView drawer = main.findViewById(ViewIds.drawer_list);
        // Drawer row 5 opens settings. The rows already exist because `setup()` laid out the
        // activity.
        drawer.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The screen swap happens through posted work, so the test polls until settings is in the
        // container.
        until(() -> currentScreen() instanceof AppSettings);
    }

    @Test
    public void switchedOffRemindersPostNoNotification() throws Exception {
        // Row 0 toggles notifications. The state lives in a static field on the enum constant, so
        // it is read there.
        settingsRow(0).performClick();
        assertFalse(AppSettings.SettingItem.NOTIFICATION.checked);
        // Leaves the settings screen before the reminder fires.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        long id = storeReminder();
        // Fires the reminder by calling the receiver directly with the note's id, skipping the
        // alarm manager.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("EXTRA_MYNOTE_ID", id));
        // Deactivating the note marks the alarm as handled. Idling afterwards flushes any
        // notification the main thread might still post.
        until(() -> !off(() -> AppDatabase.companion.getInstance(app).noteDao().getNote(id)).isActive());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void pickedRingtoneIsShownAndPlayed() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        settingsRow(1).performClick();
        idle();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // Any URI under the "media" authority works, since `MediaProvider` names every one
        // "Chime".
        Uri chime = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, chime));
        shadowOf(Looper.getMainLooper()).idle();
        // The subtitle shows the display name the provider returned.
        assertEquals("Chime", ((TextView) settingsRow(1).findViewById(R.id.settings_subtitle)).getText().toString());

        long id = storeReminder();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("EXTRA_MYNOTE_ID", id));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        String channel = shadowOf(manager).getAllNotifications().get(0).getChannelId();
        // The posted notification's channel must carry the picked URI as its sound.
        assertEquals(chime, manager.getNotificationChannel(channel).getSound());
    }

    @Test
    public void pickedLanguageRelaunchesMainScreenInIt() throws Exception {
        settingsRow(2).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // List position 1, with id 1, is the language the assertions below expect to be German.
        dialog.getListView().performItemClick(null, 1, 1);
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());

        // Builds the activity from the relaunch intent, as the system would start it.
        MainActivity german = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        assertEquals("de", german.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Einstellungen", german.getString(R.string.settings));
    }

    private Object currentScreen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private android.view.View settingsRow(int position) {
        RecyclerView list = main.findViewById(R.id.settings_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Stores an active one-time reminder due in an hour, as the reminder screen saves it. */
    private long storeReminder() {
        MyNoteEntity note = new MyNoteEntity();
        long now = Calendar.getInstance().getTimeInMillis();
        note.setCreatedTimeInMillis(now);
        note.setDescription("Water the plants");
        note.setEventTimeInMillis(now + 3_600_000L);
        note.setActive(true);
        off(() -> AppDatabase.companion.getInstance(app).noteDao().insertNote(note));
        // The created time is returned as the note id passed in `EXTRA_MYNOTE_ID`.
        return note.getCreatedTimeInMillis();
    }
}
