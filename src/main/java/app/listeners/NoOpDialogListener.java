/*
 * A single shared dialog button listener that does nothing, for buttons that need no action of
 * their own.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
