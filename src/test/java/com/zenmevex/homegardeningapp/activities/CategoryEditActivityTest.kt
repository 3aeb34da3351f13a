/*
 * Tests CategoryEditActivity in both of its modes, chosen by the intent action:
 * action_new_category with id 0, or action_edit_category with a stored id. The file also holds
 * EditTests, helpers that seed and read plant records and read the latest snackbar or dialog. Each
 * test signs in, writes rows through the DAOs, drives the title and description rows and the FAB,
 * save and delete buttons, then checks error texts, stored categories, finishing state and the
 * RESULT_OK result. waitUntil covers asynchronous loads and writes, while idle advances the main
 * looper by a fixed time for work posted with a delay.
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
import app.model.Favorite
import app.model.Note
import app.model.Plant2
import app.model.ReminderModel
import com.zenmevex.homegardeningapp.activities.EditTests.idle
import com.zenmevex.homegardeningapp.activities.EditTests.latestAlert
import com.zenmevex.homegardeningapp.activities.EditTests.recordPlantIds
import com.zenmevex.homegardeningapp.activities.EditTests.seedRecords
import com.zenmevex.homegardeningapp.activities.EditTests.snackbar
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

/** Steps both edit screens' tests share. */
internal object EditTests {
    /** Each plant's favourite, reminder and note. */
    fun seedRecords(uid: String, vararg plantIds: Int) = io {
        // The ids need not belong to stored plants; the delete test passes 1, 2, 3 to match the
        // three plants it inserts.
        plantIds.forEach {
            db.favoriteDao().insert(Favorite(uid, it))
            db.reminderDao().insert(ReminderModel(uid, it, "Water"))
            db.noteDao().insert(Note(uid, it, "Pinch"))
        }
    }

    /** The plant ids that the stored favourites, reminders and notes name. */
    fun recordPlantIds() = io {
        // Three lists in favourite, reminder, note order; after a delete that spares only plant 3,
        // each of them is [3].
        listOf(db.favoriteDao().getAll().first().map { it.plantId }, db.reminderDao().getAll().first().map { it.plantId },
            db.noteDao().getAll().first().map { it.plantId })
    }

    /**
     * Returns null while no snackbar is showing, which lets callers poll until one appears.
     */
    fun snackbar(activity: Activity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Advances the main looper by ms, 300 by default, so tasks posted with a delay up to then run.
     */
    fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Throws ClassCastException if the newest dialog is not an AlertDialog.
     */
    fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog
}

/** One own category, opened as CategoriesActivity (new) and PlantsListActivity (edit) open it. */
@RunWith(RobolectricTestRunner::class)
class CategoryEditActivityTest {
    @After
    fun tearDown() = TestSupport.closeDatabase()

