package app.listeners;

import android.content.DialogInterface;

/**
 * Shared empty button handler for settings dialogs.
 */
public object SettingsNoOpDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Nothing to do; the dialog closes on its own
    }
}
