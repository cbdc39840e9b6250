/*
 * Click listener that starts Google sign-in. On click it posts work through UiHandler that takes
 * the sign-in Intent from the GoogleSignInClient and starts it from the host fragment for a
 * result.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import app.fragments.UiHandler;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleSignInClickListener implements View.OnClickListener {

    public final LoginFragment host;
    public final GoogleSignInClient googleSignInClient;

    public GoogleSignInClickListener(LoginFragment host, GoogleSignInClient googleSignInClient) {
        this.host = host;
        this.googleSignInClient = googleSignInClient;
    }

    @Override
    public final void onClick(View view) {
        UiHandler.instance.postOnMainThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        Intent intent = googleSignInClient.getSignInIntent();
                        Intrinsics.checkExpressionValueIsNotNull(intent, "googleSignInClient.signInIntent");
                        // The result returns to the host fragment under requestCodeSignIn. The
                        // fragment's result handling must match that same code.
                        host.startActivityForResult(intent, host.requestCodeSignIn);
                    }
                }
        );
    }
}
