// Stand-in for com.google.firebase.auth.AuthCredential (not the real library): an opaque local
// credential made by GoogleAuthProvider or EmailAuthProvider, checked by
// FirebaseUser.reauthenticateAndRetrieveData().
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String email;

    AuthCredential(String provider, String email) {
        this.provider = provider;
        this.email = email;
    }
}
