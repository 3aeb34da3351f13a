package app.listeners;

import android.content.DialogInterface;

/**
 * Shared stateless instance. Use INSTANCE instead of creating new ones.
 */
public final class PlantEditNoOpClickListener implements DialogInterface.OnClickListener {
    public static final PlantEditNoOpClickListener INSTANCE = new PlantEditNoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes by itself
    }
}
