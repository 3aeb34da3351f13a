// Stand-in for com.google.firebase.auth.FirebaseAuth (not the real library): a local,
// offline sign-in. The signed-in user (uid, e-mail, display name, sign-in provider) is kept in a
// private SharedPreferences file of the app, so a sign-in survives restarts as the real one does.
// The uid is derived from the lower-cased e-mail, so the same e-mail always gives the same user.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.standin.StandIn;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final String PREFS = "firebase_auth_stand_in";
    private static final String KEY_UID = "uid";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_NAME = "displayName";
    private static final String KEY_PROVIDER = "provider";

    private static FirebaseAuth instance;
    /** Used only when no Application exists (plain JVM). */
    private static final Map<String, String> memory = new HashMap<>();

    private final Context app;

    private FirebaseAuth(Context app) {
        this.app = app;
    }

    /** One instance per running Application (a new Robolectric test gets a fresh one). */
    public static synchronized FirebaseAuth getInstance() {
        Context app = StandIn.application();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    /** The signed-in user, or null when signed out. */
    public FirebaseUser getCurrentUser() {
        String uid = read(KEY_UID);
        if (uid == null) {
            return null;
        }
        return new FirebaseUser(uid, read(KEY_EMAIL), read(KEY_NAME), read(KEY_PROVIDER));
    }

    public void signOut() {
        if (app == null) {
            synchronized (memory) {
                memory.clear();
            }
        } else {
            prefs().edit().clear().commit();
        }
    }

    /**
     * Signs in, locally, the user of this e-mail (provider "password"); the stand-in keeps no
     * passwords, so any password is accepted. Used by the stand-in sign-in screen.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.trim().isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        String normalized = email.trim().toLowerCase(Locale.ROOT);
        int at = normalized.indexOf('@');
        String name = at > 0 ? normalized.substring(0, at) : normalized;
        String uid = UUID.nameUUIDFromBytes(("email:" + normalized).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        Map<String, String> user = new HashMap<>();
        user.put(KEY_UID, uid);
        user.put(KEY_EMAIL, normalized);
        user.put(KEY_NAME, name);
        user.put(KEY_PROVIDER, EmailAuthProvider.PROVIDER_ID);
        if (app == null) {
            synchronized (memory) {
                memory.clear();
                memory.putAll(user);
            }
        } else {
            SharedPreferences.Editor editor = prefs().edit().clear();
            for (Map.Entry<String, String> e : user.entrySet()) {
                editor.putString(e.getKey(), e.getValue());
            }
            editor.commit();
        }
        return Tasks.forResult(result(getCurrentUser()));
    }

    static AuthResult result(final FirebaseUser user) {
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        };
    }

    private String read(String key) {
        if (app == null) {
            synchronized (memory) {
                return memory.get(key);
            }
        }
        return prefs().getString(key, null);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
