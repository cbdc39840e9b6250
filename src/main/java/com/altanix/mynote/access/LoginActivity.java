/*
 * Hosts the login screen: onCreate inflates the login layout and places a LoginFragment in the
 * container view, and onActivityResult passes each result on to whatever fragment fills that
 * container. The static launcher starts this activity for a result with request code 1000, so the
 * caller gets the outcome in its own onActivityResult.
 */
package com.altanix.mynote.access;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.fragments.BaseFragmentActivity;
import app.login.LoginFragment;
import app.search.SlideAnimation;

import com.altanix.mynote.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginActivity extends BaseFragmentActivity {
    public static final LoginActivity.Launcher launcher;
    public LoginActivity() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results arrive at the activity, not at the fragment, so they are handed on here; nothing
        // happens when the container holds no fragment.
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        this.replaceFragment(new LoginFragment(), SlideAnimation.SlideDirection.SLIDE_LEFT, R.id.container, false);
    }

    static {
        launcher = new LoginActivity.Launcher(null);
    }

    public static final class Launcher {
        public final void launch(Activity activity) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1000);
        }
        public Launcher(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
