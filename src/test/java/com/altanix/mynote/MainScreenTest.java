/*
 * UI tests of `MainActivity` navigation. A drawer choice replaces the home screen and back
 * restores it. Back from a stack of picked screens returns straight to home, with the drawer
 * fragment kept. On home, the first back press only warns and the second finishes the activity.
 */
package com.altanix.mynote;

import static com.altanix.mynote.ListUi.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activeevents.DrawerFragment;
import app.activeevents.HomeFragment;
import app.activeevents.TrashFragment;

import com.altanix.mynote.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void drawerOpensTrashAndBackReturnsHome() {
        MainActivity main = AppStartTest.startFromLauncher();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar's navigation button is found by type, not id, so every `ImageButton` child
        // gets a click.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick();
        }
        settle(drawer, true);
        RecyclerView list = main.findViewById(R.id.drawer_list);
        // The row is chosen by the enum's ordinal, which depends on the drawer list keeping the
        // order of `DrawerItem`.
        ListUi.row(list, DrawerFragment.DrawerItem.TRASH.ordinal()).itemView.performClick();
        idle();
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.container) instanceof TrashFragment);
        assertEquals(main.getString(R.string.trash), main.getTitle().toString());
        // Choosing an item also closes the drawer, and this waits until it is shut.
        settle(drawer, false);

        // After a single drawer pick, back must restore home and leave the activity open.
        main.onBackPressed();
        idle();
        assertTrue(fragments.findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals(main.getString(R.string.home), main.getTitle().toString());
        assertFalse(main.isFinishing());
    }

    /** Runs the drawer's slide (Robolectric draws nothing, so computeScroll is called here) until it is open or closed. */
    private static void settle(DrawerLayout drawer, boolean open) {
        ListUi.until(() -> {
            // Each poll steps the drawer's slide one frame before checking its state. Without this
            // the drawer would never finish moving.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START) == open;
        });
    }

    @Test
    public void backFromADeepStackRebuildsItFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = main.findViewById(R.id.toolbar);
        // Calls the drawer's item listener directly, skipping the drawer UI, to push two screens
        // in a row. The positions 4 and 2 are passed as they stand.
        main.getNavigator().drawerAdapter.itemListener.onItemClick(view, DrawerFragment.DrawerItem.TRASH, 4);
        main.getNavigator().drawerAdapter.itemListener.onItemClick(view, DrawerFragment.DrawerItem.ALERTS, 2);
        idle();
        FragmentManager fragments = main.getSupportFragmentManager();
        // Three entries are expected after two picks. One back press must bring the count to one
        // and show home.
        assertEquals(3, fragments.getBackStackEntryCount());
        main.onBackPressed();
        idle();
        assertEquals(1, fragments.getBackStackEntryCount());
        assertTrue(fragments.findFragmentById(R.id.container) instanceof HomeFragment);
        assertTrue(fragments.findFragmentById(R.id.drawer_container) instanceof DrawerFragment);
    }

    @Test
    public void backOnHomeExitsOnlyOnSecondPress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.onBackPressed();
        // The first press on home shows the exit hint and keeps the activity running.
        assertEquals(main.getString(R.string.info_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
