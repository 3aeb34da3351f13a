/*
 * Exercises the plants list screen under Robolectric against a test database that setUp seeds with
 * two categories, four plants and one favourite. Each test opens a list in one of two ways:
 * directly through open, which puts the list type and category id into the intent, or by tapping a
 * home screen row and replaying the intent MainActivity started. Helpers lay out a RecyclerView at
 * a fixed size and read each row's first text as its plant title, so assertions compare lists of
 * titles. Every screen started goes into opened, so tearDown can destroy it before the database is
 * closed.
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
import androidx.recyclerview.widget.RecyclerView
import app.model.CategoryModel
import app.model.Favorite
import app.model.Note
import app.model.Plant2
import app.model.ReminderModel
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The plants lists, reached from the home screen (and the home screen's plant rows and items). */
@RunWith(RobolectricTestRunner::class)
class PlantsListActivityTest {
    /**
     * Set by signIn in setUp; the own category and My Bean belong to this id.
     */
    private lateinit var uid: String
    /**
     * Ids of the Herbs and Beans categories, read back by name after insert rather than taken from
     * the models passed in.
     */
    private var shared = 0
    private var own = 0

    /** A shared category (Basil recent and in My Garden, Mint) and an own one (My Bean); another user's plant. */
    @Before
    fun setUp() {
        TestSupport.installProviders()
        uid = signIn()
        io {
            db.categoryDao().insert(CategoryModel(1, "user_id_all", "Herbs", "", "file:///none.png", 1L, "status_public"))
            db.categoryDao().insert(CategoryModel(0, uid, "Beans", "", "file:///none.png", 2L, "status_public"))
            shared = db.categoryDao().findByName("Herbs")!!.id
            own = db.categoryDao().findByName("Beans")!!.id
            // Created-on values 1, 3, 2 and 4 fix the date sorts. Newest first among the visible
            // plants gives Mint, My Bean, Basil. Their Pea belongs to another user and is expected
            // in no list.
            db.plantDao().insert(plant("user_id_all", shared, "Basil", 1L, "recent_new"))
            db.plantDao().insert(plant("user_id_all", shared, "Mint", 3L))
            db.plantDao().insert(plant(uid, own, "My Bean", 2L))
            db.plantDao().insert(plant("someone else", own, "Their Pea", 4L))
            // Only Basil is favourited, so My Garden starts with Basil alone.
            db.favoriteDao().insert(Favorite(uid, id("Basil")))
        }
    }

    /**
     * Controllers of the screens started through start, in start order.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts a screen; tearDown destroys it, so no frame of it is left for the next test. */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T = buildActivity(type, intent).setup().also { opened += it }.get()

    @After
    fun tearDown() {
        // Takes each screen through pause, stop and destroy in lifecycle order, before the
        // database is closed beneath them.
        opened.forEach { it.pause().stop().destroy() }
        TestSupport.closeDatabase()
    }

    /**
     * Every test plant gets the same placeholder thumbnail and a public status. Recent is empty
     * unless given; only plants marked "recent_new" (Basil, and Rose later) appear in the recent
     * list.
     */
    private fun plant(userId: String, categoryId: Int, title: String, createdOn: Long, recent: String = "") =
        Plant2(userId = userId, categoryId = categoryId, title = title, thumbnail = "file:///none.png", createdOn = createdOn, recent = recent, status = "status_public")

    /**
     * Finds a plant's id by title over all plants; single throws if no plant or several plants
     * share the title.
     */
    private suspend fun id(title: String) = db.plantDao().getAll().first().single { it.title == title }.id

    /**
     * Measures and lays out the list at 1080 by 20000 pixels so every row of these short lists is
     * bound as a child, then returns the children in screen order.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Collects the trimmed text of every TextView under view, depth first, so a row's first entry
     * is its title.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString().trim())
        else -> emptyList()
    }

    /**
     * The first text of each row; for an empty list this is the single "Found no data!" row.
     */
    private fun titles(list: PlantsListActivity) = rows(list.binding.recyclerView).map { texts(it).first() }