    /**
     * The action selects new or edit mode, and arg_category_id names the row to load.
     */
    private fun open(action: String, id: Int): CategoryEditActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryEditActivity::class.java)
            .setAction(action).putExtra("arg_category_id", id)
        return buildActivity(CategoryEditActivity::class.java, intent).setup().get()
    }

    /** The user's category "Roses" (id 1), opened for editing. */
    private fun openRoses(): CategoryEditActivity {
        val uid = signIn()
        // Roses has the description Climbers and is inserted with id 0; it is read back as id 1,
        // the id open is then given.
        io { db.categoryDao().insert(CategoryModel(0, uid, "Roses", "Climbers", "", 2L, "")) }
        // Waits for both the filled title and the loaded id, since the form and the category model
        // arrive separately.
        return open("action_edit_category", 1).also { edit ->
            waitUntil { edit.binding.topRow.inputTitle.text.toString() == "Roses" && edit.category.id == 1 }
        }
    }

    private fun categories() = io { db.categoryDao().getAll().first() }

    @Test
    fun aNewCategoryOpensBlankIsSavedAndAnEmptyOrOverLongTitleIsRefused() {
        val uid = signIn()
        val edit = open("action_new_category", 0)
        // Delete is hidden for a new category.
        waitUntil { edit.binding.footerPanel.buttonDelete.visibility == View.GONE }
        assertEquals(View.GONE, edit.binding.footerPanel.buttonDelete.visibility)
        assertEquals(edit.getString(R.string.app_name), edit.title.toString())
        val title = edit.binding.topRow
        // Saving with an empty title is refused with an error.
        edit.binding.fab.performClick()
        idle()
        assertEquals("Provide a title!", title.inputTitle.error)
        title.inputTitle.setText("x".repeat(34))
        // The counter shows 30 minus the length: 34 characters give -4, and Bulbs, with 5, gives
        // 25 below.
        assertEquals("-4", title.textLength.text.toString())
        edit.binding.fab.performClick()
        idle()
        assertEquals("Max. 30 characters", title.inputTitle.error)
        // Neither refused save stored anything.
        assertTrue(categories().isEmpty())

        title.inputTitle.setText("Bulbs")
        assertEquals("25", title.textLength.text.toString())
        // bottomRow is the description field.
        edit.binding.bottomRow.inputTitle.setText("Spring flowers")
        edit.binding.fab.performClick()
        idle()
        // A successful save finishes the screen asynchronously.
        waitUntil { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals(listOf(Triple("Bulbs", "Spring flowers", uid)), categories().map { Triple(it.title, it.description, it.userId) })
    }

    @Test
    fun savingAStoredCategoryUpdatesItOnlyWhenChanged() {
        val edit = openRoses()
        // Saving the untouched Roses reports no change and leaves the screen open.
        edit.binding.footerPanel.buttonSave.performClick()
        waitUntil { snackbar(edit) != null }
        assertEquals("Found no change!", snackbar(edit))
        assertFalse(edit.isFinishing)

        // Changing only the description counts as a change, so the save is stored and the screen
        // finishes with RESULT_OK.
        edit.binding.bottomRow.inputTitle.setText("Shrubs")
        edit.binding.footerPanel.buttonSave.performClick()
        waitUntil { categories().single().description == "Shrubs" }
        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun voiceFillsItsFieldAndTheIconThenClears() {
        signIn()
        val edit = open("action_new_category", 0)
        val description = edit.binding.bottomRow
        // The voice icon starts speech recognition for a result, using the description's request
        // code.
        description.viewClickVoice.performClick()
        val request = shadowOf(edit).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        assertEquals(CategoryEditActivity.REQUEST_DESCRIPTION, request.requestCode)
        // The first recognised phrase fills only the description; the title stays empty.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Herbs for tea")))
        assertEquals("Herbs for tea", description.inputTitle.text.toString())
        assertEquals("", edit.binding.topRow.inputTitle.text.toString())
        // A second tap on the filled field's icon clears it.
        description.viewClickVoice.performClick()
        assertEquals("", description.inputTitle.text.toString())
    }

    @Test
    fun deleteRemovesTheCategoryWithItsPlantsAndTheirRecords() {
        val edit = openRoses()
        val uid = edit.userId
        io {
            // Herbs is a second category, so deleting Roses has to spare it.
            db.categoryDao().insert(CategoryModel(0, uid, "Herbs", "", "", 3L, ""))
            // Plant 0 and Plant 1 go into Roses (1) and Plant 2 into Herbs (2). The expected
            // survivors show they get ids 1, 2, 3 in insert order.
            listOf(1, 1, 2).forEachIndexed { i, category ->
                db.plantDao().insert(Plant2(userId = uid, categoryId = category, title = "Plant $i"))
            }
        }
        seedRecords(uid, 1, 2, 3)
        edit.binding.footerPanel.buttonDelete.performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Records of plants 1 and 2 go with Roses; only those of plant 3 remain in all three
        // lists.
        waitUntil { recordPlantIds().all { it == listOf(3) } }
        assertEquals(listOf("Herbs"), categories().map { it.title })
        assertEquals(listOf("Plant 2"), io { db.plantDao().getAll().first() }.map { it.title })
        assertEquals(List(3) { listOf(3) }, recordPlantIds())
        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }
}
