package app.login;

import a.f.a.a.k.h_2;
import a.f.c.m.b0.b0;
import a.f.c.m.o;

import com.altanix.mynote.models.UserInfoModel;

import h.x.w;

import k.o.b.e;

public final class AuthTaskListener<TResult> implements a.f.a.a.k.c<a.f.c.m.c> {

    public final LoginFragment host;

    public AuthTaskListener(LoginFragment host) {
        this.host = host;
    }

    @Override
    public final void a(h_2<a.f.c.m.c> task) {
        if (task == null) {
            e.a("task");
            throw null;
        } else {
            // On success the current user, display name and email must all be non-null, or the
            // listener throws.
            if (task.d()) {
                o user = host.auth.b();
                if (user == null) {
                    e.a();
                    throw null;
                } else {
                    e.a(user, "mAuth.currentUser!!");
                    LoginFragment fragment = host;
                    b0 firebaseUser = (b0)user;
                    String displayName = firebaseUser.f.g;
                    if (displayName == null) {
                        e.a();
                        throw null;
                    } else {
                        e.a(displayName, "user.displayName!!");
                        String userEmail = firebaseUser.f.j;
                        if (userEmail == null) {
                            e.a();
                            throw null;
                        } else {
                            e.a(userEmail, "user.email!!");
                            String rawUid = firebaseUser.f.e;
                            e.a(rawUid, "user.uid");
                            String uid = w.k(rawUid);
                            String userId = String.valueOf(user.f());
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
                Exception exception = task.a();
                if (exception == null) {
                    e.a();
                    throw null;
                } else {
                    e.a(exception, "task.exception!!");
                    String exceptionMessage = exception.getLocalizedMessage();
                    e.a(exceptionMessage, "task.exception!!.localizedMessage");
                    fragment.showError(exceptionMessage);
                }
            }
        }

    }
}
