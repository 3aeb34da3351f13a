// Stand-in for com.firebase.ui.auth.AuthUI (not the real FirebaseUI library): its sign-in intent
// opens StubSignInActivity, a plain local screen that signs in a user by the e-mail typed;
// signOut() signs the local user out and returns a completed Task.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.standin.StandIn;

import java.util.List;

public final class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** Signs the local user out; the task is already complete and successful. */
    public Task<Void> signOut(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    /** A sign-in method to offer on the sign-in screen (the stand-in screen offers e-mail only). */
    public static final class IdpConfig {
        private IdpConfig() {
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }

        public static final class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    /** Builds the intent that opens StubSignInActivity. */
    public static final class SignInIntentBuilder {
        private SignInIntentBuilder() {
        }

        /** The stand-in screen offers e-mail sign-in only; the list is accepted and ignored. */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            return this;
        }

        public Intent build() {
            Context app = StandIn.application();
            if (app == null) {
                throw new IllegalStateException("No Application to start the sign-in screen from");
            }
            return new Intent(app, StubSignInActivity.class);
        }
    }
}
