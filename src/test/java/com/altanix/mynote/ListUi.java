/*
 * Test helpers shared by the Robolectric tests. `idle` runs the paused main looper while moving
 * its clock forward. `until` polls a condition, switching between looper runs and real sleeps so
 * background threads can finish. `off` runs a `Callable` on a fresh worker thread and blocks until
 * it returns. `row` forces a layout pass so `RecyclerView` holders exist, and `clickPopupItem`
 * searches the latest popup for a `ListView` and clicks the row whose text matches.
 */
package com.altanix.mynote;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Steps the tests share: waiting for the app's posts and background work, database work, popup menus. */
final class ListUi {
    /** Runs the main looper's tasks, its clock 300 ms on. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper (clock up to 90 s on) while background threads work (up to 9 s), until the condition holds. */
    static void until(BooleanSupplier done) {
        // The condition is tested before each round, so a condition that already holds costs
        // nothing. The 300 rounds of 300 ms looper time and 30 ms sleep give the 90 s and 9 s
        // limits.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            try { Thread.sleep(30); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // The final check lets a condition that turned true during the last round pass instead of
        // reporting a timeout.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Database work, which Room refuses on the main thread. */
    static <T> T off(Callable<T> work) {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // `get()` blocks the calling thread, so the caller sees the result in order. A failure
            // inside `work` arrives as an `ExecutionException` and is rethrown unchecked.
            return worker.submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Every call makes its own executor, and shutting it down in `finally` ends that
            // thread whether `work` succeeded or threw.
            worker.shutdown();
        }
    }

    /** The database object outlives a test; each test starts from empty tables. */
    static void emptyDatabase() {
        off(() -> {
            com.altanix.mynote.database.AppDatabase.companion.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
            return null;
        });
    }

    /**
     * Lays the list out and returns the holder at this adapter position, or null if that row is
     * not attached after layout.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // `RecyclerView` only binds holders during layout, so an exact 1080 by 1920 measure and
        // layout makes on-screen rows exist before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Clicks the item with this title in the popup menu shown last. */
    static void clickPopupItem(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null `convertView` makes the adapter build a fresh view for index `i`. That view
            // is used to read the row's text and is passed to the click.
            View item = list.getAdapter().getView(i, null, list);
            if (title.equals(findText(item))) {
                list.performItemClick(item, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        // A missing title fails the test rather than returning quietly.
        throw new AssertionError("no popup item " + title);
    }

    private static ListView findList(View view) {
        // Searches depth first and returns the first `ListView` met, or null when the tree has
        // none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String findText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = findText(((ViewGroup) view).getChildAt(i));
                // Empty texts are skipped, so a blank child does not hide a later label. The first
                // non-empty text found depth first is the row's title.
                if (found != null && !found.isEmpty()) return found;
            }
        }
        return null;
    }
}
