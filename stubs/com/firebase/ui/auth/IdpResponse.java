// Stand-in for com.firebase.ui.auth.IdpResponse (not the real FirebaseUI library): reads the
// result that StubSignInActivity returns (the e-mail signed in and its provider "password").
// A cancelled sign-in returns no data, so fromResultIntent() gives null, as in the real library.
package com.firebase.ui.auth;

import android.content.Intent;

public final class IdpResponse {
    static final String EXTRA_EMAIL = "com.firebase.ui.auth.standin.EMAIL";
    static final String EXTRA_PROVIDER = "com.firebase.ui.auth.standin.PROVIDER";

    private final String email;
    private final String providerType;

    private IdpResponse(String email, String providerType) {
        this.email = email;
        this.providerType = providerType;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA_PROVIDER)) {
            return null;
        }
        return new IdpResponse(resultIntent.getStringExtra(EXTRA_EMAIL), resultIntent.getStringExtra(EXTRA_PROVIDER));
    }

    static Intent toIntent(String email, String providerType) {
        return new Intent().putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_PROVIDER, providerType);
    }

    public boolean isSuccessful() {
        return getError() == null;
    }

    /** The stand-in screen never fails (it is cancelled or it succeeds), so this is always null. */
    public FirebaseUiException getError() {
        return null;
    }

    public String getEmail() {
        return email;
    }

    public String getProviderType() {
        return providerType;
    }
}
