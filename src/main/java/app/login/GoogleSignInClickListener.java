package app.login;

import a.f.a.a.b.a.d.d.h_2;
import a.f.a.a.b.a.d.i_2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.fragments.UiHandler;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import k.o.b.e;

public final class GoogleSignInClickListener implements View.OnClickListener {

    public final LoginFragment host;
    public final a.f.a.a.b.a.d.b googleSignInClient;

    public GoogleSignInClickListener(LoginFragment host, a.f.a.a.b.a.d.b googleSignInClient) {
        this.host = host;
        this.googleSignInClient = googleSignInClient;
    }

    @Override
    public final void onClick(View view) {
        // The sign-in intent is built and launched inside the posted runnable, not in the click
        // itself.
        UiHandler.postOnMainThread(
                UiHandler.INSTANCE,
                new Runnable() {
                    @Override
                    public final void run() {
                        Intent intent = null;
                        // googleSignInClient.c() is 1-based, so 1 is subtracted before indexing
                        // the mode table.
                        int mode = i_2.a_5[googleSignInClient.c() - 1];
                        // Mode 1 gives the fallback intent with the APPAUTH_SIGN_IN action. Mode 2
                        // gives the plain intent. Any other mode gets the NO_IMPL action.
                        if (mode == 1) {

                            a.f.a.a.b.a.d.b client = googleSignInClient;
                            Context context = client.a_5;
                            client = googleSignInClient;
                            GoogleSignInOptions options = client.c;
                            a.f.a.a.d.o.a_2 logger = h_2.a;
                            Object[] args = new Object[0];
                            if (logger.a(3)) {
                                logger.a("getFallbackSignInIntent()", args);
                            }
                            intent = h_2.a(context, options);
                            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        } else if (mode == 2) {
                            a.f.a.a.b.a.d.b client = googleSignInClient;
                            intent = h_2.a(client.a_5, client.c);
                        } else {
                            a.f.a.a.b.a.d.b client = googleSignInClient;
                            Context context = client.a_5;
                            client = googleSignInClient;
                            GoogleSignInOptions options = client.c;
                            a.f.a.a.d.o.a_2 logger = h_2.a;
                            Object[] args = new Object[0];
                            if (logger.a(3)) {
                                logger.a("getNoImplementationSignInIntent()", args);
                            }

                            intent = h_2.a(context, options);
                            intent.setAction("com.google.android.gms.auth.NO_IMPL");
                        }

                        e.a(intent, "googleSignInClient.signInIntent");
                        // The result returns under host.requestCodeSignIn, so the fragment's
                        // result handling must check that same code.
                        host.startActivityForResult(intent, host.requestCodeSignIn);
                    }
                },
                0L,
                2
        );
    }
}
