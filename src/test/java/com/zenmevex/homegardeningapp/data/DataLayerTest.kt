/*
 * Exercises the app's view models and DAOs on the real MyDatabase under Robolectric. Writes go
 * through view model methods or the job and coroutine classes, and reads go straight to the DAOs
 * through db. Several view model methods launch their work on Dispatchers.IO and return at once,
 * so reads after them use awaitValue to poll until the expected state appears. Jobs invoked inside
 * io finish before io returns, so they can be read back at once. The tests cover a round trip for
 * each record type, the plant sort strings, scoped deletes, and how each table treats a repeated
 * primary key.
 */
package com.zenmevex.homegardeningapp.data

import android.os.Looper
import app.model.CategoryModel
import app.model.Favorite
import app.model.Note
import app.model.Plant2
import app.model.ProductModel
import app.model.ReminderModel
import app.model.Tag
import app.viewmodel.AddProductJob
import app.viewmodel.AddReminderJob
import app.viewmodel.AddTagCoroutine
import app.viewmodel.CategoryViewModel
import app.viewmodel.FavoriteAddCoroutine
import app.viewmodel.FavoriteViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.PlantViewModel
import app.viewmodel.ProductViewModel
import app.viewmodel.ReminderViewModel
import app.viewmodel.TagViewModel
import com.zenmevex.homegardeningapp.database.MyDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The data layer through the app's view models and repositories on the real MyDatabase. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = MyDatabase.getDatabase(app)

    @After
    fun closeDatabase() = com.zenmevex.homegardeningapp.TestSupport.closeDatabase()

    /**
     * Runs a suspend block on Dispatchers.IO and blocks the test thread until it returns, because
     * Flow.first() and the DAO calls need a coroutine.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Waits for writes that the view models launch on Dispatchers.IO. */
    private fun <T> awaitValue(read: suspend () -> T, done: (T) -> Boolean): T {
        // Reads once before looping, so a condition that is already met returns at once. After 10
        // seconds, the last value read is returned even if done is still false, and the caller's
        // assertion then fails.
        val deadline = System.currentTimeMillis() + 10_000
        var value = io(read)
        while (!done(value) && System.currentTimeMillis() < deadline) {
            // Idling the main looper lets callbacks posted to the main thread run between reads.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            value = io(read)
        }
        return value
    }

    /**
     * globalId is taken from createdOn, so plants built with different createdOn values get
     * different globalIds; for example, createdOn 3L gives globalId 3.
     */
    private fun plant(title: String, createdOn: Long, userId: String = "user_id_all") =
        Plant2(globalId = createdOn.toInt(), userId = userId, categoryId = 1, title = title, createdOn = createdOn,
            howToPlant = mutableListOf("Dig", "Sow"), recent = "recent_new", status = "status_public")

    @Test
    fun everyKindOfRecordIsWrittenAndReadBack() {
        CategoryViewModel(app).addCategory(CategoryModel(7, "user_id_all", "Herbs", "Kitchen herbs", "thumb", 1L, "status_public"))
        PlantViewModel(app).addPlant(plant("Basil", 1L))
        // addPlant returns before the row is written, hence awaitValue; single() also checks that
        // exactly one plant was stored.
        val plantRow = awaitValue({ db.plantDao().getAll().first() }) { it.isNotEmpty() }.single()
        // The two-step howToPlant list comes back in the same order, so the list column survives
        // the round trip.
        assertEquals(listOf("Dig", "Sow"), plantRow.howToPlant)
        assertEquals("Herbs", io { db.categoryDao().getAll().first() }.single().title)

        // FavoriteAddCoroutine is invoked directly inside io, so the favorite exists before the
        // assertions below.
        io { FavoriteAddCoroutine(FavoriteViewModel(app), Favorite("u1", plantRow.id))() }
        NoteViewModel(app).addNote(Note("u1", plantRow.id, "Water", "Twice a week", 5L))
        io { AddReminderJob(ReminderViewModel(app), ReminderModel("u1", plantRow.id, "Feed", "", 1L, 2L, "Daily", "status_pending")).execute() }
        io { AddProductJob(ProductViewModel(app), ProductModel("u1", 2, 2, 12, 5, 5, "version_lite", "backup_no")).execute() }
        val tags = TagViewModel(app)
        addTag(tags, Tag("basil", 9L))

        assertEquals(plantRow.id, io { db.favoriteDao().findByUserAndPlant("u1", plantRow.id).first() }.plantId)
        // addNote launches asynchronously, unlike the job classes run inside io above, so the note
        // read has to poll.
        assertEquals("Water", awaitValue({ db.noteDao().findByUserId("u1", "By name: A to Z").first() }) { it.isNotEmpty() }.single().title)
        assertEquals("Feed", io { db.reminderDao().findByUserIdAndType("u1", "By name: A to Z").first() }.single().title)
        assertEquals("version_lite", io { db.productDao().findByUserId("u1") as ProductModel }.type)
        assertEquals("basil", io { db.tagDao().findByText("basil") as Tag }.text)
    }

    @Suppress("UNCHECKED_CAST")
    private fun addTag(tags: TagViewModel, tag: Tag) =
        runBlocking(Dispatchers.IO) { (AddTagCoroutine(tags, tag, null) as suspend CoroutineScope.() -> Unit).invoke(this) }

    @Test
    fun plantListsFollowEachSortOrder() {
        val plants = PlantViewModel(app)
        // Inserted out of order, with createdOn values 2, 1 and 3, so any ordered result must come
        // from the query's sort.
        for (p in listOf(plant("basil", 2L), plant("Aloe", 1L), plant("chives", 3L))) io { plants.repository.plantDao.insert(p) }
        fun titles(sort: String) = io { plants.repository.plantDao.findAllVisibleToUser("u1", sort).first() }.map { it.title }
        // Plants saved with userId user_id_all come back for u1. The date sorts follow createdOn:
        // new to old gives chives 3, basil 2, Aloe 1.
        assertEquals(listOf("Aloe", "basil", "chives"), titles("By name: A to Z"))
        assertEquals(listOf("chives", "basil", "Aloe"), titles("By name: Z to A"))
        assertEquals(listOf("chives", "basil", "Aloe"), titles("By date: new to old"))
        assertEquals(listOf("Aloe", "basil", "chives"), titles("By date: old to new"))
    }

    @Test
    fun deletesByPlantAndByUserTouchOnlyTheirRows() {
        val favorites = FavoriteViewModel(app)
        val notes = NoteViewModel(app)
        // Three pairs give u1 favorites and notes on plants 1 and 2 and u2 one of each on plant 1,
        // so plant 1 has two notes.
        for ((user, plantId) in listOf("u1" to 1, "u1" to 2, "u2" to 1)) {
            io { FavoriteAddCoroutine(favorites, Favorite(user, plantId))() }
            io { notes.repository.noteDao.insert(Note(user, plantId, "n", "d", 1L)) }
        }
        // deleteAll("u1") must leave only u2's favorite; the following call with arg_users_all
        // then has to clear the rest.
        favorites.deleteAll("u1")
        assertEquals(listOf("u2"), awaitValue({ db.favoriteDao().getAll().first() }) { it.size == 1 }.map { it.userId })
        favorites.deleteAll("arg_users_all")
        assertTrue(awaitValue({ db.favoriteDao().getAll().first() }) { it.isEmpty() }.isEmpty())
        // Removes the notes of both users on plant 1, leaving the single note with plantId 2.
        notes.deleteNotesByPlant(1)
        assertEquals(listOf(2), awaitValue({ db.noteDao().getAll().first() }) { it.size == 1 }.map { it.plantId })
    }

    @Test
    fun categoriesIgnoreATakenIdTagsReplaceItNotesRefuseIt() {
        val categories = CategoryViewModel(app)
        // Both rows use id 5. The category table keeps the first row and drops the second without
        // an error.
        io { categories.categoryRepository.categoryDao.insert(CategoryModel(1, "u1", "First").apply { id = 5 }) }
        io { categories.categoryRepository.categoryDao.insert(CategoryModel(2, "u1", "Second").apply { id = 5 }) }
        assertEquals(listOf("First"), io { db.categoryDao().getAll().first() }.map { it.title })

        val tags = TagViewModel(app)
        // For tags, the second insert with id 3 replaces the first row, so only the text new
        // remains.
        addTag(tags, Tag("old", 1L).apply { id = 3 })
        addTag(tags, Tag("new", 2L).apply { id = 3 })
        assertEquals(listOf("new"), io { db.tagDao().getAll().first() }.map { it.text })

        val notes = NoteViewModel(app)
        io { notes.repository.noteDao.insert(Note("u1", 1, "a").apply { id = 4 }) }
        // For notes, a duplicate id 4 throws SQLiteConstraintException; fail is reached only if
        // the insert went through.
        try {
            io { notes.repository.noteDao.insert(Note("u1", 1, "b").apply { id = 4 }) }
            fail("a second note with the same id was stored")
        } catch (expected: android.database.sqlite.SQLiteConstraintException) {
        }
        // Checks that the rejected note left no row behind.
        assertNull(io { db.noteDao().findByUserId("u1", "By name: A to Z").first() }.firstOrNull { it.title == "b" })
    }
}
