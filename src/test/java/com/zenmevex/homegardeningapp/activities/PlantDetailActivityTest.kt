/*
 * Opens PlantDetailActivity for seeded plants and checks its sections, reminder and note rows,
 * favourite toggle, purchase limits, edit menu, navigation and back behaviour. setUp installs
 * TestSupport's providers and signs in before each test, keeping the user id in uid. seed adds a
 * shared category, a catalogue plant and a plant owned by the user, plus an optional ProductModel
 * built by lite. open returns only after the plant and its category subtitle are loaded, so later
 * steps act on a filled screen. The limit tests share upgradeDialogOpensPurchase, which accepts
 * the latest upgrade dialog and checks the PurchaseActivity request it starts.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.CategoryModel
import app.model.Favorite
import app.model.Note
import app.model.Plant2
import app.model.ProductModel
import app.model.ReminderModel
import app.ui.adapter.DetailListAdapter
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.db
import com.zenmevex.homegardeningapp.TestSupport.io
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** One plant's detail, opened as PlantsList and Main open it (arg_plant_id, action_empty). */
@RunWith(RobolectricTestRunner::class)
class PlantDetailActivityTest {
    /**
     * Set in setUp from signIn and used as the owner of the seeded plant, product, favourites,
     * reminders and notes.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        TestSupport.installProviders()
        uid = TestSupport.signIn()
    }

    @After
    fun tearDown() = TestSupport.closeDatabase()

    /** Category "Herbs" (1) with the catalogue's "Basil" (plant 1) and the user's "Mint" (2); the user's [product] limits if given. */
    private fun seed(product: ProductModel? = null) = io {
        db.categoryDao().insert(CategoryModel(1, "user_id_all", "Herbs", "", "", 1L, "status_public"))
        // Basil belongs to "user_id_all", not to uid, so its edit menu stays hidden; it has no
        // feeding value, so the detail test expects no Feeding section.
        db.plantDao().insert(Plant2(globalId = 5, userId = "user_id_all", categoryId = 1, title = "Basil", species = "Ocimum basilicum",
            watering = "Keep the soil moist.", harvest = "Pick the leaves.", storage = "In water.", temperature = "Warm.", createdOn = 2L))
        // Mint is inserted second and owned by uid, so it is plant 2, the one whose edit menu is
        // visible.
        db.plantDao().insert(Plant2(userId = uid, categoryId = 1, title = "Mint", thumbnail = "file:///mint.jpg", createdOn = 3L))
        product?.let { db.productDao().insert(it) }
    }

    /**
     * Only the favourite, reminder and note limits vary between tests, defaulting to 12, 5 and 5;
     * the other arguments stay fixed.
     */
    private fun lite(favorites: Int = 12, reminders: Int = 5, notes: Int = 5) =
        ProductModel(uid, 2, 2, favorites, reminders, notes, "version_lite", "backup_no")

