package app.listeners;

import androidx.appcompat.app.AlertController;

import com.zenmevex.homegardeningapp.activities.PurchaseActivity;

/**
 * Builds and shows the purchase result alert. It is meant to run on the UI thread, where
 * PurchaseResultHandler posts it.
 */
public final class PurchaseAlertRunnable implements Runnable {

    public final PurchaseActivity activity;
    public final String title;
    public final String message;

    public PurchaseAlertRunnable(final PurchaseActivity purchaseActivity, final String title, final String message) {
        this.activity = purchaseActivity;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        d.b.b.e_2.a builder = new d.b.b.e_2.a(this.activity);
        AlertController.b_2 params = builder.a;
        params.d = this.title;
        params.f = this.message;
        // Pressing OK navigates back out of the purchase screen.
        PurchaseDialogClickListener listener = new PurchaseDialogClickListener(this.activity);
        params.g = "OK";
        params.h = listener;
        builder.a().show();
    }

}
