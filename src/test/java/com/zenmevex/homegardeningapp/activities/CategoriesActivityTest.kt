/*
 * Drives CategoriesActivity under Robolectric against rows written straight into the Room DAOs,
 * then reads the screen back by laying its RecyclerView out at a fixed size and collecting each
 * row's texts. Each test seeds categories and optionally a ProductModel, opens the screen with an
 * arg_type_parent extra and waits until the activity's list, own-category count and product are
 * all filled, because they load asynchronously. Taps, menu clicks and activity results are
 * simulated through Robolectric shadows, and the started intents, request codes, stored rows and
 * server values are compared with expected values. Every screen is opened through start, so
 * tearDown can destroy each one before the database is closed.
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
import app.model.ProductModel
import app.model.ReminderModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.db
import com.zenmevex.homegardeningapp.TestSupport.io
import com.zenmevex.homegardeningapp.TestSupport.signIn
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The categories screen, reached from the home screen (and the home screen's categories row and items). */
@RunWith(RobolectricTestRunner::class)
class CategoriesActivityTest {
    /**
     * Runs before every test, so the providers are installed before any screen in the test body is
     * built.
     */
    @Before
    fun setUp() = TestSupport.installProviders()

    /**
     * Controllers in opening order; every screen in this class, MainActivity included, is started
     * through start and so ends up here.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts a screen; tearDown destroys it, so no frame of it is left for the next test. */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T = buildActivity(type, intent).setup().also { opened += it }.get()

    @After
    fun tearDown() {
        // Each controller is driven through pause, stop and destroy in lifecycle order, and only
        // after all screens are gone is the database closed.
        opened.forEach { it.pause().stop().destroy() }
        TestSupport.closeDatabase()
    }

    /** Lays the list out and returns its rows in adapter order. */
    private fun rows(list: RecyclerView): List<View> {
        // Measuring and laying out at an exact 1080 x 20000 px gives the RecyclerView room to
        // create a child for every row of these small lists, so childCount covers the whole
        // adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // Children are sorted by adapter position, so children holding positions 2, 0, 1 come back
        // as rows 0, 1, 2.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
    }

    /**
     * Depth-first walk that collects each TextView's trimmed text in child order; other leaf views
     * add nothing. Because a row's first TextView comes first, titles can take the first text as
     * the row title.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString().trim())
        else -> emptyList()
    }

    /**
     * One title per row, the first text of each row; the empty-list placeholder row therefore
     * yields its message as its title, and a row with no TextView would make first() throw.
     */
    private fun titles(a: CategoriesActivity) = rows(a.binding.recyclerView).map { texts(it).first() }

    /**
     * Every category is inserted with id 0, and the tests read the assigned ids back afterwards.
     * createdOn defaults to 1 and is set only where the date sorts need distinct values.
     */
    private fun category(userId: String, title: String, createdOn: Long = 1L) = CategoryModel(0, userId, title, "", "file:///none.png", createdOn, "status_public")

    /** Opens the screen once its categories, own-category count and product have arrived. */
    private fun open(parent: String, product: ProductModel?, vararg categories: CategoryModel): CategoriesActivity {
        // Rows are written before the screen starts, so its first load already contains them.
        io { categories.forEach { db.categoryDao().insert(it) }; product?.let { db.productDao().insert(it) } }
        val intent = Intent(getApplication(), CategoriesActivity::class.java).putExtra("arg_type_parent", parent)
        val list = start(CategoriesActivity::class.java, intent)
        // All three loads must have arrived; otherwise a late count or product could change which
        // screen the add FAB opens. categoryCount > 0 requires at least one own category, so every
        // caller stores one, either here or beforehand.
        waitUntil { list.categoriesList.isNotEmpty() && list.categoryCount > 0 && list.productModel.userId.isNotEmpty() }
        return list
    }

    /**
     * The second and third values are maxCategories and maxPlants, both 2, as the assertions on
     * those fields in this class and in MainAddPlantTest show.
     */
    private fun lite(uid: String) = ProductModel(uid, 2, 2, 12, 5, 5, "version_lite", "backup_no")

    /** Taps the add FAB, lets its two 100 ms pulses end and returns what it started. */
    private fun tapAdd(list: CategoriesActivity): ShadowActivity.IntentForResult {
        list.binding.fab.performClick()
        // 500 ms is more than the two 100 ms pulses together, so the start that follows them has
        // been issued by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Taking the next started activity removes it from the shadow's queue, so each tap's start
        // is read once.
        return shadowOf(list).nextStartedActivityForResult
    }

    /**
     * Class name, action and request code are compared as one list, so a failure shows all three
     * together.
     */
    private fun assertOpensNewCategory(list: CategoriesActivity) = assertEquals(listOf(CategoryEditActivity::class.java.name, "action_new_category", 1102),
        tapAdd(list).run { listOf(intent.component!!.className, intent.action, requestCode) })

