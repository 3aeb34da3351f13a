/*
 * Shows a list of in-app products picked by the "arg_type_purchase" extra and runs the Google Play
 * Billing flow for the one the user taps. onCreate builds a header and package list, then calls
 * connectBilling(""), and BillingSetupListener re-checks purchases already made because the SKU is
 * empty. A tap reaches onMoved, which either queries SKU details through BillingSkuHandler or
 * reconnects with that SKU so the setup listener starts the flow. Play reports results to
 * onPurchasesUpdated, which sends them to handlePurchases to check the signature and consume them
 * through PurchaseResultHandler. On back, the activity returns selectedSku and whether
 * purchaseSucceeded was set.
 */
package com.zenmevex.homegardeningapp.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.Purchase
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.zenmevex.homegardeningapp.R
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.firebase.ui.auth.AuthUI
import app.databinding.ListFabBinding
import app.image.loader.AppPrefs
import app.image.loader.SignatureVerifier
import app.listeners.BillingSkuHandler
import app.listeners.PurchaseClickListener
import app.listeners.PurchaseLoginListener
import app.listeners.PurchaseResultHandler
import app.model.DonationHeaderModel
import app.model.InfoModel
import app.model.PurchaseModel
import app.ui.adapter.DonationListAdapter
import app.ui.listener.MoveListener
import java.io.IOException

/**
 * Acts as the MoveListener for list taps and as the PurchasesUpdatedListener set on every billing
 * client that connectBilling builds.
 */
class PurchaseActivity: AppCompatActivity(), MoveListener, PurchasesUpdatedListener {

    companion object {
        /**
         * The value 0 serves both as the Play Billing OK response code checked in
         * BillingSetupListener and as the result code returned on back, where it equals
         * Activity.RESULT_CANCELED.
         */
        const val NO_RESULT = 0
    }

    lateinit var binding: ListFabBinding
    private var adapter: DonationListAdapter? = null
    /**
     * Replaced by every connectBilling call; it is lateinit, so launchPurchaseFlow and onMoved
     * only work after onCreate has called connectBilling.
     */
    lateinit var billingClient: BillingClient
    lateinit var purchaseList : ArrayList<PurchaseModel>
    lateinit var header: DonationHeaderModel
    /**
     * Holds the extra that chooses both the title and the package list; it is "purchase_donation"
     * when the extra is absent.
     */
    var purchaseType: String = ""
    var selectedSku: String = ""
    /**
     * Set only by onActivityResult; onBackPressed turns it into RESULT_OK.
     */
    var purchaseSucceeded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListFabBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Config the RecyclerView
        binding.recyclerView.setHasFixedSize(true)

        // The floating button gets its own click listener, separate from the list rows.
        binding.fab.setOnClickListener(PurchaseClickListener(this))
        val user = FirebaseAuth.getInstance().currentUser
        // With no signed-in Firebase user, the sign-out completion goes to PurchaseLoginListener
        // with this activity.
        if (user == null) {
            AuthUI.getInstance().signOut(this).addOnCompleteListener(PurchaseLoginListener(this))
        } else {
            user.uid
        }

        header = DonationHeaderModel()
        purchaseList = arrayListOf()
        purchaseType = intent.getStringExtra("arg_type_purchase") ?: "purchase_donation"
        // The "Type_Favorites" title matches the plants title, but its packages below use the
        // favorite SKUs. For example, an intent without the extra gives "Support Us".
        title = when(purchaseType){
            "Type_Reminders" -> "Add More Reminders"
            "Type_Plants" -> "Add More Plants"
            "Type_Favorites" -> "Add More Plants"
            "Type_Notes" -> "Add More Notes"
            "Type_Categories" -> "Add More Categories"
            "type_backup" -> "Enable Backup & Restore"
            else -> "Support Us"
        }