    private fun open(action: String = "action_empty", plantId: Int = 1): PlantDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlantDetailActivity::class.java)
            .putExtra("arg_plant_id", plantId).setAction(action)
        val detail = Robolectric.buildActivity(PlantDetailActivity::class.java, intent).setup().get()
        // The wait needs both the requested plant id and the "Category: Herbs" subtitle, so the
        // screen has finished loading before the test acts.
        waitUntil { detail.plantModel.id == plantId && detail.supportActionBar!!.subtitle == "Category: Herbs" }
        return detail
    }

    /** The list with all its rows laid out. */
    private fun rows(detail: PlantDetailActivity): RecyclerView = detail.binding.recyclerView.apply {
        // An exact 20000 px height makes the RecyclerView bind every row, so texts and row
        // searches also reach sections below the fold.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    private fun texts(detail: PlantDetailActivity): List<String> {
        // Depth-first: a ViewGroup gives its children's texts in child order, a TextView its
        // untrimmed text and any other view nothing, so the first entry is the first row's first
        // label.
        fun walk(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        return walk(rows(detail))
    }

    /** Taps a FAB and lets its two 100 ms pulse animations and what follows run. */
    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun upgradeDialogOpensPurchase(detail: Activity, type: String): Intent {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's click can post the start of the purchase screen, so the looper is idled
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(detail).nextStartedActivityForResult
        // Class name, purchase type and request code 1116 are compared as one list, so a failure
        // shows all three at once.
        assertEquals(listOf(PurchaseActivity::class.java.name, type, 1116),
            listOf(request.intent.component!!.className, request.intent.getStringExtra("arg_type_purchase"), request.requestCode))
        return request.intent
    }

    @Test
    fun detailShowsTheSectionsRemindersAndNotesOfThePlant() {
        seed()
        io {
            // The reminder and the note both belong to plant 1, so both must appear in that
            // plant's Reminders and Notes sections.
            db.reminderDao().insert(ReminderModel(uid, 1, "Water", "d", 1L, 1_900_000_000_000L, "Never", "status_pending"))
            db.noteDao().insert(Note(uid, 1, "Pinch tips", "Before flowering", 1))
        }
        val detail = open()
        waitUntil { "Pinch tips" in texts(detail) && "Water" in texts(detail) }
        assertEquals(listOf("Basil", "Category: Herbs"), listOf(detail.title, detail.supportActionBar!!.subtitle))
        val texts = texts(detail)
        // The plant's title is the first text of the laid-out list.
        assertEquals("Basil", texts.first())
        listOf("Species", "Watering", "Harvest", "Storage", "Temperature", "Reminders", "Notes", "Before flowering")
            .forEach { assertTrue(it, it in texts) }
        // Only the start of the species text is checked.
        assertTrue(texts.any { it.startsWith("Ocimum") })
        assertFalse("Feeding" in texts)
    }

    @Test
    fun favouriteGoesOnAndOffAndALiteUserAtTheLimitIsOfferedAnUpgrade() {
        seed()
        val detail = open()
        // The first tap marks the plant as a favourite: the toast appears, and the stored row has
        // a positive id once it is written.
        tap(detail.binding.fabFavorite)
        assertEquals("Added to My Garden!", ShadowToast.getTextOfLatestToast())
        waitUntil { detail.favoriteModel.id > 0 }
        assertEquals(listOf(Favorite(uid, 1)), io { db.favoriteDao().getAll().first() })
        // A second tap removes it again, which empties the table and resets favoriteModel.id to 0.
        tap(detail.binding.fabFavorite)
        assertEquals("Removed from My Garden!", ShadowToast.getTextOfLatestToast())
        waitUntil { detail.favoriteModel.id == 0 }
        assertTrue(io { db.favoriteDao().getAll().first() }.isEmpty())
        detail.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)

        // One favourite already exists for plant 2 and the product allows 1, so the count equals
        // the limit before the tap.
        io { db.productDao().insert(lite(favorites = 1)); db.favoriteDao().insert(Favorite(uid, 2)) }
        val full = open()
        waitUntil { full.favoriteCount == 1 && full.productModel.maxFavorites == 1 }
        tap(full.binding.fabFavorite)
        upgradeDialogOpensPurchase(full, "Type_Favorites")
        // The refused tap stores nothing, so only the earlier favourite remains.
        assertEquals(1, io { db.favoriteDao().getAll().first() }.size)
    }

    @Test
    fun aPurchasedPackageRaisesTheLimitAndIsPushedToTheServer() {
        // A maxFavorites of 0 puts even the first favourite at the limit, so the first tap offers
        // the upgrade.
        seed(product = lite(favorites = 0))
        val detail = open()
        waitUntil { detail.productModel.id > 0 }
        tap(detail.binding.fabFavorite)
        val purchase = upgradeDialogOpensPurchase(detail, "Type_Favorites")
        // The purchase result carries the SKU "home_gardening_add_5_favorites"; from a limit of 0,
        // the stored limit must become 5.
        shadowOf(detail).receiveResult(purchase, Activity.RESULT_OK, Intent().putExtra("arg_type_sku", "home_gardening_add_5_favorites"))
        waitUntil { io { db.productDao().findByUserId(uid) }?.maxFavorites == 5 }
        var pushed: ProductModel? = null
        // The pushed copy is read back from the "LimitsList" child for this user, and it must
        // match the local limit.
        FirebaseDatabase.getInstance().reference.child("LimitsList").child(uid).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { pushed = snapshot.getValue(ProductModel::class.java) }
            override fun onCancelled(error: DatabaseError) {}
        })
        waitUntil { pushed != null }
        assertEquals(listOf(5, 5), listOf(io { db.productDao().findByUserId(uid) }!!.maxFavorites, pushed!!.maxFavorites))
    }

    @Test
    fun editMenuOnlyOnOwnPlantsOpensPlantEdit() {
        seed()
        // Plant 1 is not owned by uid, so its edit item is hidden; plant 2 shows it.
        assertFalse(open().editMenuItem!!.isVisible)
        val own = open(plantId = 2)
        assertTrue(own.editMenuItem!!.isVisible)
        // Choosing edit starts PlantEditActivity for a result, passing the plant's own id 2.
        shadowOf(own).clickMenuItem(R.id.action_edit)
        val request = shadowOf(own).nextStartedActivityForResult
        assertEquals(PlantEditActivity::class.java.name, request.intent.component!!.className)
        assertEquals(2, request.intent.getIntExtra("arg_plant_id", 0))
    }

    /** Adds within the limit (opens [screen] for plant 1), then at it (upgrade dialog to [type]). */
    private fun addWithinAndAtTheLimit(fab: (PlantDetailActivity) -> View, screen: Class<*>, requestCode: Int, type: String, store: (Int) -> Unit) {
        // Reminders and notes are both capped at 1, so the first add is allowed and the second,
        // made after store writes one record, is refused.
        seed(product = lite(reminders = 1, notes = 1))
        val detail = open()
        // Waiting on maxNotes alone also serves the reminder variant, because both limits come
        // from the same product row.
        waitUntil { detail.productModel.maxNotes == 1 }
        tap(fab(detail))
        // The add runs after the button's animation, so the started activity is awaited rather
        // than read at once.
        waitUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val request = shadowOf(detail).nextStartedActivityForResult
        assertEquals(listOf(screen.name, 1, requestCode),
            listOf(request.intent.component!!.className, request.intent.getIntExtra("arg_plant_id", 0), request.requestCode))
        // store(1) writes one record for plant 1, which reaches the cap of 1.
        store(1)
        tap(fab(detail))
        // The second tap must show the upgrade dialog instead of starting the add screen.
        waitUntil { ShadowDialog.getLatestDialog() != null }
        upgradeDialogOpensPurchase(detail, type)
    }

    @Test
    fun addReminderWithinAndAtTheLimit() = addWithinAndAtTheLimit({ it.binding.create }, ReminderDetailActivity::class.java, 1107, "Type_Reminders") {
        io { db.reminderDao().insert(ReminderModel(uid, it, "Water", "d", 1L, 2L, "Never", "status_pending")) }
    }

    @Test
    fun addNoteWithinAndAtTheLimit() = addWithinAndAtTheLimit({ it.binding.fab }, NoteDetailActivity::class.java, 1109, "Type_Notes") {
        io { db.noteDao().insert(Note(uid, it, "Pinch tips", "d", 1)) }
    }

    @Test
    fun aListedReminderOrNoteOpensItsDetail() {
        seed()
        io {
            db.reminderDao().insert(ReminderModel(uid, 1, "Water", "d", 1L, 2L, "Never", "status_pending"))
            db.noteDao().insert(Note(uid, 1, "Pinch tips", "d", 1))
        }
        val detail = open()
        waitUntil { "Pinch tips" in texts(detail) && "Water" in texts(detail) }
        // Rows are found inside the reminder and note containers of each list child and matched on
        // textViewTitle; first throws if no row has that title.
        fun row(title: String) = rows(detail).let { list -> (0 until list.childCount).map(list::getChildAt) }
            .flatMap { listOf(R.id.linearLayoutDetailReminder, R.id.linearLayoutDetailNote).mapNotNull { id -> it.findViewById<ViewGroup?>(id) } }
            .flatMap { c -> (0 until c.childCount).map(c::getChildAt) }
            .first { it.findViewById<TextView>(R.id.textViewTitle).text.toString() == title }
        row("Water").findViewById<View>(R.id.viewClick).performClick()
        var request = shadowOf(detail).nextStartedActivityForResult
        // A reminder row passes its id under arg_reminder_id with request code 1107; a note row
        // uses arg_note_id and 1109.
        assertEquals(listOf(ReminderDetailActivity::class.java.name, 1, 1107),
            listOf(request.intent.component!!.className, request.intent.getIntExtra("arg_reminder_id", 0), request.requestCode))
        row("Pinch tips").findViewById<View>(R.id.viewClick).performClick()
        request = shadowOf(detail).nextStartedActivityForResult
        assertEquals(listOf(NoteDetailActivity::class.java.name, 1, 1109),
            listOf(request.intent.component!!.className, request.intent.getIntExtra("arg_note_id", 0), request.requestCode))
    }

    @Test
    fun aTappedSectionScrollsToTheTop() {
        seed()
        val detail = open()
        // A full second lets the first layout and any posted work settle before positions are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = detail.binding.recyclerView
        val manager = list.layoutManager as LinearLayoutManager
        // The last laid-out child must be a section item at a position above 1, so scrolling to it
        // visibly moves the list.
        val last = list.getChildAt(list.childCount - 1)
        assertTrue(list.getChildViewHolder(last) is DetailListAdapter.ItemViewHolder)
        val position = list.getChildAdapterPosition(last)
        assertTrue(position > 1)
        tap(last)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the tap, the tapped section's position becomes the first visible one.
        assertEquals(position, manager.findFirstVisibleItemPosition())
    }

    @Test
    fun fromANotificationBackGoesHome() {
        seed()
        // When opened with "action_notification_view", back cancels the screen and starts
        // MainActivity instead of only returning.
        val detail = open("action_notification_view")
        detail.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).resultCode)
        assertEquals(MainActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }
}
