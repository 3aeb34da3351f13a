/*
 * A single shared database write completion listener whose callback is empty, so any error passed
 * to it is dropped.
 */
package app.listeners;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

public final class MainNoOpListener implements DatabaseReference.CompletionListener {
    public static final MainNoOpListener instance = new MainNoOpListener();

    @Override
    public final void onComplete(DatabaseError error, DatabaseReference reference) {
    }
}
