/*
 * Handles a SKU details query for the purchase screen: on a success code it starts the purchase
 * flow for the first returned SKU, and on any other code it shows a connection error snackbar.
 */
package app.listeners;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.zenmevex.homegardeningapp.activities.PurchaseActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSkuHandler {

    public final PurchaseActivity activity;

    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        PurchaseActivity activity = this.activity;
        int unused = PurchaseActivity.NO_RESULT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "responseCode");
        int responseCode = billingResult.getResponseCode();
        // Code 0 is BillingResponseCode.OK; with OK but a null or empty list nothing happens and
        // no message is shown.
        if (responseCode == 0) {
            if (list != null && list.size() > 0) {
                // Only the first SKU is used, and any further entries are ignored.
                SkuDetails skuDetails = list.get(0);
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                Intrinsics.checkNotNullExpressionValue(params, "newBuilder()\n                        .setSkuDetails(skuDetailsList[0])\n                        .build()");
                BillingClient client = activity.billingClient;
                // billingClient must be set before this callback arrives; otherwise an
                // UninitializedPropertyAccessException is thrown and no flow is launched.
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                client.launchBillingFlow(activity, params);
            }
            return;
        }
        activity.showSnackbar("Error : Unable to connect to Server");
    }

    public BillingSkuHandler(PurchaseActivity purchaseActivity) {
        this.activity = purchaseActivity;
    }
}