    @Test
    fun homeCategoriesOpenAllCategoriesAndACategoryOpensItsPlants() {
        val uid = signIn()
        // Three owners: the shared user_id_all, the signed-in user and another user. Both the home
        // row and the full list must show the first two and never Theirs.
        io { listOf(category("user_id_all", "Herbs"), category(uid, "Mine"), category("someone else", "Theirs")).forEach { db.categoryDao().insert(it) } }
        // Only the stored row carries the id the database assigned, and both plant-list intents
        // must carry that id.
        val herbs = io { db.categoryDao().findByName("Herbs") }!!.id
        val main = start(MainActivity::class.java)
        val home = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rows(home).any { "Herbs" in texts(it) } }
        // The categories section is the home row whose texts include its Categories heading; its
        // nested recyclerViewChild holds the category items.
        val row = rows(home).first { "Categories" in texts(it) }
        rows(row.findViewById(R.id.recyclerViewChild)).first { "Herbs" in texts(it) }.findViewById<View>(R.id.viewClickItem).performClick()
        // Main starts PlantsListActivity with a plain start, whereas CategoriesActivity below
        // starts it for a result.
        val plants = shadowOf(main).nextStartedActivity
        assertEquals(PlantsListActivity::class.java.name, plants.component!!.className)
        assertEquals(listOf("arg_type_category", herbs), listOf(plants.getStringExtra("arg_type_parent"), plants.getIntExtra("arg_category_id", -1)))

