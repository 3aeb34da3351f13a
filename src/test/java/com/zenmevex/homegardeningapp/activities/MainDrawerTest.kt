/*
 * Chooses each item of MainActivity's navigation drawer through the NavigationView menu and checks
 * the intent it starts: the target class and extras, the privacy page model, the rate, share and
 * developer-page links, and logout. choose clears earlier starts, performs the item, runs the main
 * looper for 300 ms and returns the next start, so each intent read belongs to the item just
 * chosen. Every test signs in and builds its own Main through start.
 */
package com.zenmevex.homegardeningapp.activities

import android.content.Intent
import android.os.Looper
import app.model.WebPageModel
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Each drawer item of Main, chosen on the real NavigationView. */
@RunWith(RobolectricTestRunner::class)
class MainDrawerTest {
    @After
    fun tearDown() = TestSupport.closeDatabase()

    private fun choose(main: MainActivity, id: Int): Intent {
        // Without clearing, a start left by an earlier item, or by Main's creation, would be read
        // first.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<NavigationView>(R.id.nav).menu.performIdentifierAction(id, 0)
        // Lets starts the item posts to the main looper run before the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return shadowOf(main).nextStartedActivity
    }

    private fun start(): MainActivity {
        // Signs in before the providers are installed and before Main is built.
        TestSupport.signIn()
        TestSupport.installProviders()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun eachDrawerItemStartsItsScreen() {
        val main = start()
        fun screen(id: Int) = choose(main, id).component!!.className
        // my_garden and my_plants are told apart only by arg_type_parent; their target class is
        // not checked.
        assertEquals("arg_type_my_garden", choose(main, R.id.my_garden).getStringExtra("arg_type_parent"))
        assertEquals("arg_type_user_plants", choose(main, R.id.my_plants).getStringExtra("arg_type_parent"))
        val categories = choose(main, R.id.my_categories)
        assertEquals(CategoriesActivity::class.java.name, categories.component!!.className)
        assertEquals("arg_type_user_plants", categories.getStringExtra("arg_type_parent"))
        assertEquals(ReminderListActivity::class.java.name, screen(R.id.reminders))
        assertEquals(NoteListActivity::class.java.name, screen(R.id.my_notes))
        assertEquals(ProfileActivity::class.java.name, screen(R.id.profile))
        assertEquals(SettingsActivity::class.java.name, screen(R.id.settings))
        assertEquals(AboutActivity::class.java.name, screen(R.id.about_us))
        // The policy item passes a WebPageModel under agr_web_model that carries the privacy URL.
        val policy = choose(main, R.id.policy).getSerializableExtra("agr_web_model") as WebPageModel
        assertEquals(main.getString(R.string.url_privacy_policy), policy.url)
        assertEquals("purchase_donation", choose(main, R.id.donate).getStringExtra("arg_type_purchase"))
    }

    @Test
    fun rateShareAndMoreAppsOpenTheirIntents() {
        val main = start()
        // rate_app opens a details link for this app's package.
        assertTrue(choose(main, R.id.rate_app).data.toString().endsWith("details?id=com.zenmevex.homegardeningapp"))
        // share_app wraps the share intent, and the share text is read from the intent inside
        // EXTRA_INTENT.
        val share = choose(main, R.id.share_app).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Home Gardening is out!"))
        assertEquals(main.getString(R.string.url_dev_page), choose(main, R.id.more_apps).data.toString())
    }

    @Test
    fun logoutSignsOutAndReturnsToLoginWithExit() {
        val main = start()
        // Logout must start login with EXIT true and leave no Firebase user signed in.
        val login = choose(main, R.id.logout)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("EXIT", false))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
