/*
 * Shows an alert on the purchase screen with the given title and message. Its single OK button
 * leaves the purchase screen through PurchaseDialogClickListener.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import com.zenmevex.homegardeningapp.activities.PurchaseActivity;

public final class PurchaseAlertRunnable implements Runnable {

    public final PurchaseActivity activity;
    public final String title;
    public final String message;

    public PurchaseAlertRunnable(final PurchaseActivity purchaseActivity, final String title, final String message) {
        this.activity = purchaseActivity;
        this.title = title;
        this.message = message;
    }

    /**
     * Builds and shows a dialog, so it has to run on the UI thread. PurchaseResultHandler posts it
     * with runOnUiThread for that reason.
     */
    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.title);
        builder.setMessage(this.message);
        PurchaseDialogClickListener listener = new PurchaseDialogClickListener(this.activity);
        builder.setPositiveButton("OK", listener);
        builder.create().show();
    }

}
