// Stand-in for com.firebase.ui.auth.AuthUI (not the real FirebaseUI library): its sign-in intent
// opens StubSignInActivity, a plain local screen that signs in a user by the e-mail typed;
// signOut() signs the local user out and returns a completed Task.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.standin.StandIn;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {
    public static final int NO_LOGO = -1;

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

    /** A sign-in method offered on the sign-in screen (the stand-in screen offers e-mail only). */
    public static final class IdpConfig {
        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static class Builder {
            private final String providerId;

            protected Builder(String providerId) {
                this.providerId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }

        public static final class EmailBuilder extends Builder {
            public EmailBuilder() {
                super(EmailAuthProvider.PROVIDER_ID);
            }
        }

        public static final class GoogleBuilder extends Builder {
            public GoogleBuilder() {
                super(GoogleAuthProvider.PROVIDER_ID);
            }
        }

        public static final class PhoneBuilder extends Builder {
            public PhoneBuilder() {
                super("phone");
            }
        }
    }

    /** Builds the intent that opens StubSignInActivity. */
    public static final class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();
        private int logo = NO_LOGO;
        private int theme = 0;

        private SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            providers.addAll(idpConfigs);
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /** No credential store exists here; the setting is accepted and ignored. */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        /** The stand-in screen shows no terms; the links are accepted and ignored. */
        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            return this;
        }

        public Intent build() {
            Context app = StandIn.application();
            if (app == null) {
                throw new IllegalStateException("No Application to start the sign-in screen from");
            }
            return new Intent(app, StubSignInActivity.class)
                    .putExtra(StubSignInActivity.EXTRA_LOGO, logo)
                    .putExtra(StubSignInActivity.EXTRA_THEME, theme);
        }
    }
}
