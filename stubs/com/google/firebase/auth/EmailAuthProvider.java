// Stand-in for com.google.firebase.auth.EmailAuthProvider (not the real library): makes a local
// e-mail credential; re-authentication with it succeeds when the e-mail is the signed-in user's
// (passwords are not kept by the stand-in).
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        if (email == null || email.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return new AuthCredential(PROVIDER_ID, email);
    }
}
