/*
 * On the positive button only, signs the user out of Firebase and of the Facebook login, clears
 * the app's stored user info, and refreshes the first item of the main activity's drawer adapter.
 */
package app.search;

import android.content.DialogInterface;

import com.altanix.mynote.core.MainApplication;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();
            MainApplication.companion.getInstance().clearUserInfo();
            navigator.activity.getNavigator().drawerAdapter.notifyItemChanged(0);
        }
    }

    public LogoutDialogListener(NavigationItemClickListener navigator) {
        this.navigator = navigator;
    }

    public final NavigationItemClickListener navigator;
}
