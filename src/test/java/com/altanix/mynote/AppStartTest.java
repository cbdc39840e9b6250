/*
 * Drives the app from its manifest launcher entry. The splash screen must start the main screen
 * and finish itself. The main screen is then built from that same intent and waited on until all
 * four drawer counts have loaded. The launch test prints the toolbar title, the home container's
 * text and each drawer row, flattened by texts, and checks the title and the first two drawer
 * rows.
 */
package com.altanix.mynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.activeevents.DrawerFragment;

import com.altanix.mynote.ui.MainActivity;
import com.altanix.mynote.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher activity from the manifest, then the main screen it opens, printed. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the manifest's launcher activity, waits for the main screen it starts and its drawer counts. */
    static MainActivity startFromLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advances the main looper by a second so work the splash screen posted with a delay can
        // run; the wait below still covers a start that arrives later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListUi.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the recorded start that peekNextStartedActivity only
        // looked at.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The enum's models are shared across activities, so counts are cleared to null first;
        // otherwise the wait below could pass on counts left by an earlier run.
        for (DrawerFragment.DrawerItem item : DrawerFragment.DrawerItem.values()) item.model.setCount(null);
        // Built from the recorded intent so the main screen receives exactly what the splash
        // screen sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListUi.until(() -> DrawerFragment.DrawerItem.HOME.model.getCount() != null
                && DrawerFragment.DrawerItem.ALERTS.model.getCount() != null
                && DrawerFragment.DrawerItem.ACTIVE_EVENTS.model.getCount() != null
                && DrawerFragment.DrawerItem.TRASH.model.getCount() != null);
        return main;
    }

    @Test
    public void launcherOpensMainScreenAndPrintsIt() {
        MainActivity main = startFromLauncher();
        CharSequence title = ((Toolbar) main.findViewById(R.id.toolbar)).getTitle();
        System.out.println("Toolbar: " + title);
        System.out.println("Home: " + texts(main.findViewById(R.id.container)));
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        StringBuilder rows = new StringBuilder();
        // One line per drawer row, each flattened by texts, so row 1 reads like "Home | 3".
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            String row = texts(ListUi.row(drawer, i).itemView);
            rows.append(row).append('\n');
            System.out.println("Drawer: " + row);
        }
        assertEquals(main.getString(R.string.home), title.toString());
        String[] lines = rows.toString().split("\n");
        assertEquals(main.getString(R.string.login), lines[0]);
        // The bar is escaped because texts joins with " | "; "Home | 3" matches, while "Home"
        // alone or "Home | " does not.
        assertTrue(lines[1], lines[1].matches(main.getString(R.string.home) + " \\| \\d+"));
    }

    /** The texts of the visible text views under a view, in layout order. */
    static String texts(View view) {
        // A view that is invisible or gone hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return "";
        // A text view ends the walk; its own text is the result.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                // Empty child results are skipped so separators never double: children "Home", ""
                // and "3" give "Home | 3".
                if (!text.isEmpty()) out.append(out.length() > 0 ? " | " : "").append(text);
            }
        }
        return out.toString();
    }
}
