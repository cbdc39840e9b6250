/*
 * An abstract activity base that wraps its context with the locale from AppSettings, logs its
 * screen name to analytics when created, and shows fragments in a container with slide animations.
 * addFragment and replaceFragment open one transaction, let applyAnimation set the animations,
 * then add or replace and commit. Back navigation and the home button share onBackPressed, which
 * finishes the activity or defers to the dispatcher, then resets the title from the fragment in
 * R.id.container. onDestroy clears the shared disposables and removes every callback pending on
 * UiHandler's static handler, not only those this activity posted.
 */
package app.fragments;

import app.analytics.Analytics;
import app.search.SlideAnimation;
import app.activeevents.AppSettings;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.R;

import h.x.AppUtils;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragmentActivity extends AppCompatActivity implements SlideAnimation {

    public CompositeDisposable disposables = new CompositeDisposable();

    public BaseFragmentActivity() {
        // Requests the database instance for the application during construction; the returned
        // value is discarded, so only the call's side effect counts.
        AppDatabase.companion.getInstance(MainApplication.companion.getInstance());
    }

    /**
     * Uses the runtime subclass's simple name, so each subclass logs under its own name in
     * onCreate.
     */
    public final String screenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void attachBaseContext(/* @NotNull */ Context context) {
        // Runs before onCreate, so every resource this activity loads resolves against the
        // locale-wrapped context.
        super.attachBaseContext(MainApplication.companion.wrapWithLocale(context, AppSettings.companion.getLocale()));
    }

    @Override
    public void onCreate(/* @Nullable */ Bundle bundle) {
        super.onCreate(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Registered on each onCreate; on every back stack change it logs, then looks up the
        // fragment now shown in R.id.container.
        FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {

            public final void onBackStackChanged() {
                AppUtils.logDebug("OnBackStackChange called");
                Fragment fragment = BaseFragmentActivity.this.getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment != null) {
                    boolean isContract = fragment instanceof FragmentContract;
                }
            }
        };
        supportFragmentManager.addOnBackStackChangedListener(backStackListener);
        // Logged with an empty Bundle each time onCreate runs, including when the activity is
        // recreated.
        Analytics.Companion.logEvent(screenName(), new Bundle());
    }

    @Override
    public void addFragment(/* @NotNull */ TitledFragment titledFragment, /* @NotNull */ SlideDirection slideDirection, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // If any step throws, the same steps are replayed on the same transaction and finished
        // with commitAllowingStateLoss() instead of commit().
        try {
            applyAnimation(slideDirection, transaction);
            Fragment fragment = (Fragment) titledFragment;
            FragmentContract fragmentContract = (FragmentContract) titledFragment;
            String tag = fragmentContract.getFragmentTag();
            transaction.add(containerId, fragment, tag);
            if (addToBackStack) {
                // The fragment tag doubles as the back stack entry name.
                transaction.addToBackStack(fragmentContract.getFragmentTag());
            }
            transaction.commit();
        } catch (Exception unused) {
            applyAnimation(slideDirection, transaction);
            Fragment fragment2 = (Fragment) titledFragment;
            FragmentContract fragmentContract2 = (FragmentContract) titledFragment;
            String tag2 = fragmentContract2.getFragmentTag();
            transaction.add(containerId, fragment2, tag2);
            if (addToBackStack) {
                transaction.addToBackStack(fragmentContract2.getFragmentTag());
            }
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void replaceFragment(/* @NotNull */ TitledFragment titledFragment, /* @NotNull */ SlideDirection slideDirection, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        try {
            applyAnimation(slideDirection, transaction);
            Fragment fragment = (Fragment) titledFragment;
            FragmentContract fragmentContract = (FragmentContract) titledFragment;
            String tag = fragmentContract.getFragmentTag();
            if (containerId == 0) {
                throw new IllegalArgumentException("Must use non-zero containerViewId");
            }
            // replace removes the fragments currently in containerId before adding this one.
            transaction.replace(containerId, fragment, tag);
            if (addToBackStack) {
                transaction.addToBackStack(fragmentContract.getFragmentTag());
            }
            transaction.commit();
        } catch (Exception unused) {
            applyAnimation(slideDirection, transaction);
            Fragment fragment2 = (Fragment) titledFragment;
            FragmentContract fragmentContract2 = (FragmentContract) titledFragment;
            String tag2 = fragmentContract2.getFragmentTag();
            if (containerId == 0) {
                throw new IllegalArgumentException("Must use non-zero containerViewId");
            }
            transaction.replace(containerId, fragment2, tag2);
            if (addToBackStack) {
                transaction.addToBackStack(fragmentContract2.getFragmentTag());
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Sets enter, exit, popEnter and popExit; the pop pair slides the opposite way, so going back
     * reverses the motion. Enum values not listed leave the transaction without custom animations,
     * and a null direction throws from the switch.
     */
    public final void applyAnimation(SlideDirection slideDirection, FragmentTransaction transaction) {
        switch (slideDirection) {
            case SLIDE_LEFT:
                transaction.setCustomAnimations(com.altanix.mynote.R.anim.slide_left_in_anim,
                        com.altanix.mynote.R.anim.slide_left_out_anim,
                        com.altanix.mynote.R.anim.slide_right_in_anim,
                        com.altanix.mynote.R.anim.slide_right_out_anim);
                return;
            case SLIDE_RIGHT:
                transaction.setCustomAnimations(com.altanix.mynote.R.anim.slide_right_in_anim,
                        com.altanix.mynote.R.anim.slide_right_out_anim,
                        com.altanix.mynote.R.anim.slide_left_in_anim,
                        com.altanix.mynote.R.anim.slide_left_out_anim);
                return;
            case SLIDE_DOWN:
                transaction.setCustomAnimations(com.altanix.mynote.R.anim.slide_down_in_anim,
                        com.altanix.mynote.R.anim.slide_down_out,
                        com.altanix.mynote.R.anim.slide_up_in_anim,
                        com.altanix.mynote.R.anim.slide_up_out_anim);
                return;
            case SLIDE_UP:
                transaction.setCustomAnimations(com.altanix.mynote.R.anim.slide_up_in_anim,
                        com.altanix.mynote.R.anim.slide_up_out_anim,
                        com.altanix.mynote.R.anim.slide_down_in_anim,
                        com.altanix.mynote.R.anim.slide_down_out);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // With exactly one entry the activity finishes instead of popping it; with zero or
        // several, the dispatcher handles back.
        if (supportFragmentManager.getBackStackEntryCount() == 1) {
            finish();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
        // The title is reset only when the fragment in R.id.container is a TitledFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            if (fragment instanceof TitledFragment) {
                setTitle(((TitledFragment) (fragment)).getTitle());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Integer itemId = null;
        if (menuItem != null) {
            itemId = Integer.valueOf(menuItem.getItemId());
        }
        // The toolbar home button takes the same path as the back button; a null item goes to
        // super.
        if (itemId != null && itemId.intValue() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so subscriptions tied to this screen are disposed while
        // it is torn down.
        disposables.clear();
        UiHandler.instance.cancelPending();
        super.onDestroy();

    }

    /**
     * Returns the same object as the public field.
     */
    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }
}
