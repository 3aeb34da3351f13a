/*
 * Turns the billing library's result for one purchase into user feedback. On a successful response
 * it records the purchase's first SKU and a success flag on PurchaseActivity, picks a confirmation
 * text for that SKU, and shows it in an alert on the UI thread. Any other response code changes no
 * state and shows nothing here. Each instance keeps the Purchase it was built with, so it serves
 * that single purchase.
 */
package app.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zenmevex.homegardeningapp.activities.PurchaseActivity;

public final class PurchaseResultHandler {

    public final PurchaseActivity activity;
    public final Purchase purchase;

    public PurchaseResultHandler(final PurchaseActivity purchaseActivity, final Purchase purchase) {
        this.activity = purchaseActivity;
        this.purchase = purchase;
    }

    /**
     * The second argument is unused. Only the response code and the stored purchase decide what
     * happens.
     */
    public final void handleBillingResult(final BillingResult billingResult,
                                          final String ignored) {
        // Response code 0 is BillingResponseCode.OK in the Play Billing library. Every other code
        // skips the whole method body.
        if (billingResult.getResponseCode() == 0) {
            // Only the first SKU of the purchase is read, so a purchase covering several SKUs is
            // reported by its first one.
            Object firstSku = this.purchase.getSkus().get(0);
            String sku = (String) firstSku;
            // The SKU and the success flag are set on the activity before the alert is posted, so
            // they are in place by the time the user dismisses it.
            this.activity.setSelectedSku(sku);
            this.activity.setPurchaseSucceeded(true);
            String message;
            // The string switch matches the exact SKU text, and each listed SKU maps to a message
            // naming the added allowance. For example, home_gardening_add_5_notes gives the text
            // about 5 more notes.
            switch (sku) {
                case "home_gardening_add_10_favorites":
                    message = "Now, you can add 10 more plants in MyGarden.";
                    break;
                case "home_gardening_add_1_reminder":
                    message = "Now, you can add 1 more reminder.";
                    break;
                case "home_gardening_add_1_note":
                    message = "Now, you can add 1 more note.";
                    break;
                case "home_gardening_add_1_category":
                    message = "Now, you can add 1 more category.";
                    break;
                case "home_gardening_add_5_reminders":
                    message = "Now, you can add 5 more reminders.";
                    break;
                case "home_gardening_enable_backup":
                    message = "Backup & Restore feature has been enabled successfully.";
                    break;
                case "home_gardening_add_5_plants":
                    message = "Now, you can add 5 more plants.";
                    break;
                case "home_gardening_add_1_favorite":
                    message = "Now, you can add 1 more plant in MyGarden.";
                    break;
                // The four donation SKUs all share the same thank-you text.
                case "home_gardening_app_donation_medium":
                    message = "With each donation we receive, we become all that much closer to our goal. Thank you for making a difference through your compassion and generosity.";
                    break;
                case "home_gardening_add_5_categories":
                    message = "Now, you can add 5 more categories.";
                    break;
                case "home_gardening_add_10_plants":
                    message = "Now, you can add 10 more plants.";
                    break;
                case "home_gardening_add_10_categories":
                    message = "Now, you can add 10 more categories.";
                    break;
                case "home_gardening_add_5_favorites":
                    message = "Now, you can add 5 more plants in MyGarden.";
                    break;
                case "home_gardening_add_5_notes":
                    message = "Now, you can add 5 more notes.";
                    break;
                case "home_gardening_add_10_reminders":
                    message = "Now, you can add 10 more reminders.";
                    break;
                case "home_gardening_app_donation_large":
                    message = "With each donation we receive, we become all that much closer to our goal. Thank you for making a difference through your compassion and generosity.";
                    break;
                case "home_gardening_app_donation_small":
                    message = "With each donation we receive, we become all that much closer to our goal. Thank you for making a difference through your compassion and generosity.";
                    break;
                case "home_gardening_add_1_plant":
                    message = "Now, you can add 1 more plant.";
                    break;
                case "home_gardening_add_10_notes":
                    message = "Now, you can add 10 more notes.";
                    break;
                case "home_gardening_app_donation_extra_large":
                    message = "With each donation we receive, we become all that much closer to our goal. Thank you for making a difference through your compassion and generosity.";
                    break;
                // An SKU not listed here still counts as a success, with the success flag already
                // set, and gets the generic claim message.
                default:
                    message = "Please proceed to claim it.";
                    break;
            }
            // runOnUiThread makes sure the dialog is built on the main thread, whichever thread
            // delivers this result.
            this.activity.runOnUiThread(new PurchaseAlertRunnable(this.activity, "Transaction Completed!", message));
        }
    }

}
