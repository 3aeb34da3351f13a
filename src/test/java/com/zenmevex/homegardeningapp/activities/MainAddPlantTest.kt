/*
 * Tests MainActivity's add-plant FAB: below maxPlants it starts PlantEditActivity, at the limit a
 * lite user is sent to PurchaseActivity, and a purchase result raises the stored limit locally and
 * on the server. tapFab seeds own plants and, when given, a product before Main starts, waits for
 * Main's plant list and product to load, taps, and returns the started intent.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.Activity
import android.content.Intent
import app.model.Plant2
import app.model.ProductModel
import com.zenmevex.homegardeningapp.activities.EditTests.idle
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.db
import com.zenmevex.homegardeningapp.TestSupport.io
import com.zenmevex.homegardeningapp.TestSupport.signIn
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Main's add-plant FAB opens a blank PlantEdit below the plant limit, the purchase screen at it; a bought plants package raises the limit. */
@RunWith(RobolectricTestRunner::class)
class MainAddPlantTest {
    @Before
    fun setUp() = TestSupport.installProviders()

    @After
    fun tearDown() = TestSupport.closeDatabase()

    /** Main with [plants] own plants and, when given, the stored product; returns the activity the FAB starts. */
    private fun tapFab(plants: Int, product: ProductModel? = null): android.content.Intent {
        val uid = signIn()
        io {
            repeat(plants) { db.plantDao().insert(Plant2(userId = uid, title = "Plant $it")) }
            // The product is copied onto the signed-in uid, because the test builds it without
            // one.
            product?.let { db.productDao().insert(it.copy(userId = uid)) }
        }
        val main = buildActivity(MainActivity::class.java).setup().get()
        // Neither tapFab(1) nor the first tapFab(2) passes a product, yet maxPlants must still
        // read 2, so the product Main loads must report 2 as well.
        waitUntil { main.userPlantsList.size == plants && main.productModel.maxPlants == 2 }
        main.fabAdd.performClick()
        idle()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun belowTheLimitTheFabOpensABlankPlantEdit() {
        // One plant of two is below the limit; arg_plant_id 0 marks a new plant.
        val started = tapFab(1)
        assertEquals(PlantEditActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("arg_plant_id", -1))
    }

    @Test
    fun atTheLimitALiteUserGoesToPurchaseAndAProUserIsNotLimited() {
        val lite = tapFab(2)
        assertEquals(PurchaseActivity::class.java.name, lite.component!!.className)
        assertEquals("Type_Plants", lite.getStringExtra("arg_type_purchase"))
        // The database is closed before the second sign-in and its seeding.
        TestSupport.closeDatabase()

        // Same two plants and maximum of two, but a pro type is not limited.
        val pro = tapFab(2, ProductModel(maxPlants = 2, type = "version_pro"))
        assertEquals(PlantEditActivity::class.java.name, pro.component!!.className)
    }

    @Test
    fun aBoughtPlantsPackageRaisesTheLimitACancelOrADonationDoesNot() {
        val uid = signIn()
        io {
            repeat(2) { db.plantDao().insert(Plant2(userId = uid, title = "Plant $it")) }
            db.productDao().insert(ProductModel(uid, 2, 2, 12, 5, 5, "version_lite", "backup_no"))
        }
        val main = buildActivity(MainActivity::class.java).setup().get()
        // id > 0 shows that the stored product, not an empty one, has loaded.
        waitUntil { main.userPlantsList.size == 2 && main.productModel.id > 0 }
        main.fabAdd.performClick()
        idle()
        // The purchase was started for a result; its intent is reused for each result below.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(1116, request.requestCode)
        fun result(code: Int, sku: String) = shadowOf(main).receiveResult(request.intent, code, Intent().putExtra("arg_type_sku", sku))
        fun stored() = io { db.productDao().findByUserId(uid) }!!.maxPlants
        // A cancelled plants purchase and an OK donation both leave maxPlants at 2.
        result(Activity.RESULT_CANCELED, "home_gardening_add_5_plants")
        result(Activity.RESULT_OK, "home_gardening_app_donation_small")
        idle()
        assertEquals(2, stored())

        // +5 plants on top of 2 gives 7, which must reach both Room and
        // LimitsList/<uid>/maxPlants.
        result(Activity.RESULT_OK, "home_gardening_add_5_plants")
        waitUntil { stored() == 7 }
        assertEquals(7, stored())
        assertEquals(7, (TestSupport.server("LimitsList/$uid/maxPlants") as Number).toInt())
        // Two plants of seven is now below the limit, so the FAB opens the editor.
        main.fabAdd.performClick()
        idle()
        assertEquals(PlantEditActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
