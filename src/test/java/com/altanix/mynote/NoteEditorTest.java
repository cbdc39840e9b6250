/*
 * End-to-end tests of the note editor. A note is typed, coloured through the colour picker and
 * closed, then checked in the database and on its home card. It is then reopened read-only,
 * edited, saved, and stays a single row. Each test starts from empty tables, and database reads go
 * through `off` because Room forbids them on the main thread.
 */
package com.altanix.mynote;

import static com.altanix.mynote.ListUi.idle;
import static com.altanix.mynote.ListUi.off;
import static com.altanix.mynote.ListUi.row;
import static com.altanix.mynote.ListUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.converter.NoteDaoImpl;
import app.mynote.holder.NoteHolder;

import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.ColorPickerActivity;
import com.altanix.mynote.ui.MainActivity;
import com.altanix.mynote.ui.RemainderActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NoteEditorTest {
    /**
     * Reads through the same database singleton the app writes to. The cast exposes `queryNotes`
     * for the raw queries in `notes()`.
     */
    private final NoteDaoImpl dao = (NoteDaoImpl) AppDatabase.companion.getInstance(RuntimeEnvironment.getApplication()).noteDao();

    /**
     * Runs before every test so rows left by an earlier test don't change the counts.
     */
    @Before
    public void emptyDatabase() {
        ListUi.emptyDatabase();
    }

    @Test
    public void writeColourSaveReopenAndEdit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<RemainderActivity> editing = open(main, () -> ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_add_note));
        RemainderActivity editor = editing.get();
        EditText title = editor.findViewById(R.id.note_title_etext);
        EditText text = editor.findViewById(R.id.rem_description);
        text.append("Buy red paint");
        // Text typed into the description must also show in the title field.
        assertEquals("Buy red paint", title.getText().toString());

        // the picker covers the editor, which Android pauses; the editor stays open for the result
        editor.findViewById(R.id.color_pick_iview).performClick();
        idle();
        editing.pause();
        idle();
        // The editor must still be alive when the picker returns, or the colour result would have
        // no receiver.
        assertFalse(editor.isFinishing());
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Builds the picker from the exact intent the editor started for a result.
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, pick.intent).setup().get();
        // Row 7 of the colour list must produce `R.color.red`. The result extra is read with a
        // default of 0, so a missing extra fails the assertion.
        row(picker.findViewById(R.id.color_list), 7).itemView.performClick();
        idle();
        int red = ContextCompat.getColor(picker, R.color.red);
        assertEquals(red, shadowOf(picker).getResultIntent().getIntExtra(ColorPickerActivity.ColorPickerExtras.getExtraKey(), 0));
        // Hands the picker's result to the editor as Android would after the picker finishes.
        // Resuming next brings the editor back to the front.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        editing.resume();

        text.append(" for the door");
        editor.findViewById(R.id.close_iview).performClick();
        // Closing then pausing the editor leads to the save, which happens off the main thread, so
        // the database is polled.
        editing.pause();
        until(() -> notes().size() == 1);
        MyNoteEntity saved = notes().get(0);
        assertEquals("Buy red paint for the door", saved.getDescription());
        assertEquals("TYPE_MYNOTE", saved.getNoteType());
        assertEquals(red, saved.getNoteColor());
        // Both timestamps must be set on the first save.
        assertTrue(saved.getCreatedTimeInMillis() > 0 && saved.getModifiedTimeInMillis() > 0);

        RecyclerView home = main.findViewById(R.id.remainders_listview);
        // The home list updates on its own schedule, so the test waits for the new card before
        // reading it.
        until(() -> home.getAdapter().getItemCount() == 1);
        NoteHolder card = (NoteHolder) row(home, 0);
        assertEquals(red, ((MaterialCardView) card.itemView).getCardBackgroundColor().getDefaultColor());

        // reopened, the note is read-only until Edit
        RemainderActivity reopened = open(main, card.itemView::performClick).get();
        EditText description = reopened.findViewById(R.id.rem_description);
        assertFalse(description.isEnabled());
        ((BottomNavigationView) reopened.findViewById(R.id.todo_bottom_bar)).setSelectedItemId(R.id.action_edit);
        idle();
        assertTrue(description.isEnabled());
        description.append(" and eggs");
        ((BottomNavigationView) reopened.findViewById(R.id.todo_bottom_bar)).setSelectedItemId(R.id.action_save);
        until(() -> "Buy red paint for the door and eggs".equals(notes().get(0).getDescription()));
        // The edit must update the existing row, not insert a second one.
        assertEquals(1, notes().size());
    }

    @Test
    public void blankNoteSavesNothing() {
        // Only the note type is set, so the editor opens with empty fields.
        MyNoteEntity note = new MyNoteEntity();
        note.setNoteType("TYPE_MYNOTE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemainderActivity.class).putExtra("HomeFragment.DATA", note);
        ActivityController<RemainderActivity> controller = Robolectric.buildActivity(RemainderActivity.class, intent).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.todo_bottom_bar)).setSelectedItemId(R.id.action_save);
        idle();
        controller.pause().stop();
        idle();
        // A blank save must neither finish the editor nor store a row, even after the editor is
        // paused and stopped.
        assertFalse(controller.get().isFinishing());
        assertEquals(0, notes().size());
    }

    private List<MyNoteEntity> notes() {
        // Reads every note row off the main thread.
        return off(() -> dao.queryNotes(new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity")));
    }

    /** Runs the step that starts RemainderActivity, then starts it as Android would. */
    private static ActivityController<RemainderActivity> open(MainActivity main, Runnable step) {
        step.run();
        idle();
        // Takes the intent the step started. Checking its target proves the step opened the editor
        // before that intent is replayed.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RemainderActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<RemainderActivity> activity = Robolectric.buildActivity(RemainderActivity.class, started).setup();
        idle();
        return activity;
    }
}
