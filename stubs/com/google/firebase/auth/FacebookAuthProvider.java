// Stand-in for Firebase Auth's FacebookAuthProvider (Firebase is not served): a credential from a Facebook token.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
