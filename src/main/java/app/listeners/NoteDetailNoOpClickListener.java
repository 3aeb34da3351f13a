/*
 * A single shared dialog click listener with an empty handler, for buttons that need no action.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoteDetailNoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoteDetailNoOpClickListener instance = new NoteDetailNoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
