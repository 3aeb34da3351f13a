/*
 * Robolectric tests drive SearchActivity and check the result rows of its RecyclerView, its
 * category filter dialog, voice input, search tags and navigation. openSearch signs in and stores
 * two public categories, three plants of the user and one plant of another user whose title also
 * matches "bas". It then opens the screen and waits for both categories to load. Results are read
 * after a forced layout from each row's textViewTitle. The "Found no data!" row and the tag rows
 * have no such title, so an empty results list can still come with rows.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.model.CategoryModel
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The search screen, and Main opening it. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * Installs TestSupport's providers before each test.
     */
    @Before
    fun setUp() = TestSupport.installProviders()

    /**
     * Closes the test database through TestSupport after every test.
     */
    @After
    fun tearDown() = TestSupport.closeDatabase()

    /**
     * Set by openSearch and later used to look up the user's own plants.
     */
    private lateinit var uid: String

    /** Herbs: Basil, Mint; Fruits: Banana; another user's Basil Lemon. Opens the search screen. */
    private fun openSearch(): SearchActivity {
        uid = signIn()
        io {
            db.categoryDao().insert(CategoryModel(1, "user_id_all", "Herbs", "", "", 1L, "status_public"))
            db.categoryDao().insert(CategoryModel(2, "user_id_all", "Fruits", "", "", 1L, "status_public"))
            listOf("Basil" to 1, "Mint" to 1, "Banana" to 2).forEach { (title, category) ->
                db.plantDao().insert(Plant2(userId = uid, categoryId = category, title = title, thumbnail = "file:///p.jpg", status = "status_public"))
            }
            // A matching plant owned by another user, which no search ever returns.
            db.plantDao().insert(Plant2(userId = "someone else", categoryId = 1, title = "Basil Lemon", status = "status_public"))
        }
        val search = buildActivity(SearchActivity::class.java).setup().get()
        // Waiting for both categories makes the filter dialog list every choice.
        waitUntil { search.categoriesList.size == 2 }
        return search
    }

    private fun rows(search: SearchActivity): List<View> {
        val list = search.binding.listRecycler
        // An exact 1080 by 20000 measure and layout bind every row, so childCount covers the whole
        // list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Result titles shown, in order. */
    private fun results(search: SearchActivity) = rows(search).mapNotNull { it.findViewById<TextView>(R.id.textViewTitle)?.text?.toString() }

    private fun type(search: SearchActivity, term: String, expected: List<String>) {
        // Setting the text is enough to start a search; no button is pressed.
        search.binding.searchInput.setText(term)
        waitUntil { results(search) == expected }
        assertEquals(expected, results(search))
    }

    private fun filter(search: SearchActivity, choice: String) {
        search.findViewById<View>(R.id.imageViewFilter).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        // "All (no filter)" comes first, followed by the categories in alphabetical order.
        assertEquals(listOf("All (no filter)", "Fruits", "Herbs"), items)
        // Checks the item at the chosen index; the choice takes effect only when the positive
        // button is pressed.
        shadowOf(dialog.listView).performItemClick(items.indexOf(choice))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Every stored search tag, from the first emission of the tag flow.
     */
    private fun tags() = io { db.tagDao().getAll().first() }

    @Test
    fun mainToolbarSearchActionOpensSearch() {
        signIn()
        val main = buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        assertEquals("Search", menu.findItem(R.id.action_search).title)
        // Runs the menu action by its id, as a tap on the toolbar item would.
        menu.performIdentifierAction(R.id.action_search, 0)
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNameFindsItsPlantsWithTheirCategoryAndNoOthers() {
        val search = openSearch()
        // The match ignores case and is made within titles. "Basil Lemon" also matches but belongs
        // to another user, so only "Basil" is listed.
        type(search, "bas", listOf("Basil"))
        assertTrue(texts(rows(search)[0]).contains("Category: Herbs"))
        type(search, "zzz", emptyList())
        // No match gives one placeholder row without a title, so the results list is empty while
        // the row exists.
        assertTrue(texts(rows(search)[0]).contains("Found no data!"))
        type(search, "", emptyList())
        // An empty term with no stored tags shows no rows at all.
        assertEquals(0, rows(search).size)
    }

    @Test
    fun aChosenCategoryNarrowsTheResultsAndAllClearsIt() {
        val search = openSearch()
        // Two plants from different categories match, listed as "Banana" before "Basil".
        type(search, "ba", listOf("Banana", "Basil"))
        filter(search, "Herbs")
        waitUntil { results(search) == listOf("Basil") }
        assertEquals(listOf("Basil"), results(search))
        // The Herbs filter stays in force after the term changes: "a" matches both Banana and
        // Basil, but only Basil is an herb.
        type(search, "a", listOf("Basil"))
        filter(search, "All (no filter)")
        waitUntil { results(search) == listOf("Banana", "Basil") }
        assertEquals(listOf("Banana", "Basil"), results(search))
    }

    @Test
    fun aVoiceResultSearchesAndTheIconThenClears() {
        val search = openSearch()
        // With an empty field, the end icon starts speech recognition with request code 1001.
        search.binding.iconEnd.performClick()
        val request = shadowOf(search).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        assertEquals(1001, request.requestCode)
        // The lower-case "mint" result still finds "Mint".
        shadowOf(search).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("mint")))
        waitUntil { results(search) == listOf("Mint") }
        assertEquals(listOf("Mint"), results(search))
        // Once the field holds text, the same icon clears it and starts no second recognition.
        search.binding.iconEnd.performClick()
        assertEquals("", search.binding.searchInput.text.toString())
        assertEquals(null, shadowOf(search).nextStartedActivityForResult)
    }

    @Test
    fun aSearchedTermBecomesATagOnceAndItsChipSearchesAgain() {
        val search = openSearch()
        type(search, "Mint", listOf("Mint"))
        // The IME search action stores the current term as a tag.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { tags().size == 1 }
        val first = tags().single()
        // Searching the same term again keeps a single tag but gives it a new createdOn.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { tags().single().createdOn != first.createdOn }
        assertEquals("Mint", tags().single().text)
        assertNotEquals(first.createdOn, tags().single().createdOn)

        type(search, "", emptyList())
        // With an empty term, the first row holds the stored tag's chip.
        val chip = rows(search)[0].findViewById<View>(R.id.linearLayoutTag)
        assertEquals("Mint", (chip.findViewById<TextView>(R.id.textViewTagTitle)).text.toString())
        // Tapping the chip puts its text into the field and searches again.
        chip.performClick()
        waitUntil { results(search) == listOf("Mint") }
        assertEquals("Mint", search.binding.searchInput.text.toString())
        assertEquals(listOf("Mint"), results(search))
    }

    @Test
    fun aResultOpensPlantDetail() {
        val search = openSearch()
        type(search, "banana", listOf("Banana"))
        // Tapping a result starts PlantDetailActivity with the action "action_empty" and the
        // plant's local id.
        rows(search)[0].findViewById<View>(R.id.viewClick).performClick()
        val started = shadowOf(search).nextStartedActivity
        assertEquals(PlantDetailActivity::class.java.name, started.component!!.className)
        assertEquals("action_empty", started.action)
        // The owner query with the title gives Banana's local id, to compare with the intent's
        // extra.
        val banana = io { db.plantDao().findAllWithInfoByOwnerId(uid, "Banana").first() }.single()
        assertEquals(banana.id, started.getIntExtra("arg_plant_id", 0))
    }

    @Test
    fun backClosesSearch() {
        val search = openSearch()
        // The start icon finishes the screen.
        search.binding.iconStart.performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun signedOutSearchGoesToLogin() {
        // This test signs no one in, so the screen starts LoginActivity and finishes.
        val search = buildActivity(SearchActivity::class.java).setup().get()
        waitUntil { search.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
    }
}
