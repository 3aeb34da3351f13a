// Stand-in for com.google.firebase.auth.AuthResult (not the real library): the result of a local
// sign-in or re-authentication, giving the signed-in user.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
