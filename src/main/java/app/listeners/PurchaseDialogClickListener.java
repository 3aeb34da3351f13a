/*
 * Dialog button listener that calls onBackPressed on the purchase activity for whichever button is
 * pressed, so confirming the alert also leaves that screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zenmevex.homegardeningapp.activities.PurchaseActivity;

public final class PurchaseDialogClickListener implements DialogInterface.OnClickListener {

    public final PurchaseActivity activity;

    public PurchaseDialogClickListener(final PurchaseActivity purchaseActivity) {
        this.activity = purchaseActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.onBackPressed();
    }

}
