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
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick();
        }
        idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        RecyclerView list = main.findViewById(R.id.drawer_list);
        ListUi.row(list, DrawerFragment.DrawerItem.TRASH.ordinal()).itemView.performClick();
        idle();
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.container) instanceof TrashFragment);
        assertEquals(main.getString(R.string.trash), main.getTitle().toString());
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        main.onBackPressed();
        idle();
        assertTrue(fragments.findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals(main.getString(R.string.home), main.getTitle().toString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOnHomeExitsOnlyOnSecondPress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.onBackPressed();
        assertEquals(main.getString(R.string.info_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
