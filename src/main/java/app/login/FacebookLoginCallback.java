/*
 * Facebook login callback that forwards a successful result's access token to
 * LoginFragment.Companion.handleFacebookSuccess with the host fragment. Errors go to
 * host.showError.
 */
package app.login;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final LoginFragment host;

    public FacebookLoginCallback(LoginFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(LoginResult result) {
        // Only the access token is passed on; the rest of the LoginResult is dropped.
        LoginFragment.Companion.handleFacebookSuccess(host, result.getAccessToken());
    }

    @Override
    public void onCancel() {
        // A cancelled login leaves the screen as it was.
    }

    @Override
    public void onError(FacebookException error) {
        // The error's localized message is shown as given.
        host.showError(error.getLocalizedMessage());
    }
}
