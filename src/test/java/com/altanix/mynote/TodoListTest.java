/*
 * Walks a to-do list through its editor under Robolectric, then checks what Home shows and what
 * reopening loads. The list is built in RemainderActivity, opened from MainActivity's add button.
 * Items are added, checked, edited and deleted, and then the editor is torn down without any save
 * button. The Home card and the reopened editor are both read from the saved note, so the teardown
 * must store it. The database is emptied first, so Home holds exactly this one note.
 */
package com.altanix.mynote;

import static com.altanix.mynote.ListUi.clickPopupItem;
import static com.altanix.mynote.ListUi.idle;
import static com.altanix.mynote.ListUi.row;
import static com.altanix.mynote.ListUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.mynote.holder.NoteHolder;
import app.mynote.holder.TodoHolder;

import com.altanix.mynote.ui.MainActivity;
import com.altanix.mynote.ui.RemainderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TodoListTest {

    @Before
    public void emptyDatabase() {
        ListUi.emptyDatabase();
    }

    @Test
    public void createCheckEditDeleteSaveAndReopen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.action_add_todo).performClick();
        idle();
        ActivityController<RemainderActivity> editor = open(shadowOf(main).getNextStartedActivity());
        EditText input = editor.get().findViewById(R.id.todo_etview);
        // Each item is typed into the one input and added with the add icon, so the rows are Milk,
        // Bread, Eggs in that order.
        for (String text : new String[]{"Milk", "Bread", "Eggs"}) {
            input.setText(text);
            editor.get().findViewById(R.id.todo_iview).performClick();
            idle();
        }
        RecyclerView list = editor.get().findViewById(R.id.todo_list_view);
        ((TodoHolder) row(list, 1)).checkBox.performClick();
        ((TodoHolder) row(list, 0)).optionsButton.performClick();
        idle();
        clickPopupItem("Edit");
        input.setText("Oat milk");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((TodoHolder) row(list, 2)).optionsButton.performClick();
        idle();
        clickPopupItem("Delete");
        // The Home assertions below rely on the editor saving during this teardown.
        editor.pause().stop().destroy();

        // Home shows the saved list as a card with its summary and closed count
        RecyclerView home = main.findViewById(R.id.remainders_listview);
        until(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 1);
        NoteHolder card = (NoteHolder) row(home, 0);
        // One checked item (Bread) out of two remaining items gives 1 / 2.
        assertEquals("1 / 2", card.footerCount.getText().toString());
        assertTrue(card.description.getText().toString().contains("Oat milk"));
        assertTrue(card.description.getText().toString().contains("Bread"));

        card.itemView.performClick();
        idle();
        RecyclerView reopened = open(shadowOf(main).getNextStartedActivity()).get().findViewById(R.id.todo_list_view);
        assertEquals(3, reopened.getAdapter().getItemCount()); // two items and the add row
        TodoHolder first = (TodoHolder) row(reopened, 0), second = (TodoHolder) row(reopened, 1);
        assertEquals("Oat milk", first.checkBox.getText().toString());
        assertFalse(first.checkBox.isChecked());
        assertEquals("Bread", second.checkBox.getText().toString());
        assertTrue(second.checkBox.isChecked());
    }

    /**
     * Building the activity with the started intent hands it that intent's extras, so a tapped
     * card opens its own note; idle lets posted loading finish.
     */
    private static ActivityController<RemainderActivity> open(Intent intent) {
        assertEquals(RemainderActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RemainderActivity> controller = Robolectric.buildActivity(RemainderActivity.class, intent).setup();
        idle();
        return controller;
    }
}
