/*
 * A single shared completion callback for database writes that ignores the outcome: errors are not
 * reported and success triggers nothing.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;


public final class EmptyEventListener implements DatabaseReference.CompletionListener {
    public static final EmptyEventListener INSTANCE = new EmptyEventListener();

    @Override
    public final void onComplete(DatabaseError error, DatabaseReference reference) {
        // Only the reference is required to be non-null; the error argument is never inspected.
        Intrinsics.checkNotNullParameter(reference, "$noName_1");
    }
}
