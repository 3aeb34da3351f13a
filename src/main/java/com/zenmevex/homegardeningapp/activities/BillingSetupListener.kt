package com.zenmevex.homegardeningapp.activities

import e.b.a.a.c_2
import e.b.a.a.e_2

/**
 * Runs once the billing connection attempt finishes; its SKU decides whether to start a purchase
 * or re-check existing ones.
 */
class BillingSetupListener(private val sku: String,
                           private val activity: PurchaseActivity): c_2 {

    override fun a() {

    }

    override fun b(billingResult: e_2) {

        // Only a 0 (OK) response acts; other codes are ignored silently.
        if (billingResult.a == PurchaseActivity.NO_RESULT) {
            // without a SKU, re-check the purchases already made
            if(sku.isEmpty()){
                val pList = activity.billingClient.
                b("inapp").a
                if (pList != null && pList!!.size > 0) {
                    activity.handlePurchases(pList!!)
                }
            }else activity.launchPurchaseFlow(sku)
        }
    }

}
