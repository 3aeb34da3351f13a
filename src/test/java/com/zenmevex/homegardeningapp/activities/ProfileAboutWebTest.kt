package com.zenmevex.homegardeningapp.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.model.WebPageModel
import com.google.firebase.auth.FirebaseAuth
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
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

/** J88–J90 (Profile), J103 (About), J104 (WebPage). */
@RunWith(RobolectricTestRunner::class)
class ProfileAboutWebTest {
    @After
    fun tearDown() = TestSupport.closeDatabase()

    private fun online(on: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = if (on) ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) } else null
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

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

    @Test
    fun deleteProfileNeedsTheNetworkThenReauthenticatesAnEmailUser() {
        TestSupport.signIn("rose@example.com")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        online(false)
        profile.findViewById<Button>(R.id.buttonDelete).performClick()
        assertNull(ShadowDialog.getLatestDialog())

        online(true)
        profile.findViewById<Button>(R.id.buttonDelete).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Delete Profile?", sheet.findViewById<TextView>(R.id.textViewBottomDialogTitle).text.toString())
        sheet.findViewById<Button>(R.id.buttonBottomDialogYes).performClick()

        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(confirm.window!!.decorView)!!.setText("secret")
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { profile.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }

    @Test
    fun aboutShowsItsTitleAndText() {
        TestSupport.signIn()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        waitUntil { about.binding.toolbar.title == "About Us" }
        assertEquals("About Us", about.binding.toolbar.title)
        assertEquals(about.getString(R.string.about_text), about.binding.title.text.toString())
    }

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
