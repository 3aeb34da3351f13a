// Stand-in for com.google.firebase.auth.GetTokenResult (not the real library): carries the sign-in
// provider of the local user ("password" for the stand-in e-mail sign-in). No real token exists.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String signInProvider;

    GetTokenResult(String signInProvider) {
        this.signInProvider = signInProvider;
    }

    public String getSignInProvider() {
        return signInProvider;
    }
}
