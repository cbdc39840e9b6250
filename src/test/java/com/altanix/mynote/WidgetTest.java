/*
 * Checks the home-screen widget against the database under Robolectric. Three reminders are
 * inserted, two of them active, and then the widget is created and its list service is bound and
 * asked for rows. The test plays the host's part itself: it loads the data off the main thread,
 * turns each row's RemoteViews into views and serves them to the widget's ListView. A tap on a row
 * must start RemainderActivity carrying that row's note.
 */
package com.altanix.mynote;

import static com.altanix.mynote.ListUi.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.converter.NoteDaoImpl;

import com.android.internal.widget.IRemoteViewsFactory;

import com.altanix.mynote.appwidget.MainAppWidgetProvider;
import com.altanix.mynote.appwidget.MainRemoteViewService;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.RemainderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void widgetListsActiveRemindersEarliestFirstAndOpensTheTappedOne() throws Exception {
        NoteDaoImpl dao = (NoteDaoImpl) AppDatabase.companion.getInstance(app).noteDao();
        off(() -> {
            // Event times put Call mum (5,000,000) before Dentist (9,000,000); Switched off has
            // the earliest time but is inactive, so it must not be listed.
            dao.insertNote(reminder(1L, "Dentist", 9_000_000L, true));
            dao.insertNote(reminder(2L, "Call mum", 5_000_000L, true));
            dao.insertNote(reminder(3L, "Switched off", 1_000_000L, false));
            return null;
        });
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the provider for a new widget id, and getViewFor returns the views it
        // supplied.
        View widget = widgets.getViewFor(widgets.createWidget(MainAppWidgetProvider.class, R.layout.my_note_app_widget));
        assertEquals(app.getString(R.string.app_name), text(widget, R.id.widgetSubHeading));

        // the host binds the service and asks for data off the main thread, as the launcher does
        IRemoteViewsFactory factory = IRemoteViewsFactory.Stub.asInterface(
                Robolectric.setupService(MainRemoteViewService.class).onBind(new Intent(app, MainRemoteViewService.class)));
        // For a binder from the same process, asInterface returns the service's own factory, so
        // these calls run the service's code directly.
        off(() -> { factory.onDataSetChanged(); return null; });
        // Two rows are expected, because the inactive reminder is left out.
        assertEquals(2, factory.getCount());
        ListView list = widget.findViewById(R.id.appWidgetListView);
        // apply inflates each RemoteViews into a real view, with the list as its parent.
        View[] rows = {factory.getViewAt(0).apply(app, list), factory.getViewAt(1).apply(app, list)};
        assertEquals("Call mum", text(rows[0], R.id.widgetItemTitle));
        assertTrue(text(rows[0], R.id.widgetItemSubTitle).startsWith(app.getString(R.string.created_at)));
        assertEquals("Dentist", text(rows[1], R.id.widgetItemTitle));

        // the host shows the rows in the list; a tap on one fills its note into the list's click template
        list.setAdapter(new ArrayAdapter<View>(app, 0, rows) {
            // Resource 0 is never inflated, because getView returns the prebuilt rows.
            @Override public View getView(int position, View convertView, ViewGroup parent) { return rows[position]; }
        });
        list.layout(0, 0, 480, 800);
        // Row 0 is Call mum, so the filled-in click must carry that note.
        list.performItemClick(rows[0], 0, 0);
        // Runs the posted work on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RemainderActivity.class.getName(), opened.getComponent().getClassName());
        // Created time 2 identifies Call mum.
        assertEquals(2L, ((MyNoteEntity) opened.getParcelableExtra("HomeFragment.DATA")).getCreatedTimeInMillis());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static MyNoteEntity reminder(long created, String title, long eventTime, boolean active) {
        MyNoteEntity note = new MyNoteEntity();
        note.setCreatedTimeInMillis(created);
        note.setModifiedTimeInMillis(created);
        note.setTitle(title);
        note.setEventTimeInMillis(eventTime);
        note.setNoteType("TYPE_REMAINDER");
        note.setActive(active);
        return note;
    }
}
