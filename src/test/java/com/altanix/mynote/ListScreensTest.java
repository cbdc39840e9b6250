/*
 * Tests the notifications, upcoming and trash screens reached through the drawer of a real
 * MainActivity. Reminders are saved and their alarms fired through AlarmReceiver to fill the
 * notifications list. The upcoming screen lists only reminders whose alarm is set, until refresh
 * arms the rest. The trash screen restores one swiped note and clears the other. Each test starts
 * from an empty database.
 */
package com.altanix.mynote;

import static com.altanix.mynote.ListUi.clickPopupItem;
import static com.altanix.mynote.ListUi.idle;
import static com.altanix.mynote.ListUi.off;
import static com.altanix.mynote.ListUi.row;
import static com.altanix.mynote.ListUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.activeevents.AlertSwipeCallback;
import app.activeevents.HomeFragment;
import app.activeevents.NoteSwipeCallback;
import app.activeevents.NotificationsFragment;
import app.alarm.AlarmScheduler;
import app.alarm.ReminderManager;
import app.converter.NoteDaoImpl;
import app.mynote.holder.AlertHolder;
import app.mynote.holder.NoteHolder;

import com.altanix.mynote.alarmmanager.AlarmReceiver;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.MainActivity;
import com.altanix.mynote.ui.RemainderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NoteDaoImpl dao = (NoteDaoImpl) AppDatabase.companion.getInstance(app).noteDao();

    @Before
    public void emptyDatabase() {
        ListUi.emptyDatabase();
    }

    @Test
    public void notificationsOpenSwipeAndClear() {
        // Each reminder is saved before its alarm fires, because the receiver gets only its
        // created time as EXTRA_MYNOTE_ID.
        for (String title : new String[]{"Call mom", "Pay rent", "Water plants"}) {
            MyNoteEntity reminder = note(title, "TYPE_REMAINDER");
            reminder.setActive(true);
            off(() -> dao.insertNote(reminder));
            // the reminder's alarm goes off
            new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("EXTRA_MYNOTE_ID", reminder.getCreatedTimeInMillis()));
        }
        // Drawer row 2 is the notifications screen.
        MainActivity main = openFromDrawer(2);
        RecyclerView alerts = main.findViewById(R.id.alerts_listview);
        until(() -> alerts.getAdapter().getItemCount() == 3);
        // Fired last, Water plants is listed first; its visible status view marks it unopened.
        AlertHolder newest = (AlertHolder) row(alerts, 0);
        assertEquals("Water plants", newest.title.getText().toString());
        assertEquals(View.VISIBLE, newest.alertStatusView.getVisibility());
        newest.itemView.performClick();
        idle();
        // Opening an alert starts the reminder screen and marks the alert opened, so its status
        // view goes.
        assertEquals(RemainderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        until(() -> ((AlertHolder) row(alerts, 0)).alertStatusView.getVisibility() == View.GONE);

        // Swiping row 1, Pay rent, removes it.
        new AlertSwipeCallback((NotificationsFragment) current(main)).onSwiped(row(alerts, 1), ItemTouchHelper.LEFT);
        until(() -> alerts.getAdapter().getItemCount() == 2);
        // Clear, once confirmed, empties the list and shows a toast.
        shadowOf(main).clickMenuItem(R.id.action_clear);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> alerts.getAdapter().getItemCount() == 0);
        assertEquals("Notifications cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upcomingShowsArmedRemindersAndRefreshRearmsTheRest() {
        MyNoteEntity armed = note("Dentist", "TYPE_REMAINDER"), unarmed = note("Haircut", "TYPE_REMAINDER");
        // 86,400,000 ms is one day: Dentist is due in one day, Haircut in two.
        armed.setEventTimeInMillis(System.currentTimeMillis() + 86_400_000L);
        unarmed.setEventTimeInMillis(System.currentTimeMillis() + 2 * 86_400_000L);
        unarmed.setActive(true);
        // Haircut is only written to the database; Dentist goes through activate, and the wait
        // confirms the scheduler reports its alarm set.
        off(() -> dao.insertNote(unarmed));
        ReminderManager.companion.getInstance(app).activate(armed);
        until(() -> AlarmScheduler.Companion.getInstance().isAlarmSet(armed));

        // Drawer row 3 is the upcoming screen.
        MainActivity main = openFromDrawer(3);
        RecyclerView list = current(main).getView().findViewById(R.id.remainders_listview);
        // Only Dentist, whose alarm is set, is listed at first.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Dentist", ((NoteHolder) row(list, 0)).title.getText().toString());

        shadowOf(main).clickMenuItem(R.id.action_refresh);
        // Refresh arms Haircut; due a day later, it is listed second.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Haircut", ((NoteHolder) row(list, 1)).title.getText().toString());
    }

    @Test
    public void trashRestoresOneAndClearsTheOther() {
        // Both inserts run in one block; summing their results gives the block a value to return.
        off(() -> dao.insertNote(note("Groceries", "TYPE_MYNOTE")) + dao.insertNote(note("Old idea", "TYPE_MYNOTE")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.remainders_listview);
        until(() -> home.getAdapter().getItemCount() == 2);
        HomeFragment homeFragment = (HomeFragment) current(main);
        // Each pass swipes whatever is in row 0. After the first pass it waits for one trashed
        // note and one card left; after the second it waits only for both to be trashed.
        for (int left = 1; left >= 0; left--) {
            new NoteSwipeCallback(homeFragment).onSwiped(row(home, 0), ItemTouchHelper.LEFT);
            final int expected = left;
            until(() -> trashed() == 2 - expected && (expected == 0 || home.getAdapter().getItemCount() == 1));
        }

        // Drawer row 4 is the trash screen.
        openDrawerRow(main, 4);
        RecyclerView trash = current(main).getView().findViewById(R.id.remainders_listview);
        until(() -> trash.getAdapter().getItemCount() == 2);
        NoteHolder card = (NoteHolder) row(trash, 0);
        // Which note comes first is not fixed here, so its title is kept for the final check.
        String restored = card.title.getText().toString();
        card.moreOption.performClick();
        idle();
        clickPopupItem("Restore");
        until(() -> trashed() == 1);

        // Clear removes the trashed rows outright, leaving only the restored note in the table.
        shadowOf(main).clickMenuItem(R.id.action_clear);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> trashed() == 0);
        java.util.List<MyNoteEntity> left = off(() -> dao.queryNotes(new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity")));
        assertEquals(1, left.size());
        assertEquals(restored, left.get(0).getTitle());
    }

    private int trashed() {
        return off(() -> dao.queryNotes(new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity WHERE isThrashed=1"))).size();
    }

    /**
     * Shared by every test in the class and only ever growing, so keys never repeat. Its start, a
     * minute in the past, keeps created times below the current time.
     */
    private static long created = System.currentTimeMillis() - 60_000L;

    private static MyNoteEntity note(String title, String type) {
        MyNoteEntity note = new MyNoteEntity();
        // Created takes the current value, modified the value after the increment: created 1000
        // gives modified 1001.
        note.setCreatedTimeInMillis(created++);
        note.setModifiedTimeInMillis(created);
        note.setTitle(title);
        note.setNoteType(type);
        return note;
    }

    private static MainActivity openFromDrawer(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        openDrawerRow(main, row);
        return main;
    }

    /**
     * Idles twice so work posted while the first idle runs also runs before the screen is read.
     */
    private static void openDrawerRow(MainActivity main, int row) {
        row(main.findViewById(R.id.drawer_list), row).itemView.performClick();
        idle();
        idle();
    }

    /**
     * Walks the fragment list from its end, skips the drawer's fragment and returns the first
     * visible one; fails if none is visible.
     */
    private static Fragment current(MainActivity main) {
        java.util.List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible() && fragments.get(i).getId() != R.id.drawer_container) return fragments.get(i);
        }
        throw new AssertionError("no screen");
    }
}
