/*
 * Covers the profile, about and web page screens under Robolectric. online switches the active
 * network's capabilities between wifi and none, which the delete flow checks before showing any
 * dialog. storeUser puts one product, favourite, note and reminder per user in Room, schedules an
 * alarm for the reminder and writes two server nodes. stored reads these back as owners per table
 * plus the alarm count, so the delete test can show that only the signed-in user's data goes.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.model.Favorite
import app.model.Note
import app.model.ProductModel
import app.model.ReminderModel
import app.model.WebPageModel
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.auth.FirebaseAuth
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.db
import com.zenmevex.homegardeningapp.TestSupport.io
import com.zenmevex.homegardeningapp.TestSupport.server
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
import com.zenmevex.homegardeningapp.receivers.AlarmReceiver
import kotlinx.coroutines.flow.first
import com.zenmevex.homegardeningapp.components.NestedScrollWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** Profile, About and WebPage. */
@RunWith(RobolectricTestRunner::class)
class ProfileAboutWebTest {
    @After
    fun tearDown() = TestSupport.closeDatabase()

    /**
     * With on false the capabilities become null, as with no network; with on true a WIFI
     * transport is added.
     */
    private fun online(on: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = if (on) ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) } else null
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Signing out must finish the profile, start LoginActivity with EXIT set to true and leave
     * FirebaseAuth with no current user.
     */
    @Test
    fun profileShowsTheUserAndSignsOutToLogin() {
        TestSupport.signIn("rose@example.com")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitUntil { profile.title == "Profile" }
        assertEquals("Profile", profile.title)
        assertEquals("rose@example.com", profile.findViewById<TextView>(R.id.textViewDetail).text.toString())

        profile.findViewById<Button>(R.id.buttonSignOut).performClick()
        waitUntil { profile.isFinishing }
        val login = shadowOf(profile).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("EXIT", false))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /** The user's product, favourite, note and reminder (with its alarm) in Room, and both server nodes. */
    private fun storeUser(uid: String) {
        val context = RuntimeEnvironment.getApplication()
        io {
            db.productDao().insert(ProductModel(uid, 2, 2, 12, 5, 5, "version_lite", "backup_yes"))
            db.favoriteDao().insert(Favorite(uid, 1))
            db.noteDao().insert(Note(uid, 1, "Pinch"))
            db.reminderDao().insert(ReminderModel(uid, 1, "Water"))
        }
        // The reminder's id becomes the PendingIntent request code, so the two users' alarms are
        // separate entries. The type string only selects this user's reminders, of which there is
        // one.
        val reminder = io { db.reminderDao().findByUserIdAndType(uid, "By name: A to Z").first() }.single()
        val alarm = PendingIntent.getBroadcast(context, reminder.id, Intent(context, AlarmReceiver::class.java), 0)
        context.getSystemService(AlarmManager::class.java).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000, alarm)
        FirebaseDatabase.getInstance().getReference("LimitsList/$uid/userId").setValue(uid)
        // Both nodes sit under the uid, so deleting one user's nodes leaves the other's in place.
        FirebaseDatabase.getInstance().getReference("UsersBackup/$uid").setValue("backup of $uid")
    }

    /** The user ids of the stored products, favourites, notes and reminders, and the number of alarms set. */
    private fun stored() = io {
        // Owner ids per table in the order the DAOs return them, followed by the number of alarms
        // the AlarmManager shadow holds.
        listOf(db.productDao().getAll().first().map { it.userId }, db.favoriteDao().getAll().first().map { it.userId },
            db.noteDao().getAll().first().map { it.userId }, db.reminderDao().getAll().first().map { it.userId })
    } + listOf(shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms.size)

    @Test
    fun deleteProfileNeedsTheNetworkThenReauthenticatesAndDeletesOnlyThatUsersData() {
        // b is stored first and then a signs in, so a is the current user whose profile is
        // deleted.
        val b = TestSupport.signIn("basil@example.com")
        storeUser(b)
        val a = TestSupport.signIn("rose@example.com")
        storeUser(a)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Offline, pressing delete must show no dialog at all.
        online(false)
        profile.findViewById<Button>(R.id.buttonDelete).performClick()
        assertNull(ShadowDialog.getLatestDialog())

        online(true)
        // Pressing delete shows a bottom sheet titled "Delete Profile?"; its yes button opens the
        // AlertDialog returned here.
        fun confirm(): AlertDialog {
            profile.findViewById<Button>(R.id.buttonDelete).performClick()
            val sheet = ShadowDialog.getLatestDialog()
            assertEquals("Delete Profile?", sheet.findViewById<TextView>(R.id.textViewBottomDialogTitle).text.toString())
            sheet.findViewById<Button>(R.id.buttonBottomDialogYes).performClick()
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        // Two owners in each table and two alarms: nothing has been deleted yet.
        val everything = listOf(listOf(b, a), listOf(b, a), listOf(b, a), listOf(b, a), 2)
        // Cancelling must close every dialog and delete nothing.
        confirm().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(everything, stored())

        val dialog = confirm()
        // Finds the first EditText in the dialog's view tree, depth first, for the password.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(dialog.window!!.decorView)!!.setText("secret")
        // With a password entered, confirming finishes the profile in favour of MainActivity and
        // signs out. It removes a's rows, a's alarm and both of a's server nodes, and leaves b's.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { profile.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(listOf(listOf(b), listOf(b), listOf(b), listOf(b), 1), stored())
        assertEquals(listOf(null, null, b, "backup of $b"),
            listOf(server("LimitsList/$a"), server("UsersBackup/$a"), server("LimitsList/$b/userId"), server("UsersBackup/$b")))
    }

    @Test
    fun aboutShowsItsTitleAndText() {
        TestSupport.signIn()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        waitUntil { about.binding.toolbar.title == "About Us" }
        assertEquals("About Us", about.binding.toolbar.title)
        assertEquals(about.getString(R.string.about_text), about.binding.title.text.toString())
    }

    /**
     * The page is a local file, so no network is needed. The test calls the client's
     * onPageFinished itself rather than waiting for a load, then checks that the progress bar is
     * gone.
     */
    @Test
    fun webPageLoadsTheModelsUrlAndHidesTheProgressBarWhenDone() {
        val page = File(RuntimeEnvironment.getApplication().filesDir, "policy.html").apply { writeText("<h1>Policy</h1>") }
        val url = "file://" + page.absolutePath
        val intent = Intent(RuntimeEnvironment.getApplication(), WebPageActivity::class.java)
            .putExtra("agr_web_model", WebPageModel(1, "Privacy policy", url))
        val web = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        val webView = web.findViewById<NestedScrollWebView>(R.id.webView)
        assertEquals("Privacy policy", web.title)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertEquals(View.GONE, web.findViewById<ProgressBar>(R.id.progress_bar).visibility)
    }
}
