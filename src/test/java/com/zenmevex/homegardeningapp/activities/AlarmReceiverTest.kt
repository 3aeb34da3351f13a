/*
 * Drives AlarmReceiver under Robolectric. Reminders are written to the Room singleton and
 * ReminderChangeObserver sets their alarm. Each test then delivers the alarm's saved intent or a
 * boot broadcast itself, and polls the main looper until notifications, a started activity or
 * stored rows show the result.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.data.sync.ReminderChangeObserver
import app.image.loader.AppPrefs
import app.model.Plant2
import app.model.ReminderModel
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.jvm.internal.Ref

/** A reminder's alarm posts its notification, whose tap opens the plant; reminders are rescheduled. */
@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(manager)
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Clears and closes the database after each test, so the next test starts with no reminders.
     */
    @After
    fun tearDown() = TestSupport.closeDatabase()

    /** Stores a pending reminder, sets its alarm as the app does, and lets the alarm go off. */
    private fun storeAndFire(repeat: String, scheduledOn: Long): ReminderModel {
        // Plant id 7 is what the tap test expects back as arg_plant_id.
        val reminder = ReminderModel("u1", 7, "Water", "Basil needs water", 1L, scheduledOn, repeat, "status_pending")
        io { db.reminderDao().insert(reminder) }
        // Copies the id of the row that getFirst returns onto the model, so the observer and the
        // alarm use a stored id.
        reminder.id = io { db.reminderDao().getFirst().first() }.id
        ReminderChangeObserver(Ref.ObjectRef<ReminderModel>().apply { element = reminder }, app).onChanged(reminder)
        // Sends the newest alarm's saved intent at once instead of waiting for its trigger time.
        shadowOf(alarms.scheduledAlarms.last().operation).savedIntent.let { app.sendBroadcast(it) }
        return reminder
    }

    @Test
    fun alarmPostsTheNotificationUnlessRemindersAreSwitchedOff() {
        storeAndFire("Never", System.currentTimeMillis() - 1000)
        waitUntil { notifications.allNotifications.isNotEmpty() }
        val posted = shadowOf(notifications.allNotifications.single())
        assertEquals(listOf("Water", "Basil needs water"), listOf(posted.contentTitle, posted.contentText))

        // Clears the first notification, so the emptiness checked below concerns the second
        // reminder only.
        manager.cancelAll()
        AppPrefs.companion.putString(app, "pref_remninder", "reminder_no")
        val second = storeAndFire("Never", System.currentTimeMillis() - 1000)
        // The one-shot becoming complete shows the receiver has finished with the second alarm
        // before the test checks that nothing was posted.
        waitUntil { io { db.reminderDao().getById(second.id) }!!.status == "status_complete" }
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun tappingTheNotificationOpensTheReminderPlant() {
        storeAndFire("Never", System.currentTimeMillis() - 1000)
        waitUntil { notifications.allNotifications.isNotEmpty() }
        notifications.allNotifications.single().contentIntent.send()
        var opened: Intent? = null
        // Read from the application's shadow, which records the activity started from the
        // receiver's application context.
        waitUntil { opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; opened != null }
        assertEquals(PlantDetailActivity::class.java.name, opened!!.component!!.className)
        assertEquals("action_notification_view", opened!!.action)
        assertEquals(7, opened!!.getIntExtra("arg_plant_id", 0))
    }

    @Test
    fun bootRollsADailyReminderToTheNextDayAndCompletesAOneShot() {
        val now = System.currentTimeMillis()
        // Worked example: this reminder was due three days ago plus one minute. Rolling it by two
        // days still leaves it a day in the past, so three days give now plus 60,000 ms, the value
        // asserted below.
        val daily = ReminderModel("u1", 7, "Water", "d", 1L, now - 3 * day + 60_000, "Daily", "status_pending")
        val once = ReminderModel("u1", 7, "Feed", "d", 2L, now - day, "Never", "status_pending")
        io { db.reminderDao().insert(daily); db.reminderDao().insert(once) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Waits until each reminder is either in the future or completed, which both rows reach
        // once the boot path has run.
        waitUntil { io { db.reminderDao().getAll().first() }.all { it.scheduledOn > now || it.status == "status_complete" } }
        val (rolled, done) = io { db.reminderDao().getAll().first() }
        assertEquals(now - 3 * day + 60_000 + 3 * day, rolled.scheduledOn)
        assertEquals("status_pending", rolled.status)
        assertEquals("status_complete", done.status)
        // Only the rolled daily reminder leaves an alarm; the completed one-shot gets none.
        assertEquals(rolled.scheduledOn, alarms.scheduledAlarms.single().triggerAtTime)
    }
}
