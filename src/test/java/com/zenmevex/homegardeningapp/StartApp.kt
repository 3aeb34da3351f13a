package com.zenmevex.homegardeningapp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenmevex.homegardeningapp.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command (not a test of a job; Surefire's default run leaves it out):
 * launches the launcher SplashActivity, lets the splash delay pass, follows to the screen it
 * starts and prints that screen: activity, title and visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        TestSupport.installProviders()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        val deadline = System.currentTimeMillis() + 15_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            next = shadowOf(splash).nextStartedActivity
        }
        println("Splash screen: " + texts(splash.window.decorView).joinToString(" | "))
        if (next == null) {
            println("Splash started no screen")
            return
        }
        val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(cls, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: " + cls.name)
        println("Title: " + screen.title)
        println("Texts: " + texts(screen.window.decorView).joinToString(" | "))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
