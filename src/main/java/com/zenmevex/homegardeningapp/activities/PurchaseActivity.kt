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
import d.b.b.h_2
import e.b.a.a.e_2
import e.b.a.a.g_2
import e.b.a.a.k
import e.b.a.a.l
import e.b.a.a.m
import e.b.a.a.n
import e.b.a.a.o
import e.b.a.a.p
import e.b.a.a.r
import e.b.a.a.t
import e.b.a.a.u
import e.k.a.a.i_2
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
 * Lists the packages for the type passed in "arg_type_purchase", connects to Play billing, and
 * returns the chosen SKU to the caller on back.
 */
class PurchaseActivity: h_2(), MoveListener, g_2 {

    companion object {
        /**
         * Used as the result code when no purchase succeeded (0, the same value as
         * RESULT_CANCELED); BillingSetupListener also compares a billing response code against
         * this 0.
         */
        const val NO_RESULT = 0
    }

    lateinit var binding: ListFabBinding
    private var adapter: DonationListAdapter? = null
    lateinit var billingClient: e.b.a.a.a
    lateinit var purchaseList : ArrayList<PurchaseModel>
    lateinit var header: DonationHeaderModel
    var purchaseType: String = ""
    var selectedSku: String = ""
    var purchaseSucceeded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListFabBinding.inflate(layoutInflater)
        setContentView(binding.root)

        g0(binding.toolbar)
        c0()?.m(true)

        // Config the RecyclerView
        binding.recyclerView.setHasFixedSize(true)

        binding.fab.setOnClickListener(PurchaseClickListener(this))
        val user = FirebaseAuth.getInstance().f
        if (user == null) {
            e.f.a.a.c_2.a().d(this).b(PurchaseLoginListener(this))
        } else {
            user.d1()
        }

        header = DonationHeaderModel()
        purchaseList = arrayListOf()
        // A missing extra falls back to "purchase_donation", which matches no case below, so both
        // whens take the donation branch. Keys are case-sensitive: "type_backup" is lower-case,
        // unlike the others.
        purchaseType = intent.getStringExtra("arg_type_purchase") ?: "purchase_donation"
        title = when(purchaseType){
            "Type_Reminders" -> "Add More Reminders"
            "Type_Plants" -> "Add More Plants"
            "Type_Favorites" -> "Add More Plants"
            "Type_Notes" -> "Add More Notes"
            "Type_Categories" -> "Add More Categories"
            "type_backup" -> "Enable Backup & Restore"
            else -> "Support Us"
        }

        // Every branch adds at least one item. Each SKU string here must also be listed in
        // handlePurchases, or a bought package is skipped there.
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