    /**
     * Waits until the rows read exactly expected, in order, so a returned screen has its data
     * loaded.
     */
    private fun open(intent: Intent, vararg expected: String): PlantsListActivity {
        val list = start(PlantsListActivity::class.java, intent)
        waitUntil { titles(list) == expected.toList() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the first frame builds the menu
        return list
    }

    /**
     * Builds the intent a caller would send: the list type under arg_type_parent and the category
     * id, 0 where the type needs no category.
     */
    private fun open(type: String, categoryId: Int, vararg expected: String) = open(Intent(getApplication(), PlantsListActivity::class.java)
        .putExtra("arg_type_parent", type).putExtra("arg_category_id", categoryId), *expected)

    /**
     * Taps each home row's header, or for Categories the Herbs item in the row's nested list, then
     * opens the list from the intent MainActivity started. Random Plants shows the user's plants
     * and the shared ones but not Their Pea, and each list's title names its kind.
     */
    @Test
    fun homeRowsOpenTheirListsAndACategoryItemItsPlants() {
        val main = start(MainActivity::class.java)
        val home = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rows(home).any { "Random Plants" in texts(it) } && rows(home).any { "My Garden" in texts(it) } }
        // viewClickTop is the header's tap target; viewClickItem is the tap target of an item
        // inside recyclerViewChild.
        fun fromHome(row: String, vararg expected: String, item: String? = null): PlantsListActivity {
            val header = rows(home).first { row in texts(it) }
            val tap = if (item == null) header.findViewById(R.id.viewClickTop)
                else rows(header.findViewById(R.id.recyclerViewChild)).first { item in texts(it) }.findViewById<View>(R.id.viewClickItem)
            tap.performClick()
            return open(shadowOf(main).nextStartedActivity, *expected)
        }
        mapOf(
            fromHome("Recent Plants", "Basil") to "Plants: Recent",
            fromHome("My Garden", "Basil") to "My Garden",
            fromHome("My Plants", "My Bean") to "My Plants",
            fromHome("Random Plants", "Basil", "Mint", "My Bean") to "Plants: All",
            fromHome("Categories", "Basil", "Mint", item = "Herbs") to "Herbs",
        ).forEach { (list, title) -> assertEquals(title, list.title) }
    }

    /**
     * Sorts the random list each way. Z to A gives My Bean, Mint, Basil; newest first by
     * created-on 3, 2, 1 gives Mint, My Bean, Basil; the last click restores A to Z.
     */
    @Test
    fun eachSortOrdersThePlantsAndRecentHasNoSort() {
        val list = open("arg_type_user_random", 0, "Basil", "Mint", "My Bean")
        // Observer count on the list's data before any sort, compared again after all four sorts.
        val observers = TestSupport.observers(list)
        mapOf(
            R.id.action_sort_alpha_z to listOf("My Bean", "Mint", "Basil"),
            R.id.action_sort_new_to_old to listOf("Mint", "My Bean", "Basil"),
            R.id.action_sort_old_to_new to listOf("Basil", "My Bean", "Mint"),
            R.id.action_sort_alpha_a to listOf("Basil", "Mint", "My Bean"),
        ).forEach { (item, order) ->
            shadowOf(list).clickMenuItem(item)
            waitUntil { titles(list) == order }
            assertEquals(order, titles(list))
        }
        // A new order replaces the list's observer: earlier orders update nothing
        assertEquals(observers, TestSupport.observers(list))
        assertTrue(list.binding.toolbar.menu.findItem(R.id.action_sort).isVisible)
        // The recent list hides sorting whenever its plants arrive, e.g. when a new one comes in
        val recent = open("arg_type_recent", 0, "Basil")
        // Rose, created on 5, is the newest recent plant, so it comes before Basil.
        io { db.plantDao().insert(plant("user_id_all", shared, "Rose", 5L, "recent_new")) }
        waitUntil { titles(recent) == listOf("Rose", "Basil") }
        assertFalse(recent.binding.toolbar.menu.findItem(R.id.action_sort).isVisible)
    }

