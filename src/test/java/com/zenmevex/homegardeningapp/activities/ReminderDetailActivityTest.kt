/*
 * Robolectric tests drive ReminderDetailActivity and check its views, its reminderModel, the
 * reminder table and the shadow AlarmManager. The activity is opened either for a stored reminder
 * with "arg_reminder_id" or for a new reminder of a plant with "arg_plant_id". The store helper
 * seeds a signed-in user's category, plant and, optionally, a reminder through TestSupport's io
 * helper. It then schedules that reminder's alarm by calling ReminderChangeObserver directly. The
 * click and confirm helpers advance the main looper after each tap so that dialogs and posted work
 * run before the next assertion, and waitUntil polls for data that loads asynchronously.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.data.sync.ReminderChangeObserver
import app.model.CategoryModel
import app.model.Plant2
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
import java.time.Duration
import java.util.Calendar
import kotlin.jvm.internal.Ref

/** One reminder, its plant, date, repeat, voice input, save, delete and share. */
@RunWith(RobolectricTestRunner::class)
class ReminderDetailActivityTest {
    /**
     * The application context that supplies the alarm service and the intents that open the
     * activity.
     */
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read takes a fresh shadow of the alarm service and its scheduledAlarms
     * reflect the alarms set or cancelled so far.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    /** May 06, 2035 14:05:00; a picked time keeps the current milliseconds, so times are compared in seconds. */
    private val later = Calendar.getInstance().apply { set(2035, 4, 6, 14, 5, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    /**
     * Closes the test database through TestSupport after every test.
     */
    @After
    fun tearDown() = TestSupport.closeDatabase()

    /** A plant "Basil" in category "Herbs" and, optionally, its reminder "Water" with its alarm set; returns (plant id, reminder id). */
    private fun store(withReminder: Boolean = true): Pair<Int, Int> = io {
        // The signed-in user's id becomes the owner of the plant and the reminder.
        val uid = TestSupport.signIn()
        db.categoryDao().insert(CategoryModel(1, "user_id_all", "Herbs", "", "", 1L, "status_public"))
        db.plantDao().insert(Plant2(globalId = 5, userId = uid, categoryId = 1, title = "Basil", description = "Needs sun", status = "status_public"))
        // The plant's local id is generated on insert, so it is looked up by its global id 5; the
        // !! fails the test if the insert did not land.
        val plantId = db.plantDao().findByGlobalId(5)!!.id
        // Without a reminder the second value is 0, and callers use only the plant id.
        if (!withReminder) return@io plantId to 0
        val reminder = ReminderModel(uid, plantId, "Water", "Twice a week", 1L, later, "Weekly", "status_pending")
        db.reminderDao().insert(reminder)
        // Copies the stored id onto the model, so the observer call and the returned pair both use
        // the id the database gave it; only one reminder exists, so the first one is this one.
        reminder.id = db.reminderDao().getFirst().first().id
        // Runs the observer's change handler on the same reminder to schedule its alarm as the app
        // would; the delete test relies on this one scheduled alarm.
        ReminderChangeObserver(Ref.ObjectRef<ReminderModel>().apply { element = reminder }, app).onChanged(reminder)
        plantId to reminder.id
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * loading has begun when it is returned.
     */
    private fun open(key: String, id: Int): ReminderDetailActivity =
        Robolectric.buildActivity(ReminderDetailActivity::class.java, Intent(app, ReminderDetailActivity::class.java).putExtra(key, id)).setup().get()

    private fun ReminderDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Idling for one second of looper time lets tasks that are posted with a delay of up to a
     * second run as well.
     */
    private fun ReminderDetailActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun confirm(dialog: android.app.AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling after the positive button lets the dialog's listener and anything it posts finish
        // before the next dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Calendar months count from 0, so month 4 is May. The date dialog comes first and the time
     * dialog follows it. With (2035, 14) this yields May 06, 2035 14:05, which is the time held in
     * later.
     */
    private fun ReminderDetailActivity.pickDateTime(year: Int, hour: Int) {
        click(R.id.textViewDateDetail)
        confirm((ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year, 4, 6) })
        confirm((ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(hour, 5) })
    }

    /**
     * Walks the whole view tree depth first and collects the text of every leaf TextView, so
     * messages shown anywhere in the window can be found.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun aStoredReminderIsShownWithItsPlantAndCategory() {
        val detail = open("arg_reminder_id", store().second)
        // Waits on the category because it is one of the values that arrive asynchronously; the
        // other fields are then read in one pass.
        waitUntil { detail.text(R.id.textViewCategory) == "Herbs" }
        assertEquals(listOf("Basil", "Needs sun", "Water", "Twice a week", "May 06, 2035 14:05:00", "Weekly"),
            listOf(R.id.textViewPlantTitle, R.id.textViewPlantDetail, R.id.autoCompleteTextViewTitle, R.id.autoCompleteTextViewDetail, R.id.textViewDateDetail, R.id.textViewRepeatDetail).map { detail.text(it) })
    }

    @Test
    fun thePickedDateThenTimeAreStored() {
        // A plant id with no reminder opens an empty reminder for that plant.
        val detail = open("arg_plant_id", store(false).first)
        detail.pickDateTime(2035, 14)
        assertEquals("May 06, 2035 14:05:00", detail.text(R.id.textViewDateDetail))
        // The comparison uses whole seconds, because the picked time keeps the current
        // milliseconds.
        assertEquals(later / 1000, detail.reminderModel.scheduledOn / 1000)
    }

    @Test
    fun thePickedRepeatIsStored() {
        val detail = open("arg_plant_id", store(false).first)
        // A new reminder shows "Never" as its repeat until one is picked.
        waitUntil { detail.text(R.id.textViewRepeatDetail) == "Never" }
        detail.click(R.id.textViewRepeatDetail)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Clicks the fourth choice, at position and id 3, which the assertion expects to be
        // "Monthly" on screen and in the model alike.
        list.performItemClick(list.adapter.getView(3, null, list), 3, 3)
        assertEquals(listOf("Monthly", "Monthly"), listOf(detail.text(R.id.textViewRepeatDetail), detail.reminderModel.repeat))
    }

    @Test
    fun spokenWordsFillTitleAndDetailAndWithoutARecognizerTheMicClears() {
        // The activity opened first has no speech recognizer that resolves, so tapping its mic
        // clears the typed title instead of starting recognition.
        val plantId = store(false).first
        val typed = open("arg_plant_id", plantId)
        typed.findViewById<TextView>(R.id.autoCompleteTextViewTitle).text = "Typed"
        typed.click(R.id.imageViewVoiceTitle)
        assertEquals("", typed.text(R.id.autoCompleteTextViewTitle))

        // Registers an activity for ACTION_RECOGNIZE_SPEECH, then opens a fresh activity so that
        // its mics can start recognition.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "speech"; name = "Recognizer" } })
        val detail = open("arg_plant_id", plantId)
        for ((mic, words) in listOf(R.id.imageViewVoiceTitle to "Water", R.id.imageViewVoiceDetail to "Twice a week")) {
            detail.click(mic)
            // Each mic starts the recognizer for a result; feeding back a one-word list in
            // EXTRA_RESULTS fills the field that belongs to that mic.
            val request = shadowOf(detail).nextStartedActivityForResult
            shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(words)))
        }
        assertEquals(listOf("Water", "Twice a week"), listOf(detail.text(R.id.autoCompleteTextViewTitle), detail.text(R.id.autoCompleteTextViewDetail)))
    }

    @Test
    fun aFutureReminderIsSavedPendingWithItsAlarmAndAPastTimeIsRefused() {
        val detail = open("arg_plant_id", store(false).first)
        detail.findViewById<TextView>(R.id.autoCompleteTextViewTitle).text = "Water"
        detail.findViewById<TextView>(R.id.autoCompleteTextViewDetail).text = "Twice a week"
        // A date in 2020 lies in the past, so the save is refused with a message shown in the
        // window.
        detail.pickDateTime(2020, 14)
        detail.click(R.id.buttonSave)
        assertTrue(texts(detail.window.decorView).contains("Invalid Date & Time!"))

        detail.pickDateTime(2035, 14)
        detail.click(R.id.buttonSave)
        // A successful save finishes the activity.
        waitUntil { detail.isFinishing }
        // single() also proves that the refused attempt stored nothing.
        val saved = io { db.reminderDao().getAll().first() }.single()
        // The repeat was never picked, so the default "Never" is saved.
        assertEquals(listOf("Water", later / 1000, "Never", "status_pending"), listOf(saved.title, saved.scheduledOn / 1000, saved.repeat, saved.status))
        // The alarm's trigger time is exactly the stored scheduledOn, to the millisecond.
        assertEquals(saved.scheduledOn, alarms.scheduledAlarms.single().triggerAtTime)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }

    @Test
    fun deletingCancelsTheAlarmAndRemovesTheReminder() {
        val detail = open("arg_reminder_id", store().second)
        // The alarm comes from store(), before any deletion.
        assertEquals(1, alarms.scheduledAlarms.size)
        // Waits for the reminder to load, so the delete acts on the stored reminder.
        waitUntil { detail.text(R.id.autoCompleteTextViewTitle) == "Water" }
        detail.click(R.id.buttonDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion runs off the main thread, so the test polls the table until it is empty.
        waitUntil { io { db.reminderDao().getAll().first() }.isEmpty() }
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }

    @Test
    fun shareSavesTheEditThenSendsPlantTitleFromPlantDetail() {
        val detail = open("arg_reminder_id", store().second)
        // Waits until both the plant and the reminder have loaded, so the edit below is not
        // overwritten by a late load.
        waitUntil { detail.text(R.id.textViewPlantDetail) == "Needs sun" && detail.text(R.id.autoCompleteTextViewTitle) == "Water" }
        detail.findViewById<TextView>(R.id.autoCompleteTextViewTitle).text = "Water well"
        detail.click(R.id.buttonShare)
        // Share starts a chooser. Its EXTRA_INTENT carries the text, built from the plant title
        // and the plant detail as "Basil from Needs sun", not from the reminder.
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals("Basil from Needs sun", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Sharing also saves the edited title to the database.
        waitUntil { io { db.reminderDao().getAll().first() }.single().title == "Water well" }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }
}
