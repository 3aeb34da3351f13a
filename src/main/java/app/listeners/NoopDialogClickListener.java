/*
 * A single shared dialog button handler that does nothing, leaving any dismissal to the dialog
 * itself.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoopDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoopDialogClickListener INSTANCE = new NoopDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
