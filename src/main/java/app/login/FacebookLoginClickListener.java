package app.login;

import android.view.View;

import app.ui.ids.ViewIds;
import app.fragments.UiHandler;

import com.facebook.login.widget.LoginButton;

public final class FacebookLoginClickListener implements View.OnClickListener {

    public final LoginFragment host;

    public FacebookLoginClickListener(LoginFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Posts after 250 ms instead of clicking directly. The cached view must be a LoginButton
        // or the cast throws.
        UiHandler.instance.postOnMainThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        ((LoginButton)host.findCachedView(ViewIds.facebook_signin)).performClick();
                    }
                }
        );
    }
}
