// Stand-in for Firebase Auth (Firebase is not served; no network). signInWithCredential signs in the user that
// the credential's token names: the token is read as a JWT ID token whose payload claims (sub, name, email,
// picture) describe the user; a token that is no such JWT fails the sign-in. Keeps the current user; signs out.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * No server is asked and the token's signature and expiry are never checked here, whereas
     * Firebase Auth verifies the credential with its backend.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        final FirebaseUser user;
        try {
            String[] parts = credential.token.split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            String sub = claims.getString("sub");
            String name = claims.optString("name", null);
            String email = claims.optString("email", null);
            Uri photo = claims.has("picture") ? Uri.parse(claims.getString("picture")) : null;
            List<UserInfo> providers = new ArrayList<>();
            providers.add(new FirebaseUser(sub, name, email, photo, null));
            providers.add(new FirebaseUser(sub, name, email, photo, null));
            user = new FirebaseUser(sub, name, email, photo, providers);
        } catch (Exception e) {
            // Failure here is an IllegalArgumentException, where Firebase Auth reports a
            // FirebaseAuthInvalidCredentialsException.
            return Tasks.forException(new IllegalArgumentException(
                    "The supplied auth credential is malformed or has expired.", e));
        }
        synchronized (this) {
            currentUser = user;
        }
        // Tasks.forResult gives an already completed task, so listeners see the sign-in without
        // any asynchronous wait.
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
