/*
 * Walks the home list through one scenario on a real MainActivity. Three note types are seeded
 * with crossing created and modified times. The scenario covers the default order, two sort
 * choices, the grid view and its stored preference, and long-press action mode. It ends with swipe
 * to trash, delete through a card's popup and dialog, and restore from the trash screen. The
 * database is emptied before each test.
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
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.activeevents.HomeFragment;
import app.activeevents.NoteSwipeCallback;
import app.converter.NoteDaoImpl;
import app.mynote.holder.NoteListHolder;
import app.mynote.holder.NoteHolder;
import app.mynote.holder.EventListHolder;
import app.mynote.holder.TodoGridHolder;
import app.mynote.holder.TodoListHolder;

import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NoteDaoImpl dao = (NoteDaoImpl) AppDatabase.companion.getInstance(app).noteDao();

    @Before
    public void emptyDatabase() {
        ListUi.emptyDatabase();
    }

    @Test
    public void cardsSortSwitchTrashAndActionMode() {
        // Created and modified: Shopping 1000/3000, Dentist 2000/1000, Idea 3000/2000.
        off(() -> dao.insertNote(note("Shopping", "TYPE_TODO", 1_000L, 3_000L)));
        off(() -> dao.insertNote(note("Dentist", "TYPE_REMAINDER", 2_000L, 1_000L)));
        off(() -> dao.insertNote(note("Idea", "TYPE_MYNOTE", 3_000L, 2_000L)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.remainders_listview);
        until(() -> list.getAdapter().getItemCount() == 3);
        // newest modified first, each type in its own card
        assertEquals("Shopping", title(list, 0));
        assertTrue(row(list, 0) instanceof TodoListHolder);
        assertTrue(row(list, 1) instanceof NoteListHolder);
        assertTrue(row(list, 2) instanceof EventListHolder);

        // Taken before any sort or view choice, for comparison once they are made.
        LifecycleRegistry home = (LifecycleRegistry) current(main).getLifecycle();
        int observers = home.getObserverCount();
        // Two sorts in a row; only the last one, by created time, is waited for.
        shadowOf(main).clickMenuItem(R.id.action_sort_remainder_date);
        idle();
        shadowOf(main).clickMenuItem(R.id.action_sort_created_date);
        // By created time, descending: Idea 3000, Dentist 2000, Shopping 1000.
        until(() -> "Idea".equals(title(list, 0)));
        shadowOf(main).clickMenuItem(R.id.action_grid);
        until(() -> list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(row(list, 2) instanceof TodoGridHolder);
        // The grid choice is stored as the string "true".
        assertEquals("true", h.x.AppUtils.getPreference(main, "PREFS_HOME_VIEW"));
        // each sort or view choice replaces the observed query, so no earlier sort delivers again
        assertEquals(observers, home.getObserverCount());

        // a long press selects the card: action mode hides the bottom bar until it ends
        BottomNavigationView bottomBar = main.findViewById(R.id.bottom_navigation);
        row(list, 0).itemView.performLongClick();
        idle();
        assertEquals(View.GONE, bottomBar.getVisibility());
        // A click on the only selected card ends action mode, so the bar returns.
        row(list, 0).itemView.performClick();
        idle();
        assertEquals(View.VISIBLE, bottomBar.getVisibility());

        // The swipe is called directly on row 0, Idea in created order, which moves it to the
        // trash.
        new NoteSwipeCallback((HomeFragment) current(main)).onSwiped(row(list, 0), ItemTouchHelper.LEFT);
        until(() -> list.getAdapter().getItemCount() == 2);
        idle();
        // the list changed: it stays in the last chosen order (created), not an earlier sort's
        assertEquals("Dentist", title(list, 0));
        ((NoteHolder) row(list, 0)).moreOption.performClick();
        idle();
        clickPopupItem("Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> list.getAdapter().getItemCount() == 1);
        // Delete removes the row while the swipe only trashed it: Shopping and the trashed Idea
        // remain, two rows.
        assertEquals(2, off(() -> dao.queryNotes(new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity"))).size());

        // the swiped note comes back from the trash
        row(main.findViewById(R.id.drawer_list), 4).itemView.performClick();
        idle();
        // The trash screen uses the same list id, so the list is looked up under the current
        // screen's view, not the activity.
        RecyclerView trash = current(main).getView().findViewById(R.id.remainders_listview);
        until(() -> trash.getAdapter().getItemCount() == 1);
        ((NoteHolder) row(trash, 0)).moreOption.performClick();
        idle();
        clickPopupItem("Restore");
        // Shopping plus the restored Idea make two untrashed notes.
        until(() -> off(() -> dao.queryNotes(new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity WHERE isThrashed=0"))).size() == 2);
    }

    private static String title(RecyclerView list, int position) {
        return ((NoteHolder) row(list, position)).title.getText().toString();
    }

    private static MyNoteEntity note(String title, String type, long created, long modified) {
        MyNoteEntity note = new MyNoteEntity();
        note.setCreatedTimeInMillis(created);
        note.setModifiedTimeInMillis(modified);
        note.setTitle(title);
        note.setNoteType(type);
        return note;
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