        // Every branch sets a header and adds at least one PurchaseModel, so the list is never
        // empty when onCreate leaves. The last argument is the Play SKU that handlePurchases must
        // recognise.
        purchaseList.apply {
            when(purchaseType){
                "Type_Reminders" -> {
                    header = DonationHeaderModel(
                        1,"", "Please select the package below to add more reminders."
                    )
                    add(PurchaseModel(1, "Package: One Reminder", "Tap here to purchase it.", "home_gardening_add_1_reminder"))
                    add(PurchaseModel(2, "Package: Five Reminders", "Tap here to purchase it.", "home_gardening_add_5_reminders"))
                    add(PurchaseModel(3, "Package: Ten Reminders", "Tap here to purchase it.", "home_gardening_add_10_reminders"))
                }
                "Type_Plants" -> {
                    header = DonationHeaderModel(
                        1,"", "Please select the package below to add more plants."
                    )
                    add(PurchaseModel(1, "Package: One Plant", "Tap here to purchase it.", "home_gardening_add_1_plant"))
                    add(PurchaseModel(2, "Package: Five Plants", "Tap here to purchase it.", "home_gardening_add_5_plants"))
                    add(PurchaseModel(3, "Package: Ten Plants", "Tap here to purchase it.", "home_gardening_add_10_plants"))
                }
                "Type_Favorites" -> {
                    header = DonationHeaderModel(
                        1,"", "Please select the package below to add more plants in My Garden."
                    )
                    add(PurchaseModel(1, "Package: One Plant", "Tap here to purchase it.", "home_gardening_add_1_favorite"))
                    add(PurchaseModel(2, "Package: Five Plants", "Tap here to purchase it.", "home_gardening_add_5_favorites"))
                    add(PurchaseModel(3, "Package: Ten Plants", "Tap here to purchase it.", "home_gardening_add_10_favorites"))
                }

                "Type_Notes" -> {
                    header = DonationHeaderModel(
                        1,"", "Please select the package below to add more notes."
                    )
                    add(PurchaseModel(1, "Package: One Note", "Tap here to purchase it.", "home_gardening_add_1_note"))
                    add(PurchaseModel(2, "Package: Five Notes", "Tap here to purchase it.", "home_gardening_add_5_notes"))
                    add(PurchaseModel(3, "Package: Ten Notes", "Tap here to purchase it.", "home_gardening_add_10_notes"))
                }

                "type_backup" -> {
                    header = DonationHeaderModel(
                        1,"", "Please select the package below to enable Backup & Restore  feature."
                    )
                    add(PurchaseModel(1, "Package: Enable Backup & Restore", "Tap here to purchase it.",
                        "home_gardening_enable_backup"
                    ))
                }

                "Type_Categories" -> {
                    header = DonationHeaderModel(
                        1,"", "Please select the package below to add more categories."
                    )
                    add(PurchaseModel(1, "Package: One Category", "Tap here to purchase it.", "home_gardening_add_1_category"))
                    add(PurchaseModel(2, "Package: Five Categories", "Tap here to purchase it.", "home_gardening_add_5_categories"))
                    add(PurchaseModel(3, "Package: Ten Categories", "Tap here to purchase it.", "home_gardening_add_10_categories"))
                }

                else -> {
                    header = DonationHeaderModel(
                        1,"", getString(R.string.donation_text)
                    )
                    add(PurchaseModel(1, "Donation: Small Package", "Tap here to proceed.", "home_gardening_app_donation_small"))
                    add(PurchaseModel(2, "Donation: Medium Package", "Tap here to proceed.", "home_gardening_app_donation_medium"))
                    add(PurchaseModel(3, "Donation: Large Package", "Tap here to proceed.", "home_gardening_app_donation_large"))
                    add(PurchaseModel(4, "Donation: Extra Large Package", "Tap here to proceed.", "home_gardening_app_donation_extra_large"))
                }

            }
        }


