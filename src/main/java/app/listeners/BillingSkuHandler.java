package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.zenmevex.homegardeningapp.activities.PurchaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On a successful SKU query, launches the purchase flow for the first SKU. On a failed query,
 * shows a snackbar.
 */
public final class BillingSkuHandler {

    public final PurchaseActivity activity;

    public final void onSkuDetailsResponse(e.b.a.a.e_2 billingResult, List<SkuDetails> list) {
        PurchaseActivity activity = this.activity;
        int unused = PurchaseActivity.NO_RESULT;
        g.j.b.j_2.e(activity, "this$0");
        g.j.b.j_2.e(billingResult, "responseCode");
        int responseCode = billingResult.a;
        // Only response code 0 continues. A null or empty list then returns silently.
        if (responseCode == 0) {
            if (list != null && list.size() > 0) {
                SkuDetails skuDetails = list.get(0);
                // The list always holds exactly one entry, so the emptiness and multi-SKU checks
                // cannot fail. A null first entry still throws.
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);
                if (skuDetailsList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                for (int index = 0; index < skuDetailsList.size(); index++) {
                    if (skuDetailsList.get(index) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // SKUs of type play_pass_subs are exempt from the type and package matching below.
                if (skuDetailsList.size() > 1) {
                    SkuDetails first = skuDetailsList.get(0);
                    String firstType = first.b();
                    for (int index = 0; index < skuDetailsList.size(); index++) {
                        SkuDetails other = skuDetailsList.get(index);
                        if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                && !firstType.equals(other.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = first.c();
                    for (int index = 0; index < skuDetailsList.size(); index++) {
                        SkuDetails other = skuDetailsList.get(index);
                        if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                && !firstPackage.equals(other.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                e.b.a.a.d_2 params = new e.b.a.a.d_2();
                // True when the first SKU's c() is non-empty. This alone makes the extra-params
                // check below demand clientImpl.j.
                params.a = !skuDetailsList.get(0).c().isEmpty();
                params.b = null;
                params.d = null;
                params.c = null;
                params.e = 0;
                params.f = skuDetailsList;
                params.g = false;
                g.j.b.j_2.d(params, "newBuilder()\n                        .setSkuDetails(skuDetailsList[0])\n                        .build()");
                e.b.a.a.a client = activity.billingClient;
                if (client == null) {
                    g.j.b.j_2.j("billingClient");
                    throw null;
                }
                // The cast requires billingClient to be a b_2 instance. Any other implementation
                // throws ClassCastException.
                e.b.a.a.b_2 clientImpl = (e.b.a.a.b_2) client;
                e.b.a.a.e_2 result;
                resultBlock: {
                    // Falls through to the disconnected result when the client is not ready or launching fails.
                    disconnected: {
                        if (clientImpl.a()) {
                            ArrayList<SkuDetails> skus = new ArrayList<>();
                            skus.addAll(params.f);
                            SkuDetails firstSku = skus.get(0);
                            String skuType = firstSku.b();
                            // A subscription needs clientImpl.h. Otherwise l.l is reported and no
                            // flow starts.
                            if (skuType.equals("subs") && !clientImpl.h) {
                                e.h.a.c.g.k.a.f("BillingClient", "Current client doesn't support subscriptions.");
                                result = e.b.a.a.l.l;
                                break resultBlock;
                            }
                            // Any extra parameter, including a non-empty c(), requires
                            // clientImpl.j.
                            if ((params.g || params.b != null || params.d != null || params.e != 0 || params.a)
                                    && !clientImpl.j) {
                                e.h.a.c.g.k.a.f("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                result = e.b.a.a.l.f;
                                break resultBlock;
                            }
                            if (skus.size() > 1 && !clientImpl.o) {
                                e.h.a.c.g.k.a.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                result = e.b.a.a.l.m;
                                break resultBlock;
                            }
                            // Joins entries with ", " and no trailing separator, e.g. three SKUs
                            // give "x, y, z". Used only in log text.
                            String skuList = "";
                            for (int index = 0; index < skus.size(); index++) {
                                String prefix = String.valueOf(skuList);
                                String item = String.valueOf(skus.get(index));
                                skuList = e.b.c.a.a.p(new StringBuilder(prefix.length() + item.length()), prefix, item);
                                if (index < skus.size() - 1) {
                                    skuList = String.valueOf(skuList).concat(", ");
                                }
                            }
                            int skuListLength = String.valueOf(skuList).length();
                            // 41 is the length of the fixed text: "Constructing buy intent for "
                            // is 28 characters and ", item type: " is 13.
                            e.h.a.c.g.k.a.e("BillingClient",
                                    new StringBuilder(skuListLength + 41 + skuType.length())
                                    .append("Constructing buy intent for ").append(skuList)
                                    .append(", item type: ").append(skuType).toString());
                            Callable callable;
                            // With j, a full parameter bundle goes to w. Without it, q receives
                            // only the first SKU and its type.
                            if (clientImpl.j) {
                                boolean apiV9Supported = clientImpl.k;
                                boolean pendingPurchasesEnabled = clientImpl.p;
                                Bundle bundle = e.b.c.a.a.G("playBillingLibraryVersion", clientImpl.b);
                                int prorationMode = params.e;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(params.b)) {
                                    bundle.putString("accountId", params.b);
                                }
                                if (!TextUtils.isEmpty(params.d)) {
                                    bundle.putString("obfuscatedProfileId", params.d);
                                }
                                if (params.g) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(params.c)) {
                                    bundle.putString("oldSkuPurchaseToken", params.c);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // Pending purchases are enabled only when both k and p are set.
                                if (apiV9Supported && pendingPurchasesEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasSerializedDocId = false;
                                // offerIdTokens, offerIds, offerTypes and serializedDocIds get one
                                // entry per SKU, empty or 0 included, so index i matches SKU i.
                                // skuDetailsTokens skips empty tokens and may be shorter.
                                for (int index = 0; index < skus.size(); index++) {
                                    SkuDetails sku = skus.get(index);
                                    if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                    }
                                    String originalJson = sku.a;
                                    String offerIdToken = "";
                                    // Unparseable JSON leaves the token empty instead of aborting
                                    // the purchase.
                                    try {
                                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                    } catch (JSONException ignored) {
                                    }
                                    String offerId = sku.b.optString("offer_id");
                                    int offerType = sku.b.optInt("offer_type");
                                    String serializedDocId = sku.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }
                                // Each list is sent only if at least one SKU had a non-empty or
                                // non-zero value.
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    // Offer ID tokens need m. Without it, the flow stops with l.g
                                    // before anything is launched.
                                    if (!clientImpl.m) {
                                        result = e.b.a.a.l.g;
                                        break resultBlock;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocId) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                boolean hasSkuPackageName;
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    bundle.putString("skuPackageName", firstSku.c());
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // The first SKU travels separately, so extras start at index 1.
                                // For example, three SKUs give two entries in each list.
                                if (skus.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                    for (int index = 1; index < skus.size(); index++) {
                                        additionalSkus.add(skus.get(index).a());
                                        additionalSkuTypes.add(skus.get(index).b());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                // The proxy package comes from the launching intent. Its version
                                // is looked up, or set to "package not found" if it is not
                                // installed.
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                clientImpl.e_4.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException notFound) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // The API level is 15 when n is set and skuPackageName was added.
                                // Otherwise it is 9 with k. Otherwise it is 7 when g is set, else
                                // 6.
                                int apiVersion;
                                if (clientImpl.n && hasSkuPackageName) {
                                    apiVersion = 15;
                                } else if (clientImpl.k) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = params.g ? 7 : 6;
                                }
                                callable = new e.b.a.a.w(clientImpl, apiVersion, firstSku, skuType, params, bundle);
                            } else {
                                callable = new e.b.a.a.q(clientImpl, firstSku, skuType);
                            }
                            // Both the submission and the wait below are bounded by 5000 ms.
                            Future future = clientImpl.f(callable, 5000L, null, clientImpl.c);
                            try {
                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int buyResponseCode = e.h.a.c.g.k.a.a(response, "BillingClient");
                                e.h.a.c.g.k.a.d(response, "BillingClient");
                                // A non-zero code is reported through d with that code, and
                                // nothing is launched.
                                if (buyResponseCode != 0) {
                                    e.h.a.c.g.k.a.f("BillingClient",
                                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                            .append(buyResponseCode).toString());
                                    e.b.a.a.e_2 errorResult = new e.b.a.a.e_2();
                                    errorResult.a = buyResponseCode;
                                    clientImpl.d(errorResult);
                                    return;
                                }
                                // The BUY_INTENT pending intent is handed to ProxyBillingActivity,
                                // which the activity then starts.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException timeout) {
                                int length = String.valueOf(skuList).length();
                                e.h.a.c.g.k.a.f("BillingClient",
                                        new StringBuilder(length + 68)
                                        .append("Time out while launching billing flow: ; for sku: ").append(skuList)
                                        .append("; try to reconnect").toString());
                                result = e.b.a.a.l.k;
                                break resultBlock;
                            } catch (Exception failure) {
                                int length = String.valueOf(skuList).length();
                                e.h.a.c.g.k.a.f("BillingClient",
                                        new StringBuilder(length + 69)
                                        .append("Exception while launching billing flow: ; for sku: ").append(skuList)
                                        .append("; try to reconnect").toString());
                                break disconnected;
                            }
                            e.b.a.a.e_2 okResult = e.b.a.a.l.i;
                            return;
                        }
                    }
                    result = e.b.a.a.l.j;
                }
                // Every early exit through resultBlock is reported here through d.
                clientImpl.d(result);
            }
            return;
        }
        // Reached only when the SKU query returned a non-zero code.
        activity.showSnackbar("Error : Unable to connect to Server");
    }

    public BillingSkuHandler(PurchaseActivity purchaseActivity) {
        this.activity = purchaseActivity;
    }
}
