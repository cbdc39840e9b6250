/*
 * Handles taps on drawer items for MainActivity. HEADER opens the login screen or a logout
 * confirmation, depending on whether user info is stored. HOME resets the fragments, and ALERTS,
 * ACTIVE_EVENTS, TRASH and SETTINGS add their fragment. FEEDBACK opens the store listing, and
 * SHARE sends a plain-text link. Nested labeled blocks decide whether the search button is hidden,
 * and every path ends by closing the drawer. LogoutDialogListener receives this listener so that
 * it can reach the same activity.
 */
package app.search;

import app.activeevents.ActiveEventsFragment;
import app.activeevents.AppSettings;
import app.activeevents.DrawerFragment;
import app.activeevents.NotificationsFragment;
import app.activeevents.TrashFragment;
import app.fragments.RecyclerItemListener;
import app.text.helper.StringHelper;
import app.ui.ids.ViewIds;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.altanix.mynote.R;
import com.altanix.mynote.access.LoginActivity;
import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.ui.MainActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import h.x.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ClickDismissForwarder;

public final class NavigationItemClickListener implements RecyclerItemListener<DrawerFragment.DrawerItem> {
    public NavigationItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, DrawerFragment.DrawerItem drawerItem, int position) {
        if (view == null) {
            // checkNotNullParameter throws for the null argument, so this branch always ends in an
            // exception.
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        if (drawerItem == null) {
            Intrinsics.checkNotNullParameter(null, "model");
            throw null;
        }

        AppUtils.logDebug("NavigationItem " + "Item click : " + drawerItem);
        // break closeDrawer skips the search-button hide() call, break hideSearchButton runs it, and
        // both paths end at the drawer-layout call after the blocks.
        closeDrawer:
        {
            // Alerts and settings leave this block to hide the search button
            hideSearchButton:
            {
                Intent intent;
                // Each case leaves through a labeled break: break hideSearchButton runs the hide()
                // call, break closeDrawer skips it, and the plain break used by FEEDBACK and SHARE
                // goes to the shared startActivity call.
                switch (drawerItem) {
                    case HEADER:
                        // With no stored user info the tap opens LoginActivity; otherwise it asks
                        // whether to log out.
                        if (MainApplication.companion.getInstance().getUserInfo() == null) {
                            LoginActivity.launcher.launch(this.activity);
                            break closeDrawer;
                        } else {
                            MainActivity activity = this.activity;
                            String message = activity.getString(R.string.info_logout);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.info_logout)");
                            // The listener is given this object so that, after signing out, it can
                            // refresh the drawer through activity.getNavigator().
                            LogoutDialogListener listener = new LogoutDialogListener(this);
                            String title = activity.getString(R.string.alert);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.alert)");
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                            builder.setTitle(title);
                            builder.setMessage(message);
                            // Both buttons forward to the same listener, and that listener acts
                            // only when which equals BUTTON_POSITIVE.
                            builder.setPositiveButton(activity.getString(R.string.confirm),
                                    new ClickDismissForwarder(0, listener));
                            builder.setNegativeButton(
                                    activity.getString(R.string.cancel),
                                    new ClickDismissForwarder(1, listener));
                            Dialog dialog = builder.create();
                            Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(this\u2026      }\n        .create()");
                            dialog.show();
                            break closeDrawer;
                        }
                    // HOME, ACTIVE_EVENTS and TRASH call show() on the search button and skip
                    // hide(); ALERTS and SETTINGS get hide() only.
                    case HOME: {
                        ((FloatingActionButton) this.activity.findCachedView(ViewIds.fab_search)).show();
                        // HOME shows the search button and resets the fragment stack instead of
                        // adding a new fragment.
                        this.activity.resetFragments();
                        break closeDrawer;
                    }
                    case ALERTS: {
                        MainActivity activity = this.activity;
                        NotificationsFragment fragment = new NotificationsFragment();
                        // The fragment slides in from the left into R.id.container and is added to
                        // the back stack, so pressing back returns to the previous screen;
                        // SETTINGS, ACTIVE_EVENTS and TRASH use the same call.
                        activity.addFragment(fragment, SlideAnimation.SlideDirection.SLIDE_LEFT, R.id.container, true);
                        break hideSearchButton;
                    }
                    case ACTIVE_EVENTS: {
                        ((FloatingActionButton) this.activity.findCachedView(ViewIds.fab_search)).show();
                        MainActivity activity = this.activity;
                        ActiveEventsFragment fragment = new ActiveEventsFragment();
                        activity.addFragment(fragment, SlideAnimation.SlideDirection.SLIDE_LEFT, R.id.container, true);
                        break closeDrawer;
                    }
                    case TRASH: {
                        ((FloatingActionButton) this.activity.findCachedView(ViewIds.fab_search)).show();
                        MainActivity activity = this.activity;
                        TrashFragment fragment = new TrashFragment();
                        activity.addFragment(fragment, SlideAnimation.SlideDirection.SLIDE_LEFT, R.id.container, true);
                        break closeDrawer;
                    }
                    case SETTINGS: {
                        MainActivity activity = this.activity;
                        AppSettings fragment = new AppSettings();
                        activity.addFragment(fragment, SlideAnimation.SlideDirection.SLIDE_LEFT, R.id.container, true);
                        break hideSearchButton;
                    }
                    case FEEDBACK: {
                        try {
                            // The market URI carries this app's package name, and setPackage
                            // limits it to the store app's package; when nothing can handle it,
                            // ActivityNotFoundException falls back to the web listing URL.
                            Intent marketIntent = new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://details?id=" + this.activity.getPackageName()));
                            marketIntent.setPackage("com.android.vending");
                            this.activity.startActivity(marketIntent);
                            // On success, this break skips the shared startActivity call so the
                            // store is not opened twice.
                            break closeDrawer;
                        } catch (ActivityNotFoundException exception) {
                            exception.printStackTrace();
                            intent = new Intent("android.intent.action.VIEW", Uri
                                    .parse(StringHelper.newBuilder("https://play.google.com/store/apps/details?id=")
                                            .append(this.activity.getPackageName()).toString()));
                        }
                        // Reached only after the fallback, this break leaves the switch and opens
                        // the web URL through the shared startActivity call below.
                        break;
                    }
                    case SHARE:
                        intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        // The shared text is the info_share_text string, followed by a space and
                        // the store listing URL ending in this app's package name.
                        intent.putExtra("android.intent.extra.TEXT", this.activity
                                .getString(R.string.info_share_text)
                                + " https://play.google.com/store/apps/details?id="
                                + this.activity.getPackageName());
                        intent.setType("text/plain");
                        break;
                    default:
                        // Any other item does nothing except close the drawer.
                        break closeDrawer;
                }
                // Only FEEDBACK's web fallback and SHARE reach this call; every other case has
                // already left through a labeled break.
                this.activity.startActivity(intent);
                break closeDrawer;
            }
            ((FloatingActionButton) this.activity.findCachedView(ViewIds.fab_search)).hide();
        }
        ((DrawerLayout) this.activity.findCachedView(ViewIds.drawer_layout)).closeDrawer(Gravity.START);

    }

    /**
     * Long clicks and selection only check their arguments for null; neither does anything else.
     */
    @Override
    public void onItemLongClick(View view, DrawerFragment.DrawerItem model, int position) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        if (model == null) {
            Intrinsics.checkNotNullParameter(null, "model");
            throw null;
        }
    }

    @Override
    public void onItemSelected(View view, DrawerFragment.DrawerItem model, int position) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        if (model == null) {
            Intrinsics.checkNotNullParameter(null, "model");
            throw null;
        }
    }

    /**
     * Also read by LogoutDialogListener through its navigator field, to reach the drawer adapter.
     */
    public final MainActivity activity;
}
