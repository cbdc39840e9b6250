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
        if (task == null) {
            Intrinsics.checkNotNullParameter(task, "task");
            throw null;
        } else {
            // On success the current user, display name and email must all be non-null, or the
            // listener throws.
            if (task.isSuccessful()) {
                FirebaseUser user = host.auth.getCurrentUser();
                if (user == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(user, "mAuth.currentUser!!");
                    LoginFragment fragment = host;
                    FirebaseUser firebaseUser = user;
                    String displayName = firebaseUser.getDisplayName();
                    if (displayName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        Intrinsics.checkExpressionValueIsNotNull(displayName, "user.displayName!!");
                        String userEmail = firebaseUser.getEmail();
                        if (userEmail == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            Intrinsics.checkExpressionValueIsNotNull(userEmail, "user.email!!");
                            String rawUid = firebaseUser.getUid();
                            Intrinsics.checkExpressionValueIsNotNull(rawUid, "user.uid");
                            String uid = AppUtils.documentKey(rawUid);
                            String userId = String.valueOf(user.getPhotoUrl());
                            // The provider is recorded as "google", and userId is user.f() turned
                            // into a string.
                            fragment.saveUserInfo(new UserInfoModel(displayName, userEmail, "google", uid, userId));
                        }
                    }
                }
            } else {
                // On failure the exception's localized message is shown; a missing exception
                // throws.
                LoginFragment fragment = host;
                Exception exception = task.getException();
                if (exception == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(exception, "task.exception!!");
                    String exceptionMessage = exception.getLocalizedMessage();
                    Intrinsics.checkExpressionValueIsNotNull(exceptionMessage, "task.exception!!.localizedMessage");
                    fragment.showError(exceptionMessage);
                }
            }
        }

    }
}
