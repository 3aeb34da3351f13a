/*
 * Dialog button handler that does nothing; reuse the shared INSTANCE instead of creating new ones.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CategoryEditNoopClickListener implements DialogInterface.OnClickListener {
    public static final CategoryEditNoopClickListener INSTANCE = new CategoryEditNoopClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
