package com.zenmevex.homegardeningapp.activities

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Runs once the billing connection attempt finishes; its SKU decides whether to start a purchase
 * or re-check existing ones.
 */
class BillingSetupListener(private val sku: String,
                           private val activity: PurchaseActivity): BillingClientStateListener {

    override fun onBillingServiceDisconnected() {

    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {

        // Only a 0 (OK) response acts; any other code (e.g. no Play Store) says billing is unavailable.
        if (billingResult.responseCode == PurchaseActivity.NO_RESULT) {
            // without a SKU, re-check the purchases already made
            if(sku.isEmpty()){
                val pList = activity.billingClient.
                queryPurchases("inapp").purchasesList
                if (pList != null && pList!!.size > 0) {
                    activity.handlePurchases(pList!!)
                }
            }else activity.launchPurchaseFlow(sku)
        } else activity.showSnackbar("Error : Billing unavailable")
    }

}
