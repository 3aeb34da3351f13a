// Stand-in for com.google.firebase.auth.UserInfo (not the real library): the profile fields of a
// user or of one of its sign-in providers, as returned by FirebaseUser.getProviderData().
package com.google.firebase.auth;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getEmail();

    String getDisplayName();
}
