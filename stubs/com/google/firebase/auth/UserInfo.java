// Stand-in for Firebase Auth's UserInfo (Firebase is not served): one provider's profile of a user.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Firebase's UserInfo also has getProviderId.
 */
public interface UserInfo {
    String getUid();

    String getDisplayName();

    String getEmail();

    Uri getPhotoUrl();
}