        // An empty SKU makes the setup listener re-check purchases already made instead of
        // launching a purchase flow.
        connectBilling("")
        refreshList(true)
        // Keeps the screen on only when the stored preference is exactly "awake_yes"; a missing
        // value counts as "awake_no".
        val pref = AppPrefs.getString2(this, "pref_awake", "awake_no") ?: "awake_no"
        if (pref.equals("awake_yes")){
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }else{
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

   // Creates a new billing client, starts its connection and reports the result to the setup listener.
   fun connectBilling(sku: String) {
   try {
    val client = e.b.a.a.b_2(
        null, true,
        this, this
    )

       billingClient = client
       val listener = BillingSetupListener(sku, this)
       // Per the log texts, state 1 means connecting and 3 means closed; only other states start a
       // new connection.
       val billingResult = when {
           client.a() -> {
               e.h.a.c.g.k.a.e(
                           "BillingClient",
                           "Service connection is valid. No need to re-initialize."
                       )
               l.i
           }
           client.a_4 == 1 -> {
               e.h.a.c.g.k.a.f(
                           "BillingClient",
                           "Client is already in the process of connecting to billing service."
                       )
               l.c
           }

           client.a_4 == 3 -> {
               e.h.a.c.g.k.a.f(
                           "BillingClient",
                           "Client was already closed and can't be reused. Please create another instance."
                       )
               l.j
           }
           else -> {
               // The state is set to connecting before binding, so a second call during setup
               // takes the "already connecting" branch.
               client.a_4 = 1
               val broadcastHolder: o = client.d
               val receiverState: n = broadcastHolder.b
               val context: Context = broadcastHolder.a
               val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                       // The flag keeps the purchases-updated receiver from being registered twice
                       // on the same context.
                       if (!receiverState.b) {
                           context.registerReceiver(receiverState.c.b, intentFilter)
                           receiverState.b = true
                       }
               e.h.a.c.g.k.a.e("BillingClient", "Starting in-app billing setup.")
               // The connection object must be stored on the client before bindService, which
               // receives it as the ServiceConnection.
               client.g = k(client, listener)
               val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                       intent.setPackage("com.android.vending")
               // Only a service from "com.android.vending" is accepted, and it is bound through an
               // explicit component, because bindService rejects implicit intents on Android 5.0
               // and later.
               val doesBindServiceExec = client.e_4.packageManager.queryIntentServices(intent, 0)
                       if (doesBindServiceExec != null && doesBindServiceExec!!.isNotEmpty()) {
                           val serviceInfo =
                               doesBindServiceExec[0].serviceInfo
                           if (serviceInfo != null) {
                               val packageName = serviceInfo.packageName
                               val className = serviceInfo.name
                               if ("com.android.vending" == packageName && className != null) {
                                   val componentName = ComponentName(packageName, className)
                                   val explicitServiceIntent = Intent(intent)
                                       explicitServiceIntent.component = componentName
                                           explicitServiceIntent.putExtra("playBillingLibraryVersion", client.b)
                                           // Flag 1 is Context.BIND_AUTO_CREATE.
                                           if (client.e_4.bindService(
                                               explicitServiceIntent,
                                               client.g,
                                               1
                                           )
                                       ) {
                                           e.h.a.c.g.k.a.e(
                                               "BillingClient",
                                               "Service was bonded successfully."
                                           )
                                           // On a successful bind, the listener is not called
                                           // here; it was handed to the connection object stored
                                           // above.
                                           return
                                       }
                                       e.h.a.c.g.k.a.f(
                                           "BillingClient",
                                           "Connection to Billing service is blocked."
                                       )
                               } else {
                                   e.h.a.c.g.k.a.f(
                                       "BillingClient",
                                       "The device doesn't have valid Play Store."
                                   )
                               }
                           }
                       }
               // The state is reset to 0 so a later call can try to connect again.
               client.a_4 = 0
                   e.h.a.c.g.k.a.e(
                       "BillingClient",
                       "Billing service unavailable on device."
                   )
               l.b
       }
       }
       listener.b(billingResult)
   } catch (throwable: Throwable) {
       throw throwable
   }
   }

   // Queries the details of the given in-app SKU; the handler receives the result.
   fun launchPurchaseFlow(sku: String) {
        val skuList: List<String> = i_2.x(sku)
        val skus = ArrayList<String>(skuList)

        (billingClient as e.b.a.a.b_2).let { client ->
            val handler = BillingSkuHandler(this)
            if(!client.a()){
                handler.a(l.j, null)
            }else if (TextUtils.isEmpty("inapp")) {
                e.h.a.c.g.k.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.")
                    handler.a(l.e, null)
                }else {
                    val skuParams: ArrayList<m> = arrayListOf()
                        for (str in skus) {
                            // An empty SKU throws, and nothing in this method catches it.
                            if (TextUtils.isEmpty(str)) {
                                throw IllegalArgumentException("SKU must be set.")
                            }
                            skuParams.add(m(str))
                        }
                val future = client.f(
                            r(
                                client,
                                "inapp",
                                skuParams,
                                handler
                            ),
                            30000, u(handler),
                            client.c()
                        )

                // If the request could not be queued, the handler is still called with a result,
                // so callers always get an answer.
                if (future == null) {
                            handler.a(client.e(), null)
                }
            }
        }
    }

    /**
     * Toolbar up goes through onBackPressed so the activity result is set the same way.
     */
    override fun f0(): Boolean {
        onBackPressed()
        return true
    }

    //List All Categories
   fun refreshList(syncing: Boolean){

        val items: MutableList<Any> = mutableListOf()
       val connectivityManager =
           getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
       // Only Wi-Fi or cellular transports count as online; any other network is treated as
       // offline.
       val network = connectivityManager.activeNetwork
       val capabilities = connectivityManager.getNetworkCapabilities(network)
       val con = capabilities != null && (
               capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                       || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
               )
       if (!con){
           // "Try again?" is matched in onDragged to retry; change both together.
           items.add(InfoModel(
               1, "No Internet Connection!"
               , "Try again?", R.drawable.ic_baseline_crop_din_24)
           )
           binding.toolbar.subtitle = ""
       }else if (purchaseList.isNotEmpty()){
           items.add(header)
           items.addAll(purchaseList)
           // Example: a single package gives "Contain 1 item", three give "Contain 3 items".
           val suffix = if (purchaseList.size<2) " item" else " items"
           binding.toolbar.subtitle = "Contain ${purchaseList.size}$suffix"
       }else {
           val warning = if (syncing) "Syncing ..., please wait!" else "Found no data!"
           items.add(InfoModel(
               1,warning, ""
               , R.drawable.ic_baseline_crop_din_24)
           )
           binding.toolbar.subtitle = ""
       }

        // The first call creates the adapter and layout manager; later calls replace the adapter's
        // items in place and reuse both.
        val adapter = adapter
        if (adapter == null) {
            this.adapter = DonationListAdapter(this, this, items)
            binding.recyclerView.let { recyclerView ->
                val manager = LinearLayoutManager(recyclerView.context)
                manager.C1(1)
                recyclerView.layoutManager = manager
                recyclerView.adapter = this.adapter
            }
        } else {
            adapter.items.apply {
                clear()
                addAll(items)
            }
            adapter.a_4.b()
        }
    }

    override fun onBackPressed() {
        val data = Intent()
        data.putExtra("arg_type_sku", selectedSku)
        // RESULT_OK is returned only after request 1105 came back OK; the SKU extra is sent either
        // way.
        setResult(if (purchaseSucceeded) RESULT_OK else NO_RESULT, data)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1105 && resultCode == RESULT_OK) {
            purchaseSucceeded = true
            // false means an empty list shows "Found no data!" instead of "Syncing".
            refreshList(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
  }

   fun handlePurchases(purchases: List<Purchase>) {
       // The label lets the inner when skip to the next purchase.
       pUrChAsEs@ for (purchase in purchases) {

                 val sku = purchase.a()[0]
                   // Purchases whose SKU is not in this list are skipped.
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
                   val purchaseState = if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2
                   //verify if purchase has failed
                   if (purchaseState == 0){
                       showSnackbar("Error : Invalid Transaction")
                   }
                   //verify if purchase is pending
                   else if(purchaseState == 2){
                       showSnackbar("Purchase is pending... please complete transaction.")
                   } else if (purchaseState == 1) {
                       //to check verification of transactions
                       var verified = false
                       val baseKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
                       val originalJson = purchase.a
                       val signature = purchase.b
                       try {
                           // Verification checks the raw JSON and signature against this key;
                           // anything unverified gets the error message.
                           verified = SignatureVerifier.verifySignature(baseKey, originalJson, signature)
                       }catch (e: IOException){
                           // the purchase stays unverified
                       }
                       if (!verified) {
                           showSnackbar("Error : Invalid Transaction")
                           return
                       }
                       val jsonObject = purchase.c
                       // Reads "token" first and falls back to "purchaseToken".
                       val purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"))
                       if (purchaseToken == null) {
                           throw IllegalArgumentException("Purchase token must be set")
                       }
                       // pass the purchase token to the billing client; the handler receives the result
                       val params = e.b.a.a.f_2()
                       params.a = purchaseToken
                       val handler = PurchaseResultHandler(this, purchase)
                       val client = billingClient as e.b.a.a.b_2
                       // When the request is queued, the handler reports later and the loop moves
                       // to the next purchase. Otherwise, the handler gets the immediate error
                       // result here.
                       val result = if (!client.a()) {
                           l.j
                       } else {
                           if (client.f(p(client, params, handler), 30000, t(handler, params), client.c()) != null) {
                               continue@pUrChAsEs
                           }
                           client.e()
                       }
                       handler.a(result, params.a)
                   }
                   }else -> continue@pUrChAsEs
                   }
            }
    }

