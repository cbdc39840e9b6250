/*
 * Search tests. A search opened from the main screen's search button filters saved notes as the
 * query changes. The header count shows the number of hits and hides when there are none. The
 * speech button starts a recognizer, and its result becomes the new query. Without a recognizer,
 * the screen shows a not-supported toast instead.
 */
package com.altanix.mynote;

import static com.altanix.mynote.ListUi.off;
import static com.altanix.mynote.ListUi.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;

import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.MainActivity;
import com.altanix.mynote.ui.SearchActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Stores a note directly off the main thread. Distinct created times keep the rows apart.
     */
    static void saveNote(long created, String title, String description) {
        MyNoteEntity note = new MyNoteEntity();
        note.setCreatedTimeInMillis(created);
        note.setTitle(title);
        note.setDescription(description);
        note.setNoteType("TYPE_MYNOTE");
        off(() -> AppDatabase.companion.getInstance(RuntimeEnvironment.getApplication()).noteDao().insertNote(note));
    }

    @Test
    public void findsNotesByTextAndVoice() throws Exception {
        // "milk" is in the first note's title and the second note's description, so two hits mean
        // both fields are searched.
        saveNote(1000L, "Buy milk", "at the shop");
        saveNote(2000L, "Call Ann", "about the milk run");
        saveNote(3000L, "Pay rent", "before Friday");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.fab_search).performClick();
        // Runs the posted tasks without moving the clock, so the search screen's start intent gets
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        RecyclerView list = search.findViewById(ViewIds.search_listview);
        TextView count = search.findViewById(ViewIds.header_count_tview);

        ((EditText) search.findViewById(R.id.note_title_etext)).setText("milk");
        until(() -> list.getAdapter().getItemCount() == 2);
        // The header reads the hit count followed by the results string, e.g. "2 results found".
        assertEquals("2 " + search.getString(R.string.results_found), count.getText().toString());

        ((EditText) search.findViewById(R.id.note_title_etext)).setText("holiday");
        // A query with no hits hides the count altogether.
        until(() -> count.getVisibility() == android.view.View.GONE);

        // This view is the speech button on the search screen.
        search.findViewById(R.id.color_pick_iview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent speech = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> heard = new ArrayList<>();
        heard.add("rent");
        // Returns "rent" as the recognizer's single result. It must replace the query and match
        // only the "Pay rent" note.
        shadowOf(search).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        until(() -> list.getAdapter().getItemCount() == 1 && count.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void voiceSearchWithoutARecognizerSaysNotSupported() {
        // Built without an intent, so the screen opens with no query.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With this set, starting an activity that nothing resolves fails, which drives the
        // not-supported branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        search.findViewById(R.id.color_pick_iview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(search.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
    }
}
