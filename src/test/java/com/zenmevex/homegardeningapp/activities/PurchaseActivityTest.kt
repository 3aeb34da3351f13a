/*
 * Opens the purchase screen through MainActivity.openPurchase and reads what it shows. screen
 * idles the main looper for a second, lays out the root at a fixed size and collects every
 * TextView's text, so each assertion looks for a string anywhere on the screen. The network is
 * switched by replacing the active network's capabilities. With no Play Store, billing connections
 * fail as unavailable.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The purchase screen as Main opens it. Without a Play Store, billing is unavailable. */
@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {
    private lateinit var main: MainActivity
    /**
     * Captured when the test is built, so online holds the starting capabilities that
     * setOnline(true) restores.
     */
    private val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    private val online = cm.getNetworkCapabilities(cm.activeNetwork)

    @Before
    fun setUp() {
        TestSupport.installProviders()
        TestSupport.signIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = TestSupport.closeDatabase()

    /**
     * Offline means capabilities with no transport, not null.
     */
    private fun setOnline(on: Boolean) = Shadow.extract<ShadowConnectivityManager>(cm)
        .setNetworkCapabilities(cm.activeNetwork, if (on) online else ShadowNetworkCapabilities.newInstance())

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * The one-second idle lets posted work run before the views are laid out and their texts read.
     */
    private fun screen(activity: PurchaseActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = activity.binding.coordinatorLayout
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return texts(root)
    }

    /** Opens the screen through MainActivity.openPurchase, as the app does. */
    private fun open(type: String): PurchaseActivity {
        main.openPurchase(type)
        return Robolectric.buildActivity(PurchaseActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * The bound row at index in the list; the view must exist, or the non-null assertion throws.
     */
    private fun row(activity: PurchaseActivity, index: Int, id: Int): View =
        activity.binding.recyclerView.getChildAt(index).findViewById<View>(id)!!

    /**
     * Type_Favorites shares the plants title but shows its own My Garden prompt; donations list
     * four items and backup lists one. Offline, Type_Plants shows the retry prompt instead of its
     * packages.
     */
    @Test
    fun eachTypeListsItsPackagesAndOfflineShowsTryAgain() {
        val expected = mapOf(
            "Type_Reminders" to listOf("Add More Reminders", "Contain 3 items", "Package: Ten Reminders"),
            "Type_Plants" to listOf("Add More Plants", "Contain 3 items", "Package: Ten Plants"),
            "Type_Favorites" to listOf("Add More Plants", "Contain 3 items", "Please select the package below to add more plants in My Garden."),
            "Type_Notes" to listOf("Add More Notes", "Contain 3 items", "Package: Ten Notes"),
            "Type_Categories" to listOf("Add More Categories", "Contain 3 items", "Package: Ten Categories"),
            "type_backup" to listOf("Enable Backup & Restore", "Contain 1 item", "Package: Enable Backup & Restore"),
            "purchase_donation" to listOf("Support Us", "Contain 4 items", "Donation: Extra Large Package"))
        for ((type, texts) in expected) {
            val shown = screen(open(type))
            assertTrue("$type: $shown", shown.containsAll(texts))
        }
        setOnline(false)
        val shown = screen(open("Type_Plants"))
        assertTrue(shown.toString(), shown.containsAll(listOf("No Internet Connection!", "Try again?")))
        assertFalse(shown.contains("Package: One Plant"))
    }

    /**
     * Tapping the package in row 1 replaces billingClient with a new one. With no store it never
     * becomes ready, the error is shown and no purchase screen starts.
     */
    @Test
    fun tappingAPackageConnectsBillingAndUnavailableBillingStartsNoFlow() {
        val activity = open("Type_Plants")
        screen(activity)
        val client = activity.billingClient
        row(activity, 1, R.id.viewClickDonation).performClick()
        assertNotSame(client, activity.billingClient)
        assertFalse(activity.billingClient.isReady)
        assertTrue(screen(activity).contains("Error : Billing unavailable"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Response code 0 is OK in the billing library, but this purchase is not verified, so it is
     * reported as invalid; code 1 is a user cancel. Leaving then returns RESULT_CANCELED with an
     * empty arg_type_sku.
     */
    @Test
    fun unverifiedPurchaseIsRejectedAndNotCreditedAndCancelIsReported() {
        val activity = open("Type_Plants")
        val json = """{"orderId":"GPA.1","packageName":"com.zenmevex.homegardeningapp","productId":"home_gardening_add_1_plant","purchaseState":0,"purchaseToken":"token"}"""
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(Purchase(json, "c2lnbmVk")))
        assertTrue(screen(activity).contains("Error : Invalid Transaction"))
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null)
        assertTrue(screen(activity).contains("Transaction Canceled"))
        activity.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("", shadowOf(activity).resultIntent.getStringExtra("arg_type_sku"))
    }

    /**
     * Row 0 of an offline list is the no-data row, and tapping it once online loads the packages.
     * The fab reloads as well, showing the retry row again when offline.
     */
    @Test
    fun tryAgainAndRefreshReloadTheList() {
        setOnline(false)
        val activity = open("Type_Notes")
        assertTrue(screen(activity).contains("Try again?"))
        setOnline(true)
        row(activity, 0, R.id.viewClickNoData).performClick()
        assertTrue(screen(activity).contains("Package: One Note"))
        setOnline(false)
        activity.binding.fab.performClick()
        assertTrue(screen(activity).contains("Try again?"))
    }
}
