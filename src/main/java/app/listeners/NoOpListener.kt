/*
 * Shared completion listener for Firebase database writes that ignores both the result and any
 * error.
 */
package app.listeners;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

public object NoOpListener : DatabaseReference.CompletionListener {

    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
        // No operation
    }
}