        row.findViewById<View>(R.id.viewClickTop).performClick()
        // The intent Main started is passed straight to start, so the list opens with exactly the
        // extras Main set.
        val list = start(CategoriesActivity::class.java, shadowOf(main).nextStartedActivity)
        waitUntil { titles(list).size == 2 }
        assertEquals("All Categories", list.title)
        // Herbs and Mine have equal createdOn, so this is the A-to-Z default order checked in
        // eachSortOrdersMyCategories.
        assertEquals(listOf("Herbs", "Mine"), titles(list))
        // The first row is Herbs, so the started intent must carry the Herbs id.
        rows(list.binding.recyclerView).first().findViewById<View>(R.id.viewClickItem).performClick()
        val pressed = shadowOf(list).nextStartedActivityForResult
        assertEquals(1103, pressed.requestCode)
        assertEquals(PlantsListActivity::class.java.name, pressed.intent.component!!.className)
        assertEquals(listOf("arg_type_category", herbs), listOf(pressed.intent.getStringExtra("arg_type_parent"), pressed.intent.getIntExtra("arg_category_id", -1)))
    }

    @Test
    fun eachSortOrdersMyCategories() {
        val uid = signIn()
        // createdOn 1, 3, 2 for Bean, apple, Carrot make the date orders differ from the
        // alphabetical ones; the shared category is left out under arg_type_user_plants.
        val list = open("arg_type_user_plants", null, category(uid, "Bean", 1), category(uid, "apple", 3), category(uid, "Carrot", 2), category("user_id_all", "Shared"))
        assertEquals("My Categories", list.title)
        // The default is A to Z ignoring case: a plain String sort would give Bean, Carrot, apple,
        // because capitals sort before lowercase.
        assertEquals(listOf("apple", "Bean", "Carrot"), titles(list))
        // Observers registered before any sort change, compared again after all four sorts.
        val observers = TestSupport.observers(list)
        // Each menu item with the order it must produce. New to old follows createdOn 3, 2, 1,
        // giving apple, Carrot, Bean. A to Z comes last, so the loop ends by switching back to the
        // default.
        mapOf(
            R.id.action_sort_alpha_z to listOf("Carrot", "Bean", "apple"),
            R.id.action_sort_new_to_old to listOf("apple", "Carrot", "Bean"),
            R.id.action_sort_old_to_new to listOf("Bean", "Carrot", "apple"),
            R.id.action_sort_alpha_a to listOf("apple", "Bean", "Carrot"),
        ).forEach { (item, order) ->
            shadowOf(list).clickMenuItem(item)
            // Re-sorting is asynchronous, so the loop polls before it asserts.
            waitUntil { titles(list) == order }
            assertEquals(order, titles(list))
        }
        // A new order replaces the list, count and product observers: earlier orders update nothing
        assertEquals(observers, TestSupport.observers(list))
    }

    @Test
    fun addOpensCategoryEditBelowTheLimitAndPurchaseAtItUnlessPro() {
        val uid = signIn()
        // One own category against a maximum of two is below the limit, so the editor opens.
        val list = open("", lite(uid), category(uid, "One"))
        assertOpensNewCategory(list)

        // Inserted behind the screen's back; the count is observed, so it reaches 2 without
        // reopening the screen.
        io { db.categoryDao().insert(category(uid, "Two")) }
        waitUntil { list.categoryCount == 2 }
        // Two of two is the limit: a lite user gets PurchaseActivity with Type_Categories and
        // request code 1116.
        val purchase = tapAdd(list)
        assertEquals(listOf(PurchaseActivity::class.java.name, "Type_Categories", 1116),
            listOf(purchase.intent.component!!.className, purchase.intent.getStringExtra("arg_type_purchase"), purchase.requestCode))

        // A second user whose product has the same maximum of two and already holds two
        // categories; because the type is pro, the editor still opens.
        val pro = signIn("pro@example.com")
        val proList = open("", lite(pro).copy(type = "version_pro"), category(pro, "A"), category(pro, "B"))
        assertOpensNewCategory(proList)
    }

    @Test
    fun emptyingMyCategoriesRemovesTheirPlantsFavoritesRemindersAndNotes() {
        val uid = signIn()
        io {
            db.categoryDao().insert(category(uid, "Mine"))
            db.categoryDao().insert(category("user_id_all", "Shared"))
            // The first emission sorted by title gives Mine, then Shared; the destructuring
            // expects exactly these two rows.
            val (mine, shared) = db.categoryDao().getAll().first().sortedBy { it.title }
            db.plantDao().insert(Plant2(userId = uid, categoryId = mine.id, title = "My Bean", status = "status_public"))
            db.plantDao().insert(Plant2(userId = "user_id_all", categoryId = shared.id, title = "Basil", status = "status_public"))
            // Every plant, own and shared, gets one favourite, one reminder and one note, so
            // whatever survives shows which plants' records were removed.
            for (plant in db.plantDao().getAll().first()) {
                db.favoriteDao().insert(Favorite(uid, plant.id))
                db.reminderDao().insert(ReminderModel(uid, plant.id, "Water " + plant.title))
                db.noteDao().insert(Note(uid, plant.id, "Note " + plant.title))
            }
        }
        // Each call queries again and returns, in order, category titles, plant titles, favourite
        // count, reminder titles and note titles.
        fun left() = io { listOf(db.categoryDao().getAll().first().map { it.title }, db.plantDao().getAll().first().map { it.title },
            db.favoriteDao().getAll().first().size, db.reminderDao().getAll().first().map { it.title }, db.noteDao().getAll().first().map { it.title }) }
        // No categories are passed because Mine is already stored, which satisfies open's
        // own-count wait.
        val list = open("arg_type_user_plants", null)
        assertEquals(listOf("Mine"), titles(list))
        shadowOf(list).clickMenuItem(R.id.action_delete_all)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the shared category and its Basil remain, each with one favourite, reminder and
        // note.
        val kept = listOf(listOf("Shared"), listOf("Basil"), 1, listOf("Water Basil"), listOf("Note Basil"))
        // Waits for both the database and the screen; the emptied list shows a placeholder row
        // whose first text is Contains no data!.
        waitUntil { left() == kept && titles(list) == listOf("Contains no data!") }
        assertEquals(kept, left())
        assertEquals(listOf("Contains no data!"), titles(list))
    }

    @Test
    fun purchasedPackagesRaiseMaxCategoriesAndArePushedToTheServer() {
        val uid = signIn()
        // Two own categories of two, so tapAdd opens the purchase screen, and that one intent is
        // reused for every result below.
        val list = open("", lite(uid), category(uid, "One"), category(uid, "Two"))
        val purchase = tapAdd(list).intent
        var server: ProductModel? = null
        // Packages add up from 2: +1 gives 3, +5 gives 8, and +10 gives 18. Each expected value
        // assumes the packages before it, so the order matters.
        listOf("home_gardening_add_1_category" to 3, "home_gardening_add_5_categories" to 8, "home_gardening_add_10_categories" to 18).forEach { (sku, max) ->
            shadowOf(list).receiveResult(purchase, Activity.RESULT_OK, Intent().putExtra("arg_type_sku", sku))
            waitUntil { io { db.productDao().findByUserId(uid) }!!.maxCategories == max }
            assertEquals(max, io { db.productDao().findByUserId(uid) }!!.maxCategories)
            // One-off read of LimitsList/<uid>; server keeps the last value read, and the wait
            // below checks it against this package's maximum, not the previous one.
            FirebaseDatabase.getInstance().getReference("LimitsList/$uid").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { server = snapshot.getValue(ProductModel::class.java) }
                override fun onCancelled(error: DatabaseError) {}
            })
            waitUntil { server?.maxCategories == max }
            assertEquals(max, server!!.maxCategories)
        }
        // Leaving with back after the purchases must report RESULT_OK to the caller.
        list.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
    }
}