    /**
     * Tapping the only My Garden row starts the detail screen for a result with request code 1105,
     * while the home row's item starts it directly. Both intents must name PlantDetailActivity,
     * action "action_empty" and Basil's id.
     */
    @Test
    fun aPlantOpensItsDetailFromTheListAndFromHome() {
        val basil = io { id("Basil") }
        val list = open("arg_type_my_garden", 0, "Basil")
        rows(list.binding.recyclerView).single().findViewById<View>(R.id.viewClick).performClick()
        val fromList = shadowOf(list).nextStartedActivityForResult
        assertEquals(1105, fromList.requestCode)
        for (intent in listOf(fromList.intent, run {
            val main = start(MainActivity::class.java)
            val home = main.findViewById<RecyclerView>(R.id.recyclerView)
            waitUntil { rows(home).any { "My Garden" in texts(it) } }
            val row = rows(home).first { "My Garden" in texts(it) }
            rows(row.findViewById(R.id.recyclerViewChild)).single().findViewById<View>(R.id.viewClickItem).performClick()
            shadowOf(main).nextStartedActivity
        })) {
            assertEquals(PlantDetailActivity::class.java.name, intent.component!!.className)
            assertEquals(listOf("action_empty", basil), listOf(intent.action, intent.getIntExtra("arg_plant_id", 0)))
        }
    }

    /**
     * Herbs belongs to user_id_all, so it offers no edit item; Beans belongs to the signed-in
     * user. Edit starts CategoryEditActivity with request code 1102, and once that returns
     * RESULT_OK, leaving the list passes RESULT_OK on.
     */
    @Test
    fun onlyOwnCategoriesOfferEditWhichOpensCategoryEdit() {
        val herbs = open("arg_type_category", shared, "Basil", "Mint")
        assertFalse(herbs.binding.toolbar.menu.findItem(R.id.action_edit).isVisible)
        val beans = open("arg_type_category", own, "My Bean")
        // Waits for the category's name as the title before checking the edit item.
        waitUntil { beans.title == "Beans" }
        assertTrue(beans.binding.toolbar.menu.findItem(R.id.action_edit).isVisible)
        shadowOf(beans).clickMenuItem(R.id.action_edit)
        val edit = shadowOf(beans).nextStartedActivityForResult
        assertEquals(1102, edit.requestCode)
        assertEquals(CategoryEditActivity::class.java.name, edit.intent.component!!.className)
        assertEquals(listOf("action_edit_category", own), listOf(edit.intent.action, edit.intent.getIntExtra("arg_category_id", 0)))
        shadowOf(beans).receiveResult(edit.intent, Activity.RESULT_OK, null)
        beans.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(beans).resultCode)
    }

    /**
     * Adds a favourite, a reminder and a note to My Bean and a reminder to Mint. Emptying My
     * Garden removes both favourites but keeps plants, reminders and notes. Deleting My Plants
     * then removes My Bean with its reminder and note, while Mint's reminder and the other user's
     * Their Pea stay.
     */
    @Test
    fun emptyMyGardenRemovesFavoritesOnlyAndDeleteMyPlantsCascades() {
        io {
            val bean = id("My Bean")
            db.favoriteDao().insert(Favorite(uid, bean))
            db.reminderDao().insert(ReminderModel(uid, bean, "Water bean"))
            db.reminderDao().insert(ReminderModel(uid, id("Mint"), "Water mint"))
            db.noteDao().insert(Note(uid, bean, "Bean note"))
        }
        // Snapshot of sorted plant titles, favourite count, reminder titles and note titles.
        fun left() = io { listOf(db.plantDao().getAll().first().map { it.title }.sorted(), db.favoriteDao().getAll().first().size,
            db.reminderDao().getAll().first().map { it.title }, db.noteDao().getAll().first().map { it.title }) }
        // Chooses delete all and presses the confirm dialog's positive button.
        fun confirm(list: PlantsListActivity) {
            shadowOf(list).clickMenuItem(R.id.action_delete_all)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        val garden = open("arg_type_my_garden", 0, "Basil", "My Bean")
        confirm(garden)
        waitUntil { titles(garden) == listOf("Found no data!") }
        assertEquals(listOf(listOf("Basil", "Mint", "My Bean", "Their Pea"), 0, listOf("Water bean", "Water mint"), listOf("Bean note")), left())

        confirm(open("arg_type_user_plants", 0, "My Bean"))
        val kept = listOf(listOf("Basil", "Mint", "Their Pea"), 0, listOf("Water mint"), emptyList<String>())
        waitUntil { left() == kept }
        assertEquals(kept, left())
    }
}