        // An empty SKU makes BillingSetupListener query owned "inapp" purchases and process them,
        // instead of opening a purchase flow.
        connectBilling("")
        // Called before the billing connection reports back, so the first list comes only from the
        // local packages and the network check.
        refreshList(true)
        // The pref_awake setting decides whether the screen stays on while this screen is open; a
        // missing value counts as "awake_no".
        val pref = AppPrefs.companion.getString(this, "pref_awake", "awake_no") ?: "awake_no"
        if (pref.equals("awake_yes")){
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }else{
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

   // Creates a new billing client, starts its connection and reports the result to the setup listener.
   fun connectBilling(sku: String) {
   try {
    // Pending purchases are enabled, so Play can deliver purchases in the pending state, which
    // handlePurchases reports with a snackbar.
    val client = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
       billingClient = client
       // The listener keeps the SKU, so after setup it either launches the flow for it or, when it
       // is empty, re-checks purchases.
       val listener = BillingSetupListener(sku, this)
       client.startConnection(listener)
   } catch (throwable: Throwable) {
       throw throwable
   }
   }

   // Queries the details of the given in-app SKU; the handler receives the result.
   fun launchPurchaseFlow(sku: String) {
        val skuList: List<String> = listOf(sku)
        val skus = ArrayList<String>(skuList)
        val handler = BillingSkuHandler(this)
        // The query is async, and BillingSkuHandler receives the SKU details response for this
        // single SKU.
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType("inapp").build(), handler::onSkuDetailsResponse)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Back navigation goes through onBackPressed, so the up arrow also sets the result extras.
        onBackPressed()
        return true
    }

