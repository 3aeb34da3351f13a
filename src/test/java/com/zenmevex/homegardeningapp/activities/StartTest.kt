/*
 * Drives SplashActivity and LoginActivity under Robolectric against the test database from
 * TestSupport. It checks the version row the splash writes, where the splash routes, and how a
 * sign-in result leads to MainActivity and a stored product row. splashRoute is the shared step:
 * it starts the splash screen, then advances the main looper until the splash has asked to start
 * another activity. Tests that need a signed-in user call TestSupport.signIn first, and tearDown
 * closes the database after every test.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import app.model.CategoryModel
import app.model.ProductModel
import app.model.Version
import com.firebase.ui.auth.StubSignInActivity
import com.google.firebase.auth.FirebaseAuth
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.db
import com.zenmevex.homegardeningapp.TestSupport.io
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher, its version check and routing, and sign-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = TestSupport.closeDatabase()

    /**
     * Returns the first intent the splash starts. The block idles the main looper by 200 ms, then
     * reports whether an activity start has been recorded, so waitUntil can poll it while the
     * splash finishes its background work.
     */
    private fun splashRoute(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            next = shadowOf(splash).nextStartedActivity
            next != null
        }
        // The !! relies on the waited condition having become true.
        return next!!
    }

    @Test
    fun firstRunWipesTheTablesAndStoresTheVersionAnOldVersionIsRaised() {
        // A category row inserted before the first launch must be gone afterwards, which shows
        // that the splash clears the tables when no version is stored yet.
        io { db.categoryDao().insert(CategoryModel(1, "u1", "Old")) }
        splashRoute()
        assertTrue(io { db.categoryDao().getAll().first() }.isEmpty())
        val stored = io { db.versionDao().getAll().first() }.single()
        assertEquals(listOf("1.6", 11), listOf(stored.name, stored.code))

        // Rewriting the stored row to name 1.0 and code 3 makes the second launch find an older
        // version. The test then waits for code 11, because the update can land after the route
        // intent.
        io { db.versionDao().update(stored.apply { name = "1.0"; code = 3 }) }
        splashRoute()
        waitUntil { io { db.versionDao().getAll().first() }.single().code == 11 }
        assertEquals(11, io { db.versionDao().getAll().first() }.single().code)
    }

    @Test
    fun splashRoutesSignedOutToLoginAndSignedInToMain() {
        // With nobody signed in, the splash goes to LoginActivity; after TestSupport.signIn, the
        // same call routes to MainActivity.
        assertEquals(LoginActivity::class.java.name, splashRoute().component!!.className)
        TestSupport.signIn()
        assertEquals(MainActivity::class.java.name, splashRoute().component!!.className)
    }

    @Test
    fun signInGoesThroughTheStandInScreenAndRefusesAnEmptyEmail() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<Button>(com.zenmevex.homegardeningapp.R.id.buttonSignIn).performClick()
        // The sign-in button starts StubSignInActivity for a result, so the intent is read from
        // the started-for-result queue rather than from nextStartedActivity.
        val signInIntent = shadowOf(login).nextStartedActivityForResult
        assertEquals(StubSignInActivity::class.java.name, signInIntent.intent.component!!.className)

        val screen = Robolectric.buildActivity(StubSignInActivity::class.java, signInIntent.intent).setup().get()
        // This first click has the e-mail field empty: the screen only sets an error on the field
        // and does not finish.
        screen.findViewById<Button>(StubSignInActivity.ID_SIGN_IN).performClick()
        assertNotNull(screen.findViewById<EditText>(StubSignInActivity.ID_EMAIL).error)
        assertTrue(!screen.isFinishing)
        screen.findViewById<EditText>(StubSignInActivity.ID_EMAIL).setText("rose@example.com")
        screen.findViewById<Button>(StubSignInActivity.ID_SIGN_IN).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The screen's result is handed back to LoginActivity by hand, and this is what lets the
        // login finish, start MainActivity and store a product row.
        shadowOf(login).receiveResult(signInIntent.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        waitUntil { login.isFinishing }
        // generateSequence stops at the first null, so this drains every recorded start;
        // MainActivity need not be the first one.
        val started = generateSequence { shadowOf(login).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), MainActivity::class.java.name in started)
        assertEquals("rose@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        waitUntil { io { db.productDao().getAll().first() }.isNotEmpty() }
    }

    @Test
    fun theDefaultProductIsStoredOnceNotTwice() {
        // Both passes sign in with the same uid, and the final check expects one product row equal
        // to the given values, not two.
        val uid = TestSupport.signIn()
        repeat(2) {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.signIn()
            val request = shadowOf(login).nextStartedActivityForResult
            // Passes RESULT_OK with an empty Intent, which is the same result the sign-in screen
            // itself returns.
            shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent())
            waitUntil { login.isFinishing }
            waitUntil { io { db.productDao().getAll().first() }.isNotEmpty() }
        }
        val products = io { db.productDao().getAll().first() }
        assertEquals(listOf(ProductModel(uid, 2, 2, 12, 5, 5, "version_lite", "backup_no")), products)
    }
}
