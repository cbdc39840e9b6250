/*
 * Click listener that posts a click on the host's cached facebook_signin view through UiHandler.
 * The real view's click handling then runs on the main thread.
 */
package app.login;

import android.view.View;

import app.ui.ids.ViewIds;
import app.fragments.UiHandler;

public final class FacebookLoginTapListener implements View.OnClickListener {

    public final LoginFragment host;

    public FacebookLoginTapListener(LoginFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        UiHandler.instance.postOnMainThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        // performClick is called on a plain View, so no cast to a specific button
                        // type is needed.
                        host.findCachedView(ViewIds.facebook_signin).performClick();
                    }
                }
        );
    }
}
