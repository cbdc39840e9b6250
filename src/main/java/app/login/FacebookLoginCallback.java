package app.login;

import a.e.k_2;
import a.e.o0.t;

/**
 * Keeps the login fragment passed in at construction.
 */
public final class FacebookLoginCallback implements k_2<t> {
    public final LoginFragment host;

    public FacebookLoginCallback(LoginFragment host) {
        this.host = host;
    }
}
