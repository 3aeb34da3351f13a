/*
 * Checks what MainActivity's home RecyclerView shows for seeded Room rows, and that without a
 * signed-in user Main starts LoginActivity and finishes. homeTexts lays the list out at a fixed
 * size and flattens every text in view order; MainJobsTest calls it through an instance of this
 * class.
 */
package com.zenmevex.homegardeningapp.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.CategoryModel
import app.model.Plant2
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.TestSupport
import com.zenmevex.homegardeningapp.TestSupport.db
import com.zenmevex.homegardeningapp.TestSupport.io
import com.zenmevex.homegardeningapp.TestSupport.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen lists what the database holds. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = TestSupport.installProviders()

    @After
    fun tearDown() = TestSupport.closeDatabase()

    /**
     * Depth-first collection of every TextView's trimmed text; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString().trim())
        else -> emptyList()
    }

    /**
     * Public so MainJobsTest can reuse it. The exact 1080 x 20000 px layout leaves room for every
     * section to bind before its texts are read.
     */
    fun homeTexts(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return texts(list)
    }

    @Test
    fun homeListsStoredCategoriesAndPlantsAndPlaceholdersForEmptySections() {
        val uid = TestSupport.signIn()
        io {
            // A shared category with id 1 and the user's own plant in category 1.
            db.categoryDao().insert(CategoryModel(1, "user_id_all", "Herbs", "", "", 1L, "status_public"))
            db.plantDao().insert(Plant2(globalId = 5, userId = uid, categoryId = 1, title = "My Basil", thumbnail = "file:///basil.jpg", createdOn = 2L, status = "status_public"))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { "My Basil" in homeTexts(main) && "Herbs" in homeTexts(main) }
        val texts = homeTexts(main)
        // On failure the message prints every collected text.
        assertTrue(texts.toString(), texts.containsAll(listOf("Categories", "Herbs", "My Plants", "My Basil")))
        val reminders = texts.indexOf("Reminders")
        // No reminder is seeded, so the text right after the Reminders heading must be the empty
        // placeholder. If the heading were missing, indexOf would give -1 and this would read
        // texts[0].
        assertEquals("Found no data!", texts[reminders + 1])
    }

    @Test
    fun signedOutMainGoesToLogin() {
        // Nobody signs in in this test.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }
}