    /**
     * Receives purchase updates. Play Billing response codes: 0 is OK, 1 is user cancelled, 7 is
     * item already owned. A 0 with null purchases falls through to the error message.
     */
    override fun w(billingResult: e_2, purchases: MutableList<Purchase>?) {
        when {
            billingResult.a == 0 && purchases != null -> {
                handlePurchases(purchases)
            }
            billingResult.a == 7 -> { //item already exists code 7
                // On "already owned", the owned in-app purchases are read again and handled as if
                // just bought.
                billingClient.b("inapp").a?.let { handlePurchases(it) }
            }
            else -> {
                val message = if (billingResult.a == 1)
                    "Transaction Canceled"
                else "Error : Invalid Transaction"
                showSnackbar(message)
            }
        }
    }

    /**
     * A tapped package either starts its flow on a connected client or reconnects with its SKU, so
     * the setup listener launches the flow once connected.
     */
    override fun onMoved(view: View, purchaseModel: PurchaseModel) {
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
                (if (billingClient.a()) {
                    launchPurchaseFlow(purchaseModel.skuItem)
                } else {
                    connectBilling(purchaseModel.skuItem)
                })
            } else showSnackbar("No Internet Connection!")
        }

        pay()

    }

    /**
     * Info rows retry only when they are the offline row; other rows just repeat their title.
     */
    override fun onDragged(view: View, infoModel: InfoModel) {
        if (infoModel.description == "Try again?")
            refreshList(false)
        else showSnackbar(infoModel.title)
    }

    fun showSnackbar(message: String) {
        val snackbar = Snackbar.j(binding.container, message, Snackbar.LENGTH_LONG)
        snackbar.k()
    }

}
