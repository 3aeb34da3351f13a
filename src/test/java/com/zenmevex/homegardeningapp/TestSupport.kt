package com.zenmevex.homegardeningapp

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.zenmevex.homegardeningapp.database.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Shared steps of the tests: the database singleton per test, waits for Room's IO work, sign-in. */
object TestSupport {
    val db: MyDatabase get() = MyDatabase.getDatabase(org.robolectric.RuntimeEnvironment.getApplication())

    fun closeDatabase() {
        settle()
        MyDatabase.INSTANCE?.let { io { it.clearAllTables() }; settle(); quiesce(); it.close() }
        MyDatabase.INSTANCE = null
        // Snackbars and toasts still on screen time out now: Material's SnackbarManager is one per
        // process and would hold this test's snackbar, queueing the next test's behind it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
    }

    /** The host installs the manifest's content providers; Robolectric leaves that to the test. */
    fun installProviders() {
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
    }

    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Lets what Room's threads are still posting reach the main looper within this test: a post that
     * arrived after the test would run in the next one, against screens of this one.
     */
    fun settle() = repeat(30) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits (10 s at most) until no other thread has been in Room or SQLite for five polls in a row.
     * Work still running at close() reopens the database; a connection left open on this test's
     * file, which Robolectric then deletes, shares SQLite's lock state with the next test's file
     * when that gets the same inode, and every later test finds its database locked.
     */
    private fun quiesce() {
        val deadline = System.currentTimeMillis() + 10_000
        var quiet = 0
        while (quiet < 5 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            val busy = Thread.getAllStackTraces().any { (thread, stack) ->
                thread != Thread.currentThread() && stack.any { it.className.startsWith("androidx.room.") || it.className.startsWith("android.database.sqlite.") }
            }
            quiet = if (busy) 0 else quiet + 1
        }
    }

    /** Idles the main looper until [done] holds (Room and LiveData deliver from other threads). */
    fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The value stored at [path] in the replacement database; null when there is none. */
    fun server(path: String): Any? {
        var value: Any? = "unread"
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        waitUntil { value != "unread" }
        return value
    }

    /** How many observers (LiveData's among them) the screen's lifecycle holds. */
    fun observers(screen: androidx.lifecycle.LifecycleOwner) = (screen.lifecycle as androidx.lifecycle.LifecycleRegistry).observerCount

    /** Signs a user in through the sign-in stand-in and returns the uid. */
    fun signIn(email: String = "gardener@example.com"): String =
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "x").result.user!!.uid
}
