/*
 * Robolectric tests cover ReminderListActivity and the reminder entry points on MainActivity's
 * home list. Reminders are inserted directly for the signed-in user. The tests then read the
 * laid-out RecyclerView as a flat list of texts, in which each row gives its formatted time
 * followed by its title. Alarms are registered by calling ReminderChangeObserver by hand, so that
 * deleting everything can be seen to cancel them. Navigation is checked through the intents that
 * the shadow activities record.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.data.sync.ReminderChangeObserver
import app.model.ReminderModel
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.db
import com.zenmevex.homegardeningapp.TestSupport.io
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/** The reminders list, and the home screen's ways into reminders. */
@RunWith(RobolectricTestRunner::class)
class ReminderListActivityTest {
    /**
     * A fixed time; storeReminders adds the reminder's index in milliseconds, so every reminder's
     * time differs.
     */
    private val time = 1_900_000_000_000L

    /**
     * Closes the test database through TestSupport after every test.
     */
    @After
    fun tearDown() = TestSupport.closeDatabase()

    /** The text views under [root] after a layout pass, in order. */
    private fun textViews(root: View): List<TextView> {
        // An exact 1080 by 20000 measure and layout give the RecyclerView room to bind every row,
        // so no row is missing for lack of space.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 20000)
        // Recurses into view groups and keeps only the leaves that are TextViews, in child order.
        fun walk(v: View): List<TextView> = if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else listOfNotNull(v as? TextView)
        return walk(root)
    }

    /**
     * For each row this yields the time text and then the title text.
     */
    private fun titles(list: ReminderListActivity) = textViews(list.findViewById<RecyclerView>(R.id.recyclerView)).map { it.text.toString() }

    private fun storeReminders(uid: String, vararg titles: String): List<ReminderModel> = io {
        // Every reminder goes to plant 1 with repeat "Never" and status "status_pending"; the
        // title at index i gets createdOn i + 1 and scheduledOn time + i.
        titles.forEachIndexed { i, title -> db.reminderDao().insert(ReminderModel(uid, 1, title, "d", i + 1L, time + i, "Never", "status_pending")) }
        db.reminderDao().getAll().first()
    }

    private fun openList() = Robolectric.buildActivity(ReminderListActivity::class.java).setup().get()

    @Test
    fun remindersAreListedWithTheirTimeAndTitle() {
        storeReminders(TestSupport.signIn(), "Water")
        val list = openList()
        waitUntil { "Water" in titles(list) }
        // Formats the stored time to the minute, the way a row shows it; this local value shadows
        // the field of the same name.
        val time = SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()).format(Date(time))
        assertEquals(listOf(time, "Water"), titles(list))
        // The subtitle counts the listed reminders.
        assertEquals("Contain 1 item", list.supportActionBar!!.subtitle)
    }

    @Test
    fun sortingReordersTheList() {
        storeReminders(TestSupport.signIn(), "Water", "Feed")
        val list = openList()
        waitUntil { "Water" in titles(list) }
        // Odd indexes hold the titles. The default order lists "Feed" before "Water", even though
        // "Water" was stored first.
        assertEquals(listOf("Feed", "Water"), titles(list).filterIndexed { i, _ -> i % 2 == 1 })
        // The number of observers before sorting, to compare with the number after it.
        val observers = TestSupport.observers(list)
        shadowOf(list).clickMenuItem(R.id.action_sort_alpha_z)
        // Index 1 is the first row's title, so this waits for the new order to show.
        waitUntil { titles(list)[1] == "Water" }
        assertEquals(listOf("Water", "Feed"), titles(list).filterIndexed { i, _ -> i % 2 == 1 })
        // The new order replaces the list's observer: the earlier order updates nothing
        assertEquals(observers, TestSupport.observers(list))
    }

    @Test
    fun deleteAllCancelsEveryAlarmAndRemovesTheReminders() {
        val app = RuntimeEnvironment.getApplication()
        // The shadow of the alarm service, which shows the alarms scheduled by the app.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        storeReminders(TestSupport.signIn(), "Water", "Feed").forEach {
            ReminderChangeObserver(Ref.ObjectRef<ReminderModel>().apply { element = it }, app).onChanged(it)
        }
        // There is one alarm for each stored reminder.
        assertEquals(2, alarms.scheduledAlarms.size)
        val list = openList()
        waitUntil { "Water" in titles(list) }
        shadowOf(list).clickMenuItem(R.id.action_delete_all)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // An empty list shows a single "Found no data!" row.
        waitUntil { "Found no data!" in titles(list) }
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertTrue(io { db.reminderDao().getAll().first() }.isEmpty())
    }

    @Test
    fun aReminderOpensItsDetailFromTheListAndFromHome() {
        val id = storeReminders(TestSupport.signIn(), "Water").single().id
        val list = openList()
        waitUntil { "Water" in titles(list) }
        // Taps the click area of the first bound row; the !! fails if the row was not laid out.
        list.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.viewClick).performClick()
        val request = shadowOf(list).nextStartedActivityForResult
        // The detail screen is started for a result with request code 1107.
        assertEquals(listOf(ReminderDetailActivity::class.java.name, 1107), listOf(request.intent.component!!.className, request.requestCode))
        assertEquals(id, request.intent.getIntExtra("arg_reminder_id", 0))

        // Providers are installed before MainActivity is built.
        TestSupport.installProviders()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the home list to show the reminder's title.
        waitUntil { textViews(home).any { it.text.toString() == "Water" } }
        (textViews(home).first { it.text.toString() == "Water" }.parent as View).findViewById<View>(R.id.viewClickItem).performClick()
        assertEquals(id, shadowOf(main).nextStartedActivity.getIntExtra("arg_reminder_id", 0))
        (textViews(home).first { it.text.toString().trim() == "Reminders" }.parent as View).findViewById<View>(R.id.viewClickTop).performClick()
        assertEquals(ReminderListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
