/*
 * Shared, stateless dialog button handler that only dismisses the dialog it is called for,
 * whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SettingsDismissClickListener implements DialogInterface.OnClickListener {
    public static final SettingsDismissClickListener INSTANCE = new SettingsDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
