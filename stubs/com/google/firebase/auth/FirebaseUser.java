// Stand-in for Firebase Auth's FirebaseUser (Firebase is not served): a user's profile and its provider entries
// (entry 0 is Firebase's own, entry 1 the sign-in provider's, as Firebase lists them).
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * Concrete here, where Firebase's FirebaseUser is abstract and has more members, such as
 * isAnonymous and getIdToken.
 */
public class FirebaseUser implements UserInfo {
    private final String uid;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;
    private final List<UserInfo> providerData;

    FirebaseUser(String uid, String displayName, String email, Uri photoUrl, List<UserInfo> providerData) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.providerData = providerData;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData != null ? providerData : Collections.<UserInfo>emptyList();
    }
}
