/*
 * Tests MainActivity's background work: syncing the GardenData catalogue from the Firebase
 * Realtime Database into Room and the home list, merging LimitsList limits into the stored
 * ProductModel, recording topic subscriptions in AppPrefs, showing the update sheet when a
 * remote-config version_code is higher, and ThumbnailLoader's file cache. Server data is written
 * with setValue before or while Main runs, and each test waits until Room or the screen reflects
 * it. tearDown clears the remote-config file property set by publishVersion, so no later test
 * reads that file.
 */
package com.zenmevex.homegardeningapp.activities

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.image.loader.AppPrefs
import app.image.loader.ThumbnailLoader
import app.listeners.SubscribeTaskListener
import app.model.CategoryModel
import app.model.Plant2
import app.model.ProductModel
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.db
import com.zenmevex.homegardeningapp.TestSupport.io
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Main's background jobs on data put into the replacement database; thumbnails. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    @Before
    fun setUp() = TestSupport.installProviders()

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        TestSupport.closeDatabase()
    }

    private fun server(path: String) = FirebaseDatabase.getInstance().getReference(path)
    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Reuses MainActivityTest's layout-and-collect helper through a new instance.
     */
    private fun homeTexts(main: MainActivity) = MainActivityTest().homeTexts(main)

    /**
     * A shared public catalogue plant in category 1; only globalId and title vary between calls,
     * and every other text field is non-empty.
     */
    private fun plant(globalId: Int, title: String) = Plant2(globalId, "user_id_all", 1, title, "d", "s", "f", "w", "h", "s", "t",
        "w", "w", mutableListOf("sow"), "file:///none.png", "", 2L, "recent_new", "status_public")

    @Test
    fun catalogueReachesRoomAndHomeBesideOwnRowsChangedTitleUpdatesRecordWithEmptyFieldIsSkipped() {
        val uid = TestSupport.signIn()
        // The user's own category and plant hold the first ids
        io {
            // Own rows are inserted before any catalogue data arrives.
            db.categoryDao().insert(CategoryModel(0, uid, "Balcony", "d", "", 1L, "status_public"))
            db.plantDao().insert(Plant2(0, uid, 1, "Chili", createdOn = 1L, status = "status_public"))
        }
        // Two categories and two plants; Fruits has an empty description and Mint an empty
        // species.
        server("GardenData").setValue(mapOf(
            "Categories" to listOf(CategoryModel(1, "user_id_all", "Herbs", "d", "file:///none.png", 1L, "status_public"),
                CategoryModel(2, "user_id_all", "Fruits", "", "file:///none.png", 1L, "status_public")),
            "Plants" to listOf(plant(5, "Basil"), plant(6, "Mint").apply { species = "" })))
        val main = startMain()
        waitUntil { homeTexts(main).containsAll(listOf("Herbs", "Basil")) }
        assertTrue(homeTexts(main).containsAll(listOf("Herbs", "Basil")))
        // Basil is stored under its global id 5.
        assertEquals("Basil", io { db.plantDao().findByGlobalId(5) }!!.title)
        // Fruits and Mint, each with an empty field, are not stored.
        assertNull(io { db.categoryDao().findByGlobalId(2) })
        assertNull(io { db.plantDao().findByGlobalId(6) })

        // While Main is open: a changed title, then a new category and a new plant in it
        server("GardenData/Categories/0/title").setValue("Kitchen herbs")
        // Index 2 appends a third category with global id 13 to the two already there.
        server("GardenData/Categories/2").setValue(CategoryModel(13, "user_id_all", "Fruit", "d", "file:///none.png", 1L, "status_public"))
        // Apple names the server id 13, and the assertion below requires Room to store it under
        // the local id of Fruit.
        server("GardenData/Plants/2").setValue(plant(106, "Apple").apply { categoryId = 13 })
        waitUntil { homeTexts(main).containsAll(listOf("Kitchen herbs", "Fruit", "Apple")) }
        TestSupport.settle()
        assertTrue(homeTexts(main).containsAll(listOf("Fruit", "Apple", "Balcony", "Chili")))
        // Herbs was renamed, so it must no longer appear.
        assertFalse("Herbs" in homeTexts(main))
        assertEquals("Kitchen herbs", io { db.categoryDao().findByGlobalId(1) }!!.title)
        assertEquals(io { db.categoryDao().findByGlobalId(13) }!!.id, io { db.plantDao().findByGlobalId(106) }!!.categoryId)
        // Each snapshot is synced after the one before, so the new category is stored once
        assertEquals(listOf("Balcony", "Fruit", "Kitchen herbs"), io { db.categoryDao().getAll().first() }.map { it.title }.sorted())
    }

    @Test
    fun serverLimitsOnlyRaiseLocalOnesAndLiteToProMovesOneWay() {
        val uid = TestSupport.signIn()
        // Local lite limits, with maxCategories 2, maxPlants 2 and maxNotes 5.
        io { db.productDao().insert(ProductModel(uid, 2, 2, 12, 5, 5, "version_lite", "backup_no")) }
        // The server offers a pro product with maxCategories 5 and maxPlants 1.
        server("LimitsList/$uid").setValue(ProductModel(uid, 5, 1, 12, 5, 5, "version_pro", "backup_no"))
        val main = startMain()
        waitUntil { main.productModel.type == "version_pro" }
        // Each limit keeps the larger value: maxCategories rises to 5, maxPlants stays 2 over the
        // server's 1, and the type becomes pro.
        assertEquals(listOf(5, 2, "version_pro"), main.productModel.run { listOf(maxCategories, maxPlants, type) })

        // A later lite record lowers maxCategories to 3 and raises maxNotes to 9: only maxNotes
        // changes, and the type stays pro.
        server("LimitsList/$uid").setValue(ProductModel(uid, 3, 2, 12, 5, 9, "version_lite", "backup_no"))
        waitUntil { io { db.productDao().findByUserId(uid) }!!.maxNotes == 9 }
        val stored = io { db.productDao().findByUserId(uid) }!!
        assertEquals(listOf(5, 9, "version_pro"), listOf(stored.maxCategories, stored.maxNotes, stored.type))
    }

    @Test
    fun completedSubscriptionsSetTheirPreferencesFailedOneLeavesItUnset() {
        TestSupport.signIn()
        val main = startMain()
        // The version tag is awaited first, and the global tag must be set as well.
        waitUntil { AppPrefs.companion.getBoolean(main, "tag_subscribe_to_version_11", false) }
        assertTrue(AppPrefs.companion.getBoolean(main, "tag_subscribe_to_global", false))
        assertTrue(AppPrefs.companion.getBoolean(main, "tag_subscribe_to_version_11", false))

        // A failed task fed straight to the listener must leave its preference unset.
        SubscribeTaskListener(main, "tag_failed").onComplete(Tasks.forException(Exception("offline")))
        assertFalse(AppPrefs.companion.getBoolean(main, "tag_failed", false))
    }

    private fun publishVersion(code: Int) {
        // A JSON file carrying only version_code, whose path is handed to FirebaseRemoteConfig
        // through FILE_PROPERTY.
        val file = File.createTempFile("remote-config", ".json").apply { writeText("{\"version_code\": $code}") }
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    @Test
    fun higherPublishedVersionShowsUpdateSheetEqualOneDoesNot() {
        TestSupport.signIn()
        // 11 counts as equal, so after the looper idles no dialog exists.
        publishVersion(11)
        startMain()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        // 12 is higher, so a bottom sheet appears; its Yes button must open the market link and
        // dismiss the sheet.
        publishVersion(12)
        val main = startMain()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("New Version!!!", sheet.findViewById<TextView>(R.id.textViewBottomDialogTitle)!!.text)
        sheet.findViewById<Button>(R.id.buttonBottomDialogYes)!!.performClick()
        assertEquals("market://details?id=com.zenmevex.homegardeningapp", shadowOf(main).nextStartedActivity.dataString)
        assertFalse(sheet.isShowing)
    }

    /**
     * Writes a black size x size PNG, creating its parent directories first.
     */
    private fun png(file: File, size: Int) = file.apply { parentFile!!.mkdirs(); ImageIO.write(BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", this) }

    @Test
    fun cachedThumbnailIsShownMissingOneFallsBackToItsUrlAndIsCached() {
        val context = RuntimeEnvironment.getApplication()
        // Cache file for id 7, at thumbnail/7.thm under the external files directory.
        val cache = File(context.getExternalFilesDir(null), "thumbnail/7.thm")
        val remote = png(File(context.filesDir, "remote.png"), 5)
        fun load(id: Int): ImageView {
            val image = ImageView(context)
            ThumbnailLoader.loadThumbnail(context, image, ProgressBar(context), id, "file://" + remote.path, R.drawable.category)
            // Each poll advances the looper 200 ms, so results posted to it are delivered before
            // the drawable is checked.
            waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); image.drawable != null }
            return image
        }
        png(cache, 3)
        // The cached 3 px image is shown for id 7 instead of the 5 px URL image.
        assertEquals(3, (load(7).drawable as BitmapDrawable).bitmap.width)

        // Id 8 has no cache file, so the 5 px URL image is shown and then written to 8.thm.
        assertEquals(5, (load(8).drawable as BitmapDrawable).bitmap.width)
        waitUntil { File(cache.parentFile, "8.thm").length() > 0 }
        assertTrue(File(cache.parentFile, "8.thm").length() > 0)
    }
}
