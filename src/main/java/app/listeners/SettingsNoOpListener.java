/*
 * A single shared database write completion listener whose callback is empty, so the error and
 * reference it receives are ignored.
 */
package app.listeners;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

public final class SettingsNoOpListener implements DatabaseReference.CompletionListener {
    public static final SettingsNoOpListener instance = new SettingsNoOpListener();

    @Override
    public final void onComplete(DatabaseError error, DatabaseReference reference) {
    }
}
