/*
 * A single shared dialog click listener with an empty handler, for buttons that need no action.
 */
package app.listeners;

import android.content.DialogInterface;

public final class PlantsListNoOpClickListener implements DialogInterface.OnClickListener {
    public static final PlantsListNoOpClickListener instance = new PlantsListNoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
