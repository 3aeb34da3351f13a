/*
 * A shared, stateless dialog button listener that does nothing beyond the dialog's own dismissal.
 */
package app.listeners;

import android.content.DialogInterface;

public final class EmptyDialogListener implements DialogInterface.OnClickListener {

    public static final EmptyDialogListener INSTANCE = new EmptyDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) { }

}
