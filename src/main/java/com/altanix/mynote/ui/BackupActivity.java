/*
 * Screen that shows the backup fragment once storage access is granted. onCreate sets the layout,
 * enables the action bar's up and home button and sets its title. It then asks Dexter for both the
 * write and read external storage permissions. When Dexter reports back, the BackupFragment goes
 * into the container with a left slide only if every requested permission was granted; otherwise
 * an error message is shown and the container stays empty. When a rationale would be due, the
 * request simply continues without explaining anything. The companion's start method launches the
 * activity from a non-null context.
 */
package com.altanix.mynote.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import app.fragments.BaseFragmentActivity;
import app.activeevents.BackupFragment;
import app.search.SlideAnimation;

import com.altanix.mynote.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import h.x.AppUtils;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackupActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        // Each action bar setting fetches the bar again and is skipped if the theme provides no
        // action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBarForHome = getSupportActionBar();
        if (actionBarForHome != null) {
            actionBarForHome.setDisplayShowHomeEnabled(true);
        }
        ActionBar actionBarForButton = getSupportActionBar();
        if (actionBarForButton != null) {
            actionBarForButton.setHomeButtonEnabled(true);
        }
        ActionBar actionBarForTitle = getSupportActionBar();
        if (actionBarForTitle != null) {
            actionBarForTitle.setTitle(getString(R.string.backup));
        }
        // The request runs on every onCreate, including after a configuration change, and each
        // fully granted report replaces the container's fragment with a fresh BackupFragment.
        Dexter.withActivity(this).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                if (token != null) {
                    // Continuing lets the system prompt appear again instead of leaving the
                    // request pending; a null token leaves it pending.
                    token.continuePermissionRequest();
                }
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // A null report leaves the screen as it is, with no error and no fragment.
                if (report == null) {
                    return;
                }
                if (!report.areAllPermissionsGranted()) {
                    Activity activity = BackupActivity.this;
                    String message = activity.getString(R.string.err_permissions_needed);
                    AppUtils.showError(activity, message);
                } else {
                    BackupActivity.this.replaceFragment(new BackupFragment(), SlideAnimation.SlideDirection.SLIDE_LEFT, R.id.container, false);
                }
            }
        }).check();
    }

    public static final class Companion {
        public final void start(Context context) {
            // A null context goes to the Kotlin null-check helper, which throws a
            // NullPointerException naming the parameter; the throw null after it is never reached.
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            context.startActivity(new Intent(context, BackupActivity.class));
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final Companion Companion = new Companion(null);
}
