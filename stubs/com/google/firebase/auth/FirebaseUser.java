// Stand-in for com.google.firebase.auth.FirebaseUser (not the real library): the local user kept
// by the FirebaseAuth stand-in. Tokens, re-authentication and delete complete at once, locally.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final String signInProvider;

    FirebaseUser(String uid, String email, String displayName, String signInProvider) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.signInProvider = signInProvider;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** A completed task whose result names the sign-in provider; fails once signed out. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (!isCurrent()) {
            return Tasks.forException(new FirebaseException("The user is no longer signed in."));
        }
        return Tasks.forResult(new GetTokenResult(signInProvider));
    }

    public Task<AuthResult> reauthenticateAndRetrieveData(AuthCredential credential) {
        Exception error = check(credential);
        return error == null ? Tasks.forResult(FirebaseAuth.result(this)) : Tasks.<AuthResult>forException(error);
    }

    /** Null when the credential re-authenticates this user: the user is still signed in and an
     * e-mail credential names this user's e-mail. Google credentials cannot be checked here. */
    private Exception check(AuthCredential credential) {
        if (credential == null) {
            throw new NullPointerException("credential");
        }
        if (!isCurrent()) {
            return new FirebaseException("The user is no longer signed in.");
        }
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)
                && (credential.email == null || !credential.email.trim().equalsIgnoreCase(email))) {
            return new FirebaseException("The supplied credentials do not correspond to the previously signed in user.");
        }
        return null;
    }

    /** Deletes this local user; the stand-in keeps only the signed-in user, so it is signed out. */
    public Task<Void> delete() {
        if (!isCurrent()) {
            return Tasks.forException(new FirebaseException("The user is no longer signed in."));
        }
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    private boolean isCurrent() {
        FirebaseUser current = FirebaseAuth.getInstance().getCurrentUser();
        return current != null && current.uid.equals(uid);
    }
}
