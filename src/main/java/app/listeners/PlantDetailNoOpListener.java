/*
 * Database completion callback that ignores the result, so a write using it neither reports
 * success nor shows an error; it fails only when the reference argument is null.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

public final class PlantDetailNoOpListener implements DatabaseReference.CompletionListener {
    public static final PlantDetailNoOpListener instance = new PlantDetailNoOpListener();

    @Override
    public final void onComplete(DatabaseError error, DatabaseReference reference) {
        Intrinsics.checkNotNullParameter(reference, "$noName_1");
    }
}
