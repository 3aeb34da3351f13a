/*
 * Exercises PlantEditActivity, which creates or edits one of the user's own plants, under
 * Robolectric. seed signs in, stores a shared and an own category, and can store a copy of basil
 * owned by the user; open starts the screen with arg_plant_id, where 0 gives a blank form. The
 * tests drive the category picker, voice input per row, photo capture with its camera permission
 * path, saving with validation and the no-change check, deleting along with related records, and
 * the scroll listener that hides and shows the save button. Outcomes come from the binding's
 * fields, the EditTests helpers for dialogs and snackbars, the activity result and the plants
 * table.
 */
package com.zenmevex.homegardeningapp.activities

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import android.speech.RecognizerIntent
import app.image.loader.FileCacheUtils
import app.model.CategoryModel
import app.model.Plant2
import com.zenmevex.homegardeningapp.activities.EditTests.idle
import com.zenmevex.homegardeningapp.activities.EditTests.latestAlert
import com.zenmevex.homegardeningapp.activities.EditTests.recordPlantIds
import com.zenmevex.homegardeningapp.activities.EditTests.seedRecords
import com.zenmevex.homegardeningapp.activities.EditTests.snackbar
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** One own plant, opened for a stored plant (arg_plant_id) or blank (as Main's FAB opens it). */
@RunWith(RobolectricTestRunner::class)
class PlantEditActivityTest {
    @Before
    fun setUp() = TestSupport.installProviders()

    @After
    fun tearDown() = TestSupport.closeDatabase()

    /**
     * userId is left empty because seed replaces it with the signed-in user's id through copy; the
     * field order matches row1 to row11.
     */
    private val basil = Plant2(userId = "", categoryId = 1, title = "Basil", description = "Sweet", species = "Ocimum",
        feeding = "Monthly", watering = "Daily", harvest = "Leaves", storage = "Dry", temperature = "20 C",
        whenToPlant = "May", whereToPlant = "Sun", howToPlant = mutableListOf("Sow", "Thin"), createdOn = 5L)

    /** Categories "Herbs" (1, shared) and "Roses" (2, own); with [plant], the plant (id 1). */
    private fun seed(plant: Plant2?): String {
        val uid = signIn()
        io {
            db.categoryDao().insert(CategoryModel(1, "user_id_all", "Herbs", "", "", 1L, "status_public"))
            // Roses is passed id 0, owner uid and an empty status, unlike the shared Herbs row;
            // the tests expect it to be category 2.
            db.categoryDao().insert(CategoryModel(0, uid, "Roses", "", "", 2L, ""))
            plant?.let { db.plantDao().insert(it.copy(userId = uid)) }
        }
        return uid
    }

    private fun open(id: Int): PlantEditActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlantEditActivity::class.java).putExtra("arg_plant_id", id)
        return buildActivity(PlantEditActivity::class.java, intent).setup().get()
    }

    private fun openBasil(): PlantEditActivity {
        seed(basil)
        // The category text reads "Herbs" only once the stored plant and its category are loaded.
        return open(1).also { edit -> waitUntil { edit.binding.section.textDetail.text.toString() == "Herbs" } }
    }

    private fun fields(edit: PlantEditActivity) = with(edit.binding) {
        // Rows follow basil's field order, so row5 holds watering and row11 the how-to-plant
        // steps.
        listOf(row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11).map { it.inputTitle.text.toString() }
    }

    private fun plants() = io { db.plantDao().getAll().first() }

    @Test
    fun aStoredPlantShowsItsFieldsAndCategory() {
        val edit = openBasil()
        // The two how-to-plant steps share one field, joined by a newline: "Sow\nThin".
        assertEquals(listOf("Basil", "Sweet", "Ocimum", "Monthly", "Daily", "Leaves", "Dry", "20 C", "May", "Sun", "Sow\nThin"), fields(edit))
        assertEquals("Category: Herbs", edit.binding.toolbar.subtitle)
        assertEquals("Basil", edit.title)
    }

    @Test
    fun aPickedCategoryIsStoredWithTheNewPlant() {
        seed(null)
        val edit = open(0)
        // Both categories must be loaded before the picker opens, or item 1 would not exist.
        waitUntil { edit.categoriesList.size == 2 }
        edit.binding.section.viewClick.performClick()
        val picker = latestAlert()
        // Item 1 is the second category, Roses, so the selection must become id 2 with its name
        // shown.
        shadowOf(picker.listView).performItemClick(1)
        waitUntil { edit.selectedCategoryId == 2 }
        assertEquals("Roses", edit.binding.section.textDetail.text.toString())
        edit.binding.row1.inputTitle.setText("Rambler")
        edit.binding.fab.performClick()
        waitUntil { edit.isFinishing }
        // The saved plant keeps the picked category 2 rather than the shared one.
        assertEquals(listOf("Rambler" to 2), plants().map { it.title to it.categoryId })
    }

    @Test
    fun voiceFillsTheFieldOfItsRowAndTheIconThenClears() {
        signIn()
        val edit = open(0)
        val species = edit.binding.row3
        // The species row is row3; its voice control starts a recognizer request for a result.
        species.viewClickVoice.performClick()
        val request = shadowOf(edit).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Solanum")))
        assertEquals("Solanum", species.inputTitle.text.toString())
        // Only the row that asked for speech is filled; row1 stays empty.
        assertEquals("", edit.binding.row1.inputTitle.text.toString())
        // With text present, the same control clears the field instead of listening.
        species.viewClickVoice.performClick()
        assertEquals("", species.inputTitle.text.toString())
    }

    @Test
    fun aTakenPhotoIsSavedWhereFileCacheUtilsPointsAndADeniedCameraOffersSettings() {
        seed(null)
        val edit = open(0)
        edit.binding.header1.fabCapture.performClick()
        idle()
        // Item 0 of the source picker needs the camera permission, which is not yet granted, so
        // the screen requests it.
        shadowOf(latestAlert().listView).performItemClick(0)
        assertEquals(Manifest.permission.CAMERA, shadowOf(edit).lastRequestedPermission.requestedPermissions.single())
        shadowOf(edit).nextStartedActivity // the system's permission screen
        // The denial is delivered by calling the callback directly with
        // EditPhoto.REQUEST_PERMISSION; the dialog that follows opens the app's system settings
        // page from its positive button.
        edit.onRequestPermissionsResult(EditPhoto.REQUEST_PERMISSION, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(edit).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:" + edit.packageName, settings.dataString)

        // Once the permission is granted, the same picker item starts ACTION_IMAGE_CAPTURE, and a
        // 4x4 bitmap comes back in the "data" extra.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        edit.binding.header1.fabCapture.performClick()
        idle()
        shadowOf(latestAlert().listView).performItemClick(0)
        val camera = shadowOf(edit).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        // The category is set on the field directly instead of through the picker, because saving
        // needs one.
        edit.selectedCategoryId = 1
        edit.binding.row1.inputTitle.setText("Mint")
        edit.binding.fab.performClick()
        waitUntil { edit.isFinishing }
        // FileCacheUtils locates the image file from the saved plant's createdOn value, and the
        // file must not be empty.
        val path = FileCacheUtils.helper.getImagePath(edit, plants().single().createdOn)
        assertTrue(File(path).length() > 0)
    }

    @Test
    fun aNewPlantIsSavedAndListedUnderMyPlantsAndRefusedWithoutTitleOrCategory() {
        val uid = seed(null)
        val edit = open(0)
        // With no title, the fab's save stops at the title error.
        edit.binding.fab.performClick()
        assertEquals("Provide a title!", edit.binding.row1.inputTitle.error)
        edit.binding.row1.inputTitle.setText("Thyme")
        // The row's save button runs the same checks; with a title but no category it shows a
        // snackbar, and no plant is stored.
        edit.binding.actionRow.buttonSave.performClick()
        idle()
        assertEquals("Category is not selected yet!", snackbar(edit))
        assertTrue(plants().isEmpty())

        // Once a category is set the save succeeds, and the main screen's own-plant list shows the
        // plant under the signed-in user.
        edit.selectedCategoryId = 1
        edit.binding.actionRow.buttonSave.performClick()
        waitUntil { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val main = buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.userPlantsList.isNotEmpty() }
        assertEquals(listOf("Thyme" to uid), main.userPlantsList.map { it.title to it.userId })
    }

    @Test
    fun savingAStoredPlantUpdatesItOnlyWhenChanged() {
        val edit = openBasil()
        // Saving the unchanged form reports no change and keeps the screen open.
        edit.binding.fab.performClick()
        waitUntil { snackbar(edit) != null }
        assertEquals("Found no change!", snackbar(edit))
        assertFalse(edit.isFinishing)

        // Changing row5, the watering field, from "Daily" to "Weekly" counts as a change and
        // updates the one stored row.
        edit.binding.row5.inputTitle.setText("Weekly")
        edit.binding.fab.performClick()
        waitUntil { plants().single().watering == "Weekly" }
        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun deleteRemovesThePlantWithItsFavouritesRemindersAndNotes() {
        val uid = seed(basil)
        // Dill is a second plant of the same user, expected as plant 2, so the test can show that
        // the delete touches only plant 1.
        io { db.plantDao().insert(Plant2(userId = uid, categoryId = 1, title = "Dill")) }
        seedRecords(uid, 1, 2)
        val edit = open(1)
        waitUntil { edit.plantModel.id == 1 }
        edit.binding.actionRow.buttonDelete.performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // recordPlantIds returns three lists of plant ids; after the delete each must hold only 2,
        // so plant 1's records were removed with it.
        waitUntil { plants().size == 1 && recordPlantIds().all { it == listOf(2) } }
        assertEquals(listOf("Dill"), plants().map { it.title })
        assertEquals(List(3) { listOf(2) }, recordPlantIds())
        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun scrollingDownHidesTheSaveButtonAndUpShowsIt() {
        signIn()
        val edit = open(0)
        val scroll = edit.binding.scrollView
        // The listener is built on the activity and called by hand with
        // View.OnScrollChangeListener arguments (view, x, y, old x, old y), so the first call
        // scrolls down by 50 and the second back up.
        val listener = app.listeners.PlantEditScrollListener(edit)
        listener.onScrollChange(scroll, 0, 50, 0, 0)
        // One second lets the fab's hide and show animations finish before isShown is read.
        idle(1000)
        assertFalse(edit.binding.fab.isShown)
        listener.onScrollChange(scroll, 0, 0, 0, 50)
        idle(1000)
        assertTrue(edit.binding.fab.isShown)
    }
}
