/*
 * Finishes a Firebase sign-in for the given LoginFragment. On success it reads the signed-in user
 * from host.auth, builds a UserInfoModel and passes it to host.saveUserInfo. On failure it passes
 * the task exception's localized message to host.showError.
 */
package app.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import com.altanix.mynote.models.UserInfoModel;

import h.x.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AuthTaskListener implements OnCompleteListener<AuthResult> {

    public final LoginFragment host;

    public AuthTaskListener(LoginFragment host) {
        this.host = host;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        // A null task throws before any result is read.
        if (task == null) {
            Intrinsics.checkNotNullParameter(task, "task");
            throw null;
        } else {
            if (task.isSuccessful()) {
                // The user is read from the fragment's FirebaseAuth, not from the task result.
                // This relies on a successful task having set the current user.
                FirebaseUser user = host.auth.getCurrentUser();
                // User, display name and email must all be non-null. Any null ends in an exception
                // before saveUserInfo runs, so a provider account without a name or email saves
                // nothing.
                if (user == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(user, "mAuth.currentUser!!");
                    String displayName = user.getDisplayName();
                    if (displayName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        Intrinsics.checkExpressionValueIsNotNull(displayName, "user.displayName!!");
                        String userEmail = user.getEmail();
                        if (userEmail == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            Intrinsics.checkExpressionValueIsNotNull(userEmail, "user.email!!");
                            String rawUid = user.getUid();
                            Intrinsics.checkExpressionValueIsNotNull(rawUid, "user.uid");
                            // The stored id is the Firebase uid after conversion by
                            // AppUtils.documentKey, not the raw uid.
                            String uid = AppUtils.documentKey(rawUid);
                            // String.valueOf turns a null photo URL into the text "null" instead
                            // of throwing.
                            String photoUrl = String.valueOf(user.getPhotoUrl());
                            // The provider is recorded as "google", and the profile is the photo URL
                            // turned into a string.
                            host.saveUserInfo(new UserInfoModel(displayName, userEmail, "google", uid, photoUrl));
                        }
                    }
                }
            } else {
                // Failure path: the exception and its localized message must be non-null, or the
                // checks throw instead of showing an error.
                Exception exception = task.getException();
                if (exception == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(exception, "task.exception!!");
                    String exceptionMessage = exception.getLocalizedMessage();
                    Intrinsics.checkExpressionValueIsNotNull(exceptionMessage, "task.exception!!.localizedMessage");
                    host.showError(exceptionMessage);
                }
            }
        }

    }
}
