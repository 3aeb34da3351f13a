package app.listeners;

import android.content.DialogInterface;

// Dialog listener - just dismisses the search dialog
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    // Shared instance
    public static final DismissDialogListener instance = new DismissDialogListener();

    /**
     * The listener is stateless, so the single shared instance serves every dialog. Which button
     * was pressed is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
