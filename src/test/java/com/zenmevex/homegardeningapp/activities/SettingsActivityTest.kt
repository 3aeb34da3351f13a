/*
 * Robolectric tests open SettingsActivity by intent and tap its rows by setting id. They then
 * check stored preferences, window flags, dialogs, snackbar texts, the local tables, the shadow
 * alarm service, the started intents and the values that TestSupport's server holds. Helpers store
 * a product row that sets the user's limits and backup right, and one custom item of each kind.
 * Backup and restore run through the screen itself. Network state is switched by replacing the
 * active network's capabilities on the shadow ConnectivityManager.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.image.loader.AppPrefs
import app.model.CategoryModel
import app.model.Favorite
import app.model.Note
import app.model.Plant2
import app.model.ProductModel
import app.model.ReminderModel
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.db
import com.zenmevex.homegardeningapp.TestSupport.io
import com.zenmevex.homegardeningapp.TestSupport.server
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The Settings screen, opened by intent (the drawer's entry comes with the drawer). */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test signs in once before it runs.
     */
    private val uid = TestSupport.signIn()
    /**
     * Now plus 86,400,000 ms, that is one day ahead, so the stored reminder is scheduled in the
     * future.
     */
    private val future = System.currentTimeMillis() + 86_400_000L

    @After
    fun tearDown() = TestSupport.closeDatabase()

    private fun open(): SettingsActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Rows can only be found once the adapter is set.
        waitUntil { settings.binding.recyclerView.adapter != null }
        return settings
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The row of setting [id] (ids skip 7) after a layout pass tall enough for every row. */
    private fun row(settings: SettingsActivity, id: Int): View {
        val list = settings.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return list.findViewHolderForAdapterPosition(if (id > 7) id - 2 else id - 1)!!.itemView
    }

    private fun tap(settings: SettingsActivity, id: Int) = row(settings, id).findViewById<View>(R.id.viewClickItem).performClick()

    private fun snackbarShows(settings: SettingsActivity, text: String): Boolean {
        // Waits for the text, then returns whether it appeared, so that callers can assert on it.
        waitUntil { text in texts(settings.binding.coordinatorLayout) }
        return text in texts(settings.binding.coordinatorLayout)
    }

    private fun storeProduct(type: String, backup: String) =
        io { db.productDao().insert(ProductModel(uid, 2, 2, 12, 5, 5, type, backup)) }

    /** One custom category, plant, favourite, note and reminder of the user. */
    private fun storeGarden() = io {
        db.categoryDao().insert(CategoryModel(7, uid, "Balcony", "d", "", 1L, "status_public"))
        // Local ids are generated on insert, so the category and the plant are looked up by global
        // id 7 before they are used as keys.
        val category = db.categoryDao().findByGlobalId(7)!!
        db.plantDao().insert(Plant2(7, uid, category.id, "Chili", "d", howToPlant = mutableListOf("sow"), createdOn = 2L, status = "status_public"))
        val plant = db.plantDao().findByGlobalId(7)!!
        db.favoriteDao().insert(Favorite(uid, plant.id))
        db.noteDao().insert(Note(uid, plant.id, "Pinch", "tops", 3L))
        // Scheduled in the future, so a restore can set its alarm again.
        db.reminderDao().insert(ReminderModel(uid, plant.id, "Water", "d", 4L, future, "Daily", "status_pending"))
    }

    private fun counts() = io {
        // The counts come in the order categories, plants, favourites, notes and reminders.
        listOf(db.categoryDao().getAll().first().size, db.plantDao().getAll().first().size, db.favoriteDao().getAll().first().size,
            db.noteDao().getAll().first().size, db.reminderDao().getAll().first().size)
    }

    private val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    /**
     * The capabilities of the network at start, kept so that setOnline(true) can put them back.
     */
    private val online = cm.getNetworkCapabilities(cm.activeNetwork)

    private fun setOnline(on: Boolean) = Shadow.extract<ShadowConnectivityManager>(cm)
        .setNetworkCapabilities(cm.activeNetwork, if (on) online else ShadowNetworkCapabilities.newInstance())

    @Test
    fun j91KeepAwakeSwitchIsStoredAndApplied() {
        val settings = open()
        // The screen has nine rows, because id 7 does not exist.
        assertEquals(listOf("Keep Awake", "Enable Reminder", "Cache Usage", "View Limits", "Backup", "Restore",
            "Audio Settings", "Display Settings", "System Settings"),
            (1..10).filter { it != 7 }.map { row(settings, it).findViewById<TextView>(R.id.textViewTitle).text.toString() })
        tap(settings, 1)
        // Each tap flips the switch, stores "awake_yes" or "awake_no" under "pref_awake" and sets
        // or clears FLAG_KEEP_SCREEN_ON on the window.
        assertEquals("awake_yes", AppPrefs.companion.getString(settings, "pref_awake", ""))
        assertTrue(row(settings, 1).findViewById<SwitchCompat>(R.id.switchSetting).isChecked)
        assertTrue(settings.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        tap(settings, 1)
        assertEquals("awake_no", AppPrefs.companion.getString(settings, "pref_awake", ""))
        assertEquals(0, settings.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Test
    fun j92ReminderSwitchStartsOnAndIsStoredOff() {
        val settings = open()
        // Reminders start out enabled before anything is stored.
        assertTrue(row(settings, 2).findViewById<SwitchCompat>(R.id.switchSetting).isChecked)
        tap(settings, 2)
        assertEquals("reminder_no", AppPrefs.companion.getString(settings, "pref_remninder", ""))
        // A freshly opened screen reads the stored "reminder_no" under "pref_remninder" and shows
        // the switch off.
        assertEquals(false, open().let { row(it, 2).findViewById<SwitchCompat>(R.id.switchSetting).isChecked })
    }

    @Test
    fun j93CacheSizeIsShownAndClearEmptiesIt() {
        val settings = open()
        val cached = File(settings.cacheDir, "a.bin").apply { writeBytes(ByteArray(1024)) }
        val thumbnail = File(settings.getExternalFilesDir("thumbnail"), "b.jpg").apply { writeBytes(ByteArray(1024)) }
        tap(settings, 3)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The 1 KB in the cache directory and the 1 KB under the external "thumbnail" directory
        // add up to "Size: 2 KB", so both places are counted.
        assertEquals("Size: 2 KB", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The neutral button clears both directories and confirms this with a snackbar.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertTrue(snackbarShows(settings, "Cleared cache memory"))
        assertFalse(cached.exists() || thumbnail.exists())
    }

    @Test
    fun j94LimitsShowTotalConsumedAndRemaining() {
        storeProduct("version_lite", "backup_no")
        storeGarden()
        val settings = open()
        // Waits until both the stored items and the product limits have loaded, or the dialog
        // could show stale counts.
        waitUntil { settings.remindersList.size == 1 && settings.productModel.maxFavorites == 12 }
        tap(settings, 4)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun cells(name: String) = listOf("Total", "Consumed", "Remaining").map {
            dialog.findViewById<TextView>(settings.resources.getIdentifier("textViewLimit$name$it", "id", settings.packageName))!!.text.toString()
        }
        // Remaining is the total minus the consumed amount: 2 - 1 = 1 here, 12 - 1 = 11 for the
        // garden and 5 - 1 = 4 for reminders and notes.
        assertEquals(listOf("2", "1", "1"), cells("Category"))
        assertEquals(listOf("2", "1", "1"), cells("Plant"))
        assertEquals(listOf("12", "1", "11"), cells("Garden"))
        assertEquals(listOf("5", "1", "4"), cells("Reminders"))
        assertEquals(listOf("5", "1", "4"), cells("Notes"))
    }

    private fun backup(plants: Int = 1): SettingsActivity {
        storeProduct("version_lite", "backup_yes")
        storeGarden()
        val settings = open()
        // Backup is tapped only after the reminders, the custom plants and the backup right have
        // all loaded; plants is 2 when a test stores an extra plant.
        waitUntil { settings.remindersList.size == 1 && settings.customPlantsList.size == plants && settings.productModel.allowBackup == "backup_yes" }
        tap(settings, 5)
        assertTrue(snackbarShows(settings, "Backup created successfully!"))
        return settings
    }

    @Test
    fun j95BackupIsWrittenEncryptedForAnAllowedUserOthersGoToPurchaseOfflineSaysSo() {
        storeProduct("version_lite", "backup_no")
        val lite = open()
        waitUntil { lite.productModel.id > 0 }
        // With "backup_no", tapping Backup starts PurchaseActivity for a result with request code
        // 1116 and "type_backup".
        tap(lite, 5)
        val request = shadowOf(lite).nextStartedActivityForResult
        assertEquals(listOf(PurchaseActivity::class.java.name, 1116, "type_backup"),
            listOf(request.intent.component!!.className, request.requestCode, request.intent.getStringExtra("arg_type_purchase")))
        setOnline(false)
        // Offline, the same tap only shows a snackbar.
        tap(lite, 5)
        assertTrue(snackbarShows(lite, "No Internet Connection!"))
        setOnline(true)

        // Removes the "backup_no" product, so that backup() can store one that allows backup.
        io { db.productDao().deleteAll() }
        backup()
        val stored = server("UsersBackup/$uid") as String
        // The server value is decoded from Base64 and decrypted with Blowfish under the user id's
        // bytes before it is checked.
        val cipher = Cipher.getInstance("Blowfish").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(uid.toByteArray(), "Blowfish")) }
        val json = String(cipher.doFinal(Base64.decode(stored, Base64.DEFAULT)))
        // The stored value does not hold the plant title in plain text.
        assertFalse(stored.contains("Chili"))
        // The decrypted JSON carries every stored item and the plant's global id 7.
        assertTrue(listOf("Balcony", "Chili", "Pinch", "Water", "\"plantGlobalId\":7").all { it in json })
    }

    @Test
    fun j96RestoreBringsEveryItemBackOnceIntoItsCategoryWithItsAlarm() {
        // Own categories and plants as the app stores them: global id 0
        io {
            // Greenhouse and Shed are inserted first, and the mapping check below expects category
            // 2 to be Shed.
            listOf("Greenhouse", "Shed").forEachIndexed { i, title -> db.categoryDao().insert(CategoryModel(0, uid, title, "d", "", 5L + i, "status_public")) }
            db.plantDao().insert(Plant2(0, uid, 2, "Melon", "d", howToPlant = mutableListOf("sow"), createdOn = 6L, status = "status_public"))
        }
        // Two custom plants exist now: Melon and Chili.
        val settings = backup(plants = 2)
        val alarms = shadowOf(settings.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Wipes every local table, so that the restore must recreate everything from the server
        // copy.
        io { db.clearAllTables() }
        waitUntil { settings.remindersList.isEmpty() }
        tap(settings, 6)
        assertTrue(snackbarShows(settings, "Restored successfully!"))
        // Three categories (Greenhouse, Shed and Balcony), two plants and one favourite, note and
        // reminder each.
        assertEquals(listOf(3, 2, 1, 1, 1), counts())
        val categoryOf = io { db.categoryDao().getAll().first() }.associate { it.id to it.title }
        // Each plant comes back under the category with its own title, although the local ids were
        // generated anew.
        assertEquals(mapOf("Melon" to "Shed", "Chili" to "Balcony"),
            io { db.plantDao().getAll().first() }.associate { it.title to categoryOf[it.categoryId] })
        assertEquals(future, io { db.reminderDao().getAll().first() }.single().scheduledOn)
        // The restored reminder keeps its time and gets its alarm scheduled again.
        assertEquals(1, alarms.scheduledAlarms.size)

        tap(settings, 6)
        // A second restore finds everything present and adds no duplicates.
        assertTrue(snackbarShows(settings, "Found no change!"))
        assertEquals(listOf(3, 2, 1, 1, 1), counts())
    }

    @Test
    fun j97SystemSettingsRowsStartTheirIntents() {
        val settings = open()
        // Rows 8, 9 and 10 each start one intent and are read in turn.
        val started = listOf(8, 9, 10).map { tap(settings, it); shadowOf(settings).nextStartedActivity }
        assertEquals(listOf(Settings.ACTION_SOUND_SETTINGS, Settings.ACTION_DISPLAY_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS),
            started.map { it.action })
        // The app details intent names this app's package.
        assertEquals("package:${settings.packageName}", started[2].dataString)
    }

    @Test
    fun j98BackupPurchaseSetsBackupYesAndPushesTheLimits() {
        storeProduct("version_lite", "backup_no")
        val settings = open()
        waitUntil { settings.productModel.id > 0 }
        tap(settings, 5)
        val request = shadowOf(settings).nextStartedActivityForResult
        // Returns the backup SKU as the purchase result.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("arg_type_sku", "home_gardening_enable_backup"))
        waitUntil { io { db.productDao().findByUserId(uid) }!!.allowBackup == "backup_yes" }
        assertEquals("backup_yes", io { db.productDao().findByUserId(uid) }!!.allowBackup)
        // The backup right is set locally and also pushed to the server under the user's limits.
        assertEquals("backup_yes", server("LimitsList/$uid/allowBackup"))
    }
}
