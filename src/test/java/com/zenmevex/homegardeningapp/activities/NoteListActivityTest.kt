/*
 * Exercises NoteListActivity and the notes row of MainActivity's home list under Robolectric.
 * Notes are inserted straight into the test database, the screen is built, and the rows are read
 * by forcing a full layout of the RecyclerView and collecting the TextView texts inside each row.
 * The tests cover reaching the list from home, the four sort menu items, deleting all of a user's
 * notes, and opening a note's detail from both the list and the home row. Notes owned by another
 * user id are seeded alongside, so the tests also check that those stay hidden and untouched.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.model.Note
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.db
import com.zenmevex.homegardeningapp.TestSupport.io
import com.zenmevex.homegardeningapp.TestSupport.signIn
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The notes list, reached from the home screen. */
@RunWith(RobolectricTestRunner::class)
class NoteListActivityTest {
    @After
    fun tearDown() = TestSupport.closeDatabase()

    /**
     * Notes are stored in argument order; any order on screen comes from the list's sort alone.
     */
    private fun insertNotes(vararg notes: Note) = io { notes.forEach { db.noteDao().insert(it) } }

    /** Lays the list out and returns its rows' views. */
    private fun rowViews(list: RecyclerView): List<View> {
        // An exact 20000 px height lets the RecyclerView lay out every row at once rather than
        // only the rows that fit a phone screen, so childCount covers these small data sets in
        // full.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * An empty list shows one no-data row with its own title view, so for an empty list this
     * returns that row's message, for example ["Found no data!"].
     */
    private fun titles(activity: NoteListActivity) = rowViews(activity.binding.recyclerView).map {
        (it.findViewById<TextView>(R.id.textViewTitle) ?: it.findViewById(R.id.textViewNoDataTitle)).text.toString()
    }

    /**
     * Walks the view tree depth-first and returns each TextView's trimmed text; other views add
     * nothing, so a row can be found by any label it contains.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString().trim())
        else -> emptyList()
    }

    private fun openList(uid: String, vararg notes: Note): NoteListActivity {
        insertNotes(*notes)
        val list = buildActivity(NoteListActivity::class.java).setup().get()
        // Only the signed-in user's titles are awaited, because other users' notes are expected
        // not to appear; containsAll does not require exact equality.
        waitUntil { titles(list).containsAll(notes.filter { it.userId == uid }.map { it.title }) }
        return list
    }

    @Test
    fun homeNotesRowMoreOpensTheListOfTheUsersNotes() {
        val uid = signIn()
        insertNotes(Note(uid, 1, "Water basil", "daily", 1), Note("someone else", 1, "Not mine", "", 2))
        val main = buildActivity(MainActivity::class.java).setup().get()
        val homeList = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The note's row is awaited before the search for the "My Notes" section, so the section
        // is filled when it is clicked.
        waitUntil { rowViews(homeList).any { "Water basil" in texts(it) } }
        // The intent that viewClickTop starts is replayed into a freshly built NoteListActivity to
        // check what that list shows.
        rowViews(homeList).first { "My Notes" in texts(it) }.findViewById<View>(R.id.viewClickTop).performClick()
        val started = shadowOf(main).nextStartedActivity
        val list = buildActivity(NoteListActivity::class.java, started).setup().get()
        waitUntil { titles(list) == listOf("Water basil") }
        assertEquals(listOf("Water basil"), titles(list))
        // The subtitle counts only the signed-in user's note, so the other user's note must not
        // raise it to 2.
        assertEquals("Contain 1 item", list.binding.toolbar.subtitle)
    }

    @Test
    fun eachSortOrdersTheNotes() {
        val uid = signIn()
        // The fifth Note arguments are 1, 3 and 2, and the expected orders follow them: new-to-old
        // gives Apple (3), Carrot (2), Bean (1), old-to-new the reverse, and the alphabetical
        // items sort by title.
        val list = openList(uid, Note(uid, 1, "Bean", "", 1), Note(uid, 1, "Apple", "", 3), Note(uid, 1, "Carrot", "", 2))
        // The list opens in A to Z order before any menu item is chosen.
        assertEquals(listOf("Apple", "Bean", "Carrot"), titles(list))
        // Observers are counted before any sort so they can be compared after all four.
        val observers = TestSupport.observers(list)
        mapOf(
            R.id.action_sort_alpha_z to listOf("Carrot", "Bean", "Apple"),
            R.id.action_sort_new_to_old to listOf("Apple", "Carrot", "Bean"),
            R.id.action_sort_old_to_new to listOf("Bean", "Carrot", "Apple"),
            R.id.action_sort_alpha_a to listOf("Apple", "Bean", "Carrot"),
        ).forEach { (item, order) ->
            shadowOf(list).clickMenuItem(item)
            waitUntil { titles(list) == order }
            assertEquals(order, titles(list))
        }
        // A new order replaces the list's observer: earlier orders update nothing
        assertEquals(observers, TestSupport.observers(list))
    }

    @Test
    fun deleteAllRemovesEveryNoteOfTheUserAndBackLeaves() {
        val uid = signIn()
        val list = openList(uid, Note(uid, 1, "One", "", 1), Note(uid, 2, "Two", "", 2), Note("someone else", 1, "Other", "", 3))
        shadowOf(list).clickMenuItem(R.id.action_delete_all)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After delete-all only the no-data row remains; the positive dialog button performs the
        // removal, and a toast confirms it.
        waitUntil { titles(list) == listOf("Found no data!") }
        assertEquals(listOf("Found no data!"), titles(list))
        assertEquals("Removed Successfully!!", ShadowToast.getTextOfLatestToast())
        // The other user's note is still stored, so delete-all removes only the signed-in user's
        // notes.
        assertEquals(listOf("Other"), io { db.noteDao().getAll().first() }.map { it.title })

        // Leaving by back after a delete-all still yields RESULT_CANCELED.
        list.onBackPressed()
        assertTrue(list.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).resultCode)
    }

    @Test
    fun aNoteOpensNoteDetailFromTheListAndFromHome() {
        val uid = signIn()
        val list = openList(uid, Note(uid, 1, "Prune", "", 1))
        val id = io { db.noteDao().getAll().first() }.single().id
        rowViews(list.binding.recyclerView).single().findViewById<View>(R.id.viewClick).performClick()
        // The list starts the detail for a result with request code 1109 and passes the stored
        // note id under arg_note_id.
        val fromList = shadowOf(list).nextStartedActivityForResult
        assertEquals(1109, fromList.requestCode)
        assertEquals(NoteDetailActivity::class.java.name, fromList.intent.component!!.className)
        assertEquals(id, fromList.intent.getIntExtra("arg_note_id", 0))

        val main = buildActivity(MainActivity::class.java).setup().get()
        val homeList = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rowViews(homeList).any { "Prune" in texts(it) } }
        val notesRow = rowViews(homeList).first { "My Notes" in texts(it) }
        // The home "My Notes" row holds a nested RecyclerView; its single item opens the same
        // detail through a plain start rather than for a result.
        rowViews(notesRow.findViewById(R.id.recyclerViewChild)).single().findViewById<View>(R.id.viewClickItem).performClick()
        val fromHome = shadowOf(main).nextStartedActivity
        assertEquals(NoteDetailActivity::class.java.name, fromHome.component!!.className)
        assertEquals(id, fromHome.getIntExtra("arg_note_id", 0))
    }
}
