/*
 * Drives NoteDetailActivity under Robolectric and checks what the user sees and what reaches the
 * notes table. Each test signs in and may seed a category, a plant and a note through seed. It
 * then opens the screen through open with either arg_note_id or arg_plant_id and acts on the form
 * through save, the voice icons or the action buttons. Results are read from the views, the
 * activity's result code and finishing state, the snackbar text, or the notes table through notes.
 * tearDown calls TestSupport.closeDatabase after each test.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.model.CategoryModel
import app.model.Note
import app.model.Plant2
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.db
import com.zenmevex.homegardeningapp.TestSupport.io
import com.zenmevex.homegardeningapp.TestSupport.signIn
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** One note, opened for a saved note (arg_note_id) or new for a plant (arg_plant_id). */
@RunWith(RobolectricTestRunner::class)
class NoteDetailActivityTest {
    @After
    fun tearDown() = TestSupport.closeDatabase()

    /** A category "Herbs" (id 1) with the plant "Basil" (id 1); with a note, the note (id 1). */
    private fun seed(uid: String, note: Note?) = io {
        // The plant gets no explicit id, yet the tests that seed refer to it as plant 1, and the
        // seeded note points at it.
        db.categoryDao().insert(CategoryModel(1, "user_id_all", "Herbs", "", "", 1L, "status_public"))
        db.plantDao().insert(Plant2(globalId = 5, userId = uid, categoryId = 1, title = "Basil", createdOn = 2L))
        note?.let { db.noteDao().insert(it) }
    }

    private fun open(extra: String, id: Int): NoteDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity::class.java).putExtra(extra, id)
        // setup() takes the activity through create, start and resume, so its views are inflated
        // before the test touches them.
        return buildActivity(NoteDetailActivity::class.java, intent).setup().get()
    }

    private fun openSeeded(): NoteDetailActivity {
        val uid = signIn()
        seed(uid, Note(uid, 1, "Pinch tips", "Before flowering", 1))
        val detail = open("arg_note_id", 1)
        // The wait covers both the plant's category and the note's title, so the assertions that
        // follow see the plant and the note loaded.
        waitUntil { detail.textViewPlantDetail.text.toString() == "Herbs" && detail.autoCompleteTextViewTitle.text.isNotEmpty() }
        return detail
    }

    /**
     * Reads the whole notes table, not only this user's notes, so an empty result means no note
     * was written at all.
     */
    private fun notes() = io { db.noteDao().getAll().first() }

    /** Types the form and taps save; the save runs after the button's two 100 ms animations. */
    private fun save(detail: NoteDetailActivity, title: String, text: String) {
        detail.autoCompleteTextViewTitle.setText(title)
        detail.autoCompleteTextViewDetail.setText(text)
        detail.findViewById<View>(R.id.fabSave).performClick()
        // 500 ms leaves room beyond the 200 ms of animation for the work the click posts to the
        // main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Returns null while no snackbar is on screen, which the update test uses as its wait
     * condition before reading the message.
     */
    private fun snackbar(detail: Activity) =
        detail.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun aNoteShowsItsTextAndItsPlantWithCategory() {
        val detail = openSeeded()
        assertEquals("Basil", detail.textViewPlantTitle.text.toString())
        assertEquals("Pinch tips", detail.autoCompleteTextViewTitle.text.toString())
        assertEquals("Before flowering", detail.autoCompleteTextViewDetail.text.toString())
    }

    @Test
    fun voiceFillsTitleAndDetailAndTheIconThenClears() {
        signIn()
        // The plant is not seeded here; the plant id only puts the screen in its new-note mode so
        // the voice input can be exercised.
        val detail = open("arg_plant_id", 1)
        listOf(R.id.imageViewVoiceTitle to "Prune roses", R.id.imageViewVoiceDetail to "Cut above a bud").forEach { (icon, spoken) ->
            detail.findViewById<View>(icon).performClick()
            // A tap on an empty field's icon must start a speech-recognition request; the single
            // spoken phrase is then returned as a RESULT_OK answer.
            val request = shadowOf(detail).nextStartedActivity
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.action)
            shadowOf(detail).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(spoken)))
        }
        assertEquals("Prune roses", detail.autoCompleteTextViewTitle.text.toString())
        assertEquals("Cut above a bud", detail.autoCompleteTextViewDetail.text.toString())

        // The title now holds text, so the same icon clears the field instead of starting
        // recognition, and the null next activity confirms that.
        detail.findViewById<View>(R.id.imageViewVoiceTitle).performClick()
        assertEquals("", detail.autoCompleteTextViewTitle.text.toString())
        assertEquals(null, shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun aNewNoteIsSavedAndListedAndATitleOver50IsRefused() {
        val uid = signIn()
        seed(uid, null)
        val detail = open("arg_plant_id", 1)
        waitUntil { detail.textViewPlantTitle.text.toString() == "Basil" }
        // 51 characters is one over the 50 limit, so the field shows an error and the screen stays
        // open; 50 on the next save is the longest accepted title.
        save(detail, "x".repeat(51), "Weekly")
        assertEquals("Max. 50 characters", detail.autoCompleteTextViewTitle.error)
        assertFalse(detail.isFinishing)

        save(detail, "x".repeat(50), "Weekly")
        // A successful save finishes with RESULT_OK, and the note list opened afterwards must show
        // exactly this note, tied to plant 1.
        waitUntil { detail.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        val list = buildActivity(NoteListActivity::class.java).setup().get()
        waitUntil { list.notesList.isNotEmpty() }
        assertEquals(listOf("x".repeat(50) to 1), list.notesList.map { it.title to it.plantId })
    }

    @Test
    fun saveRefusesADetailOver150AndANoteWithoutPlant() {
        signIn()
        // Plant id 0 leaves the screen with no plant to attach the note to.
        val detail = open("arg_plant_id", 0)
        // 151 characters is one over the 150 detail limit; once the detail is valid, the same save
        // reaches the missing-plant snackbar instead.
        save(detail, "Feed", "y".repeat(151))
        assertEquals("Max. 150 characters", detail.autoCompleteTextViewDetail.error)
        save(detail, "Feed", "Tomatoes")
        assertEquals("Plant is not selected yet!", snackbar(detail))
        assertTrue(notes().isEmpty())
    }

    @Test
    fun savingASavedNoteUpdatesItOnlyWhenChanged() {
        val detail = openSeeded()
        // Saving the same title and detail that were loaded counts as no change and keeps the
        // screen open.
        save(detail, "Pinch tips", "Before flowering")
        waitUntil { snackbar(detail) != null }
        assertEquals("Found no change!", snackbar(detail))
        assertFalse(detail.isFinishing)

        save(detail, "Pinch tips", "Every week")
        // Changing only the detail counts as a change; the wait is on the stored row, and
        // finishing with RESULT_OK comes with the write.
        waitUntil { notes().single().description == "Every week" }
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }

    @Test
    fun deleteRemovesTheNoteAfterConfirm() {
        val detail = openSeeded()
        detail.findViewById<View>(R.id.buttonDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { notes().isEmpty() }
        assertTrue(notes().isEmpty())
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }

    @Test
    fun shareSendsPlantTitleFromPlantDetail() {
        val detail = openSeeded()
        detail.findViewById<View>(R.id.buttonShare).performClick()
        // Sharing goes through a chooser that wraps an ACTION_SEND intent, so the test unwraps
        // EXTRA_INTENT to reach the text.
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The text joins the plant title and its category name with " from ", both taken from the
        // seeded plant.
        assertEquals("Basil from Herbs", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
