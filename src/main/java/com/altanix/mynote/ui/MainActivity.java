/*
 * Main screen: a toolbar whose navigation icon opens a start-side drawer, a search button, a
 * drawer fragment and a stack of content fragments. onCreate wires the toolbar and the search
 * button. resetFragments then clears the back stack, puts the shared DrawerFragment into the
 * drawer container, and adds a HomeFragment to the content container. It also adds a
 * NotificationsFragment when the intent has the notification extra. Back presses close an open
 * drawer first, then act on the back stack depth. A result for request code 1000 refreshes the
 * first drawer item. Views are looked up through a cache keyed by id and built on first use.
 */
package com.altanix.mynote.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import app.ui.ids.ViewIds;
import app.fragments.BaseFragmentActivity;
import app.fragments.UiHandler;
import app.search.NavigationItemClickListener;
import app.search.SlideAnimation;
import app.activeevents.DrawerFragment;
import app.activeevents.HomeFragment;
import app.activeevents.NotificationsFragment;

import com.altanix.mynote.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import h.x.AppUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseFragmentActivity {
    /**
     * Created on first use in findCachedView; maps a view id to the View found for it.
     */
    public HashMap viewCache;
    /**
     * One drawer fragment for the whole life of the activity; each resetFragments puts this same
     * instance back into the drawer container.
     */
    public final DrawerFragment navigator = new DrawerFragment();
    /**
     * Time in milliseconds of the last back press made at one back stack entry; 0 until the first
     * such press.
     */
    public long lastBackPressTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 triggers the refresh; resultCode and data are not read.
        if (requestCode == 1000) {
            this.navigator.drawerAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));
        ((Toolbar) findCachedView(ViewIds.toolbar)).setNavigationIcon(R.drawable.ic_menu_white_32dp);
        ((Toolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((DrawerLayout) MainActivity.this.findCachedView(ViewIds.drawer_layout)).openDrawer(Gravity.START, true);
            }
        });
        ((FloatingActionButton) findCachedView(ViewIds.fab_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Posting runs the launch on a later main-thread pass instead of inside the click
                // handler.
                UiHandler.instance.postOnMainThread(new Runnable() {
                    @Override
                    public final void run() {
                        SearchActivity.SearchLauncher.launch(MainActivity.this);
                    }
                });
            }
        });
        resetFragments();
        // Assigned on each onCreate, after resetFragments has placed the drawer fragment.
        this.navigator.drawerAdapter.itemListener = new NavigationItemClickListener(this);
    }

    // Caches view lookups by id.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        // A null lookup is stored, but get still returns null for it, so that id is looked up
        // again on every call.
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    public void onBackPressed() {
        // Gravity.START is the side the drawer opens from.
        if (((DrawerLayout) findCachedView(ViewIds.drawer_layout)).isDrawerOpen(Gravity.START)) {
            ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).closeDrawer(Gravity.START);
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        int backStackCount = fragmentManager.getBackStackEntryCount();
        // Depth 3 or more resets to the home screen; depth 0 or 2 takes the default back action.
        if (backStackCount != 1) {
            if (backStackCount > 2) {
                resetFragments();
            } else {
                super.onBackPressed();
            }
        } else {
            // Example: a first press at t = 10000 shows the toast and stores 10000; a press at
            // 11500 meets 10000 + 2000 >= 11500 and leaves; one at 12500 fails the test and shows
            // the toast again.
            if (this.lastBackPressTime + 2000 >= System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                String string = getString(R.string.info_exit_app);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.info_exit_app)");
                AppUtils.showToast(this, string);
            }
            // Stored after both branches, so each toast starts a new two-second window.
            this.lastBackPressTime = System.currentTimeMillis();
        }
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // The search button is shown only at depth 1; this method never hides it.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            ((FloatingActionButton) findCachedView(ViewIds.fab_search)).show();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public final DrawerFragment getNavigator() {
        return this.navigator;
    }

    public final void resetFragments() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        this.replaceFragment(this.navigator, SlideAnimation.SlideDirection.NO_ANIMATION, R.id.drawer_container, false);
        this.addFragment(new HomeFragment(), SlideAnimation.SlideDirection.SLIDE_LEFT, R.id.container, true);
        if (getIntent() != null && getIntent().hasExtra("FROM_NOTIFICATION")) {
            this.addFragment(new NotificationsFragment(), SlideAnimation.SlideDirection.SLIDE_LEFT, R.id.container, true);
            // Removing the extra stops a later reset, such as one from a deep back press, from
            // opening notifications again; only the extra's presence is checked, never its value.
            getIntent().removeExtra("FROM_NOTIFICATION");
        }
    }
}