    //List All Categories
   fun refreshList(syncing: Boolean){

        // Builds a fresh item list each time: one info row when offline, the header plus all
        // packages when online, or a status row if the package list is empty.
        val items = ArrayList<Any>()
       val connectivityManager =
           getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
       val network = connectivityManager.activeNetwork
       val capabilities = connectivityManager.getNetworkCapabilities(network)
       // Only Wi-Fi or cellular transports count as connected, so any other transport, or no
       // active network, shows the offline row.
       val con = capabilities != null && (
               capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                       || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
               )
       if (!con){
           // The "Try again?" description is what onDragged checks to decide that tapping this row
           // re-runs refreshList.
           items.add(InfoModel(
               1, "No Internet Connection!"
               , "Try again?", R.drawable.ic_baseline_crop_din_24)
           )
           binding.toolbar.subtitle = ""
       }else if (purchaseList.isNotEmpty()){
           items.add(header)
           items.addAll(purchaseList)
           // For example, the donation list gives "Contain 4 items", and a one-package list gives
           // "Contain 1 item".
           val suffix = if (purchaseList.size<2) " item" else " items"
           binding.toolbar.subtitle = "Contain ${purchaseList.size}$suffix"
       }else {
           // The syncing flag only changes this wording: true shows the waiting text and false
           // shows "Found no data!".
           val warning = if (syncing) "Syncing ..., please wait!" else "Found no data!"
           items.add(InfoModel(
               1,warning, ""
               , R.drawable.ic_baseline_crop_din_24)
           )
           binding.toolbar.subtitle = ""
       }

        // A local copy allows a smart cast; the first call creates the adapter and RecyclerView
        // setup, and later calls reuse them.
        val adapter = adapter
        if (adapter == null) {
            this.adapter = DonationListAdapter(this, this, items)
            binding.recyclerView.let { recyclerView ->
                val manager = LinearLayoutManager(recyclerView.context)
                // 1 is LinearLayoutManager.VERTICAL.
                manager.orientation = 1
                recyclerView.layoutManager = manager
                recyclerView.adapter = this.adapter
            }
        } else {
            // Replaces the adapter's contents in place, so the existing RecyclerView keeps its
            // adapter, and then redraws the whole list.
            adapter.mValues.apply {
                clear()
                addAll(items)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        val data = Intent()
        data.putExtra("arg_type_sku", selectedSku)
        // The caller gets RESULT_OK only if onActivityResult marked a success; otherwise it gets
        // 0. In both cases the intent carries "arg_type_sku".
        setResult(if (purchaseSucceeded) RESULT_OK else NO_RESULT, data)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1105 with RESULT_OK marks the purchase as done and redraws the list without
        // the syncing text.
        if(requestCode == 1105 && resultCode == RESULT_OK) {
            purchaseSucceeded = true
            refreshList(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
  }

   fun handlePurchases(purchases: List<Purchase>) {
       // The label lets the else branch skip purchases whose SKU is not offered by this activity.
       pUrChAsEs@ for (purchase in purchases) {

                 // Only the first SKU of each purchase is matched; the list below holds every SKU
                 // that onCreate offers, across all purchase types.
                 val sku = purchase.skus[0]
                   when (sku) {
                       "home_gardening_add_10_favorites",
                       "home_gardening_add_1_reminder",
                       "home_gardening_add_1_note",
                       "home_gardening_add_1_category",
                       "home_gardening_add_5_reminders",
                       "home_gardening_enable_backup",
                       "home_gardening_add_5_plants",
                       "home_gardening_add_1_favorite",
                       "home_gardening_app_donation_medium",
                       "home_gardening_add_5_categories",
                       "home_gardening_add_10_plants",
                       "home_gardening_add_10_categories",
                       "home_gardening_add_5_favorites",
                       "home_gardening_add_5_notes",
                       "home_gardening_add_10_reminders",
                       "home_gardening_app_donation_large",
                       "home_gardening_app_donation_small",
                       "home_gardening_add_1_plant",
                       "home_gardening_add_10_notes",
                       "home_gardening_app_donation_extra_large"
                   -> {
                   // raw state 4 marks a pending purchase: 1 = purchased, 2 = pending
                   val purchaseState = purchase.purchaseState
                   //verify if purchase has failed
                   if (purchaseState == 0){
                       // State 0 is Play's unspecified state, 2 is pending and 1 is purchased; any
                       // other value falls through with no message.
                       showSnackbar("Error : Invalid Transaction")
                   }
                   //verify if purchase is pending
                   else if(purchaseState == 2){
                       showSnackbar("Purchase is pending... please complete transaction.")
                   } else if (purchaseState == 1) {
                       //to check verification of transactions
                       var verified = false
                       val baseKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
                       val originalJson = purchase.originalJson
                       val signature = purchase.signature
                       try {
                           // The signature check runs against the purchase's raw JSON; an
                           // IOException leaves verified false, so that case is treated like a bad
                           // signature.
                           verified = SignatureVerifier.verifySignature(baseKey, originalJson, signature)
                       }catch (e: IOException){
                           // the purchase stays unverified
                       }
                       if (!verified) {
                           showSnackbar("Error : Invalid Transaction")
                           return
                       }
                       val purchaseToken = purchase.purchaseToken
                       // The consume step cannot run without a token, so a missing token throws
                       // instead of skipping the purchase.
                       if (purchaseToken == null) {
                           throw IllegalArgumentException("Purchase token must be set")
                       }
                       // pass the purchase token to the billing client; the handler receives the result
                       val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                       val handler = PurchaseResultHandler(this, purchase)
                       // Consuming the item lets the same SKU be bought again;
                       // PurchaseResultHandler gets the result together with the purchase it
                       // belongs to.
                       billingClient.consumeAsync(params, handler::handleBillingResult)
                   }
                   }else -> continue@pUrChAsEs
                   }
            }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when {
            // Code 0 with a list sends the new purchases straight to handlePurchases.
            billingResult.responseCode == 0 && purchases != null -> {
                handlePurchases(purchases)
            }
            billingResult.responseCode == 7 -> { //item already exists code 7
                // Re-reads the owned in-app purchases from the client and handles them, so an
                // owned item that was never consumed gets verified and consumed here.
                billingClient.queryPurchases("inapp").purchasesList?.let { handlePurchases(it) }
            }
            else -> {
                // Code 1 is the user-cancelled response; every other failure shows the same
                // invalid-transaction text.
                val message = if (billingResult.responseCode == 1)
                    "Transaction Canceled"
                else "Error : Invalid Transaction"
                showSnackbar(message)
            }
        }
    }

    override fun onMoved(view: View, purchaseModel: PurchaseModel) {
        // Checks connectivity again at tap time, because the list may have been drawn while
        // online.
        fun pay() {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            val con = capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    )
            if (con) {
                (if (billingClient.isReady) {
                    launchPurchaseFlow(purchaseModel.skuItem)
                } else {
                    // A client that is not ready gets rebuilt with this SKU, and the setup
                    // listener starts the purchase flow once the connection succeeds.
                    connectBilling(purchaseModel.skuItem)
                })
            } else showSnackbar("No Internet Connection!")
        }

        pay()

    }

    override fun onDragged(view: View, infoModel: InfoModel) {
        // Matches the offline row built by refreshList; any other info row just echoes its title
        // in a snackbar.
        if (infoModel.description == "Try again?")
            refreshList(false)
        else showSnackbar(infoModel.title)
    }

    fun showSnackbar(message: String) {
        // The snackbar is attached to the coordinator layout from the binding, so it needs
        // onCreate to have set binding first.
        val snackbar = Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

}
