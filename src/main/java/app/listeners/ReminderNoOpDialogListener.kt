package app.listeners;

import android.content.DialogInterface;

/**
 * Shared empty button handler for reminder dialogs.
 */
public object ReminderNoOpDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Nothing to do; the dialog closes on its own
    }
}
