package app.data.sync

import androidx.lifecycle.asLiveData
import app.model.CareReminder
import app.model.CategoryModel
import app.model.Favorite
import app.model.Note
import app.model.Plant
import app.model.Plant2
import app.model.PlantGuide
import app.model.PlantNote
import app.model.ProductModel
import app.model.ReminderModel
import app.model.SyncResult
import app.model.UserPlant
import e.i.a.repository.ReminderRepository
import app.viewmodel.BackupViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.PlantViewModel
import app.viewmodel.ProductViewModel
import com.zenmevex.homegardeningapp.activities.SettingsActivity
import com.zenmevex.homegardeningapp.database.MyDatabase
import java.util.Calendar

/**
 * Merges records from the server or a backup into the local database. Every method returns counts
 * of rows actually written; skipped records are not counted.
 */
class AppData {

    /**
     * Merges server categories into the local store, keyed by globalId. An existing row is written
     * only when at least one field differs.
     */
    suspend fun syncCategories(categoryViewModel: CategoryViewModel, categories: ArrayList<CategoryModel>) : SyncResult {
        var added = 0
        var updated = 0

        for (cat in categories) {
            // Any negative id, negative createdOn or empty string field skips the record. An id of
            // 0 is accepted here.
            if(cat.id < 0 || cat.globalId < 0
                    || cat.userId.isEmpty() || cat.title.isEmpty()
                    || cat.description.isEmpty() || cat.thumbnail.isEmpty()
                    || cat.createdOn < 0 || cat.status.isEmpty()) {
                continue
            }

            // Check if category not existing then add new one
            val localCategory = categoryViewModel.findCategoryById(cat.globalId)
            if (localCategory == null) {
                // add new category
                added++
                cat.id = added
                // The new row's id is the running count of categories added in this call. The
                // first new category gets 1, the second 2.
                categoryViewModel.addCategory(cat)
            } else {
                var isChanged = false

                if(localCategory.userId != cat.userId) {
                    localCategory.userId = cat.userId
                    isChanged = true
                }

                if(localCategory.title != cat.title) {
                    localCategory.title = cat.title
                    isChanged = true
                }

                if(localCategory.description != cat.description) {
                    localCategory.description = cat.description
                    isChanged = true
                }

                if(localCategory.thumbnail != cat.thumbnail) {
                    localCategory.thumbnail = cat.thumbnail
                    isChanged = true
                }

                if(localCategory.createdOn != cat.createdOn) {
                    localCategory.createdOn = cat.createdOn
                    isChanged = true
                }

                if(localCategory.status != cat.status) {
                    localCategory.status = cat.status
                    isChanged = true
                }

                if(isChanged) {
                    categoryViewModel.updateCategory(localCategory)
                    updated++
                }
            }
        }

        return SyncResult(added, updated)
    }

    /**
     * Restores backup categories that are not already stored. The backup id is kept as the local
     * id.
     */
    suspend fun addCustomCategory(
        context: SettingsActivity,
        backupViewModel: BackupViewModel,
        categories: ArrayList<Plant>) : Int {

        var added = 0

        for (cat in categories) {
            // Records with an id of zero or below are ignored.
            if(cat.id <= 0) continue
            val category = backupViewModel.getCategoryById(cat.userId, cat.globalId, cat.createdOn)

            // Check if category not exists, then save to database
            if(category == null || category.id < 1) {
                // A stored row counts as present only when its id is at least 1. It is matched by
                // userId, globalId and createdOn.
                val newCategory = CategoryModel()
                val database = MyDatabase.getDatabase(context)
                val categoryDao = database.categoryDao()
                categoryDao.getAll()

                newCategory.id = cat.id
                newCategory.globalId = cat.globalId
                newCategory.userId = cat.userId
                newCategory.title = cat.title
                newCategory.description = cat.description
                newCategory.thumbnail = cat.thumbnail
                newCategory.createdOn = cat.createdOn
                newCategory.status = cat.status
                categoryDao.insert(newCategory)

                added++
            }
        }

        return added
    }

    /**
     * Restores backup plants that are not already stored. A plant is written only when loadById on
     * its globalId finds a category with id above zero.
     */
    suspend fun addCustomPlant(
        context: SettingsActivity,
        backupViewModel: BackupViewModel,
        plants: ArrayList<PlantGuide>) : Int {

        var added = 0

        for (plant in plants) {
            if(plant.id <= 0) continue
            val plantGuide = backupViewModel.getPlantById(plant.userId, plant.globalId, plant.createdOn)

            // Check if plant not exists, then save to database
            if(plantGuide == null || plantGuide.id < 1) {
                val newPlant = Plant2()
                val database = MyDatabase.getDatabase(context)
                val categoryDao = database.categoryDao()
                categoryDao.getAll()
                val category = categoryDao.loadById(plant.globalId)

                if(category != null && category.id > 0) {
                    val plantDao = MyDatabase.getDatabase(context).plantDao()
                    plantDao.getAll()

                    newPlant.id = plant.id
                    newPlant.globalId = plant.globalId
                    newPlant.userId = plant.userId
                    // The stored categoryId is the id of the category row found locally.
                    newPlant.categoryId = category.id
                    newPlant.title = plant.title
                    newPlant.description = plant.description
                    newPlant.species = plant.species
                    newPlant.feeding = plant.feeding
                    newPlant.watering = plant.watering
                    newPlant.harvest = plant.harvest
                    newPlant.storage = plant.storage
                    newPlant.temperature = plant.temperature
                    newPlant.whenToPlant = plant.whenToPlant
                    newPlant.whereToPlant = plant.whereToPlant
                    newPlant.howToPlant = plant.howToPlant
                    newPlant.thumbnail = plant.thumbnail
                    newPlant.createdOn = plant.createdOn
                    newPlant.status = plant.status
                    plantDao.update(newPlant)

                    added++
                }
            }
        }

        return added
    }

    /**
     * Restores backup favorites. A favorite is matched by userId and plantGlobalId, and is written
     * only when that plant exists locally.
     */
    suspend fun addFavorites(
        context: SettingsActivity,
        backupViewModel: BackupViewModel,
        favorites: ArrayList<UserPlant>) : Int {

        var added = 0

        for (fav in favorites) {
            if(fav.id <= 0) continue
            val favoriteDb = backupViewModel.getUserPlantById(fav.userId, fav.plantGlobalId)

            // Check if user favorite not exists, then save to database
            if(favoriteDb == null || favoriteDb.id < 1) {
                val newFav = Favorite()
                val database = MyDatabase.getDatabase(context)
                val plantDao = database.plantDao()
                plantDao.getAll()
                val plant = plantDao.loadById(fav.plantGlobalId)

                if(plant != null && plant.id > 0) {
                    val favDao = MyDatabase.getDatabase(context).favoriteDao()
                    favDao.getAll()

                    newFav.id = fav.id
                    newFav.userId = fav.userId
                    // The favorite points at the local plant id, not the global one.
                    newFav.plantId = plant.id
                    favDao.insert(newFav)

                    added++
                }
            }
        }

        return added
    }

    /**
     * Restores backup notes for plants that exist locally.
     */
    suspend fun addNotes(
        context: SettingsActivity,
        backupViewModel: BackupViewModel,
        notes: ArrayList<PlantNote>) : Int {

        var added = 0

        for (newNote in notes) {
            if(newNote.id <= 0) continue
            // updatedOn is part of the match. A note whose updatedOn differs from the stored one
            // counts as absent and is written again.
            val noteDb = backupViewModel.getNoteById(newNote.userId, newNote.plantGlobalId, newNote.updatedOn)

            // Check if note not exists, then save to database
            if(noteDb == null || noteDb.id < 1) {
                val note = Note()
                val database = MyDatabase.getDatabase(context)
                val plantDao = database.plantDao()
                plantDao.getAll()
                val plant = plantDao.loadById(newNote.plantGlobalId)

                if(plant != null && plant.id > 0) {
                    val noteDao = MyDatabase.getDatabase(context).noteDao()
                    noteDao.getAll()

                    note.id = newNote.id
                    note.userId = newNote.userId
                    note.plantId = plant.id
                    note.title = newNote.title
                    note.description = newNote.description
                    note.updatedOn = newNote.updatedOn
                    noteDao.update(note)
                    added++
                }
            }
        }

        return added
    }

    /**
     * Restores backup reminders for plants that exist locally. Past reminders are rescheduled
     * before saving, and an alarm is set for each one saved.
     */
    suspend fun addReminders(
        context: SettingsActivity,
        backupViewModel: BackupViewModel,
        reminders: ArrayList<CareReminder>) : Int {

        var added = 0

        for (newReminder in reminders) {
            if(newReminder.id <= 0) continue
            // A reminder is matched by userId, plantGlobalId and createdOn.
            val reminderDb = backupViewModel.getReminderById(newReminder.userId, newReminder.plantGlobalId, newReminder.createdOn)

            // Check if reminder not exists, then save to database
            if(reminderDb == null || reminderDb.id < 1) {
                val reminder = ReminderModel()
                val database = MyDatabase.getDatabase(context)
                val plantDao = database.plantDao()
                plantDao.getAll()
                val plant = plantDao.loadById(newReminder.plantGlobalId)

                if(plant != null && plant.id > 0) {
                    val reminderDao = MyDatabase.getDatabase(context).reminderDao()
                    val reminderRepository = ReminderRepository(reminderDao)

                    reminder.id = newReminder.id
                    reminder.userId = newReminder.userId
                    reminder.plantId = plant.id
                    reminder.title = newReminder.title
                    reminder.description = newReminder.description
                    reminder.createdOn = newReminder.createdOn
                    reminder.scheduledOn = newReminder.scheduledOn
                    reminder.repeat = newReminder.repeat
                    reminder.status = newReminder.status

                    // Create Next reminder, if the day passed, and still repeat
                    val sc = Calendar.getInstance()
                    sc.timeInMillis = reminder.scheduledOn

                    val current = Calendar.getInstance()
                    current.timeInMillis = System.currentTimeMillis()

                    // If scheduled date is less than current date
                    if(sc.timeInMillis < current.timeInMillis) {
                        // The reminder is in the past, so it is moved into the current period
                        // while keeping its own time of day. Daily takes today's date. Weekly
                        // keeps its weekday in the current week. Monthly keeps its day in the
                        // current month. Yearly keeps its month and day in the current year. Any
                        // other repeat value marks it complete instead.
                        when (reminder.repeat) {
                            "Daily" -> {
                                sc[Calendar.YEAR] = current[Calendar.YEAR]
                                sc[Calendar.MONTH] = current[Calendar.MONTH]
                                sc[Calendar.WEEK_OF_MONTH] = current[Calendar.WEEK_OF_MONTH]
                                sc[Calendar.DAY_OF_WEEK] = current[Calendar.DAY_OF_WEEK]
                            }
                            "Weekly" -> {
                                sc[Calendar.YEAR] = current[Calendar.YEAR]
                                sc[Calendar.MONTH] = current[Calendar.MONTH]
                                sc[Calendar.WEEK_OF_MONTH] = current[Calendar.WEEK_OF_MONTH]
                            }
                            "Monthly" -> {
                                sc[Calendar.YEAR] = current[Calendar.YEAR]
                                sc[Calendar.MONTH] = current[Calendar.MONTH]
                            }
                            "Yearly" -> {
                                sc[Calendar.YEAR] = current[Calendar.YEAR]
                            }
                            else -> {
                                reminder.status = "status_complete"
                            }
                        }

                        // Only create next reminder for repeat daily, weekly, monthly, yearly
                        if (reminder.status == "status_pending") {
                            // Moving it into the current period can still leave it in the past.
                            // For example, a Daily reminder set for 08:00 three days ago, restored
                            // at 10:00, becomes today 08:00, which has passed, so one day is added
                            // and it becomes tomorrow 08:00.
                            if (sc.timeInMillis < current.timeInMillis) {
                                when (reminder.repeat) {
                                    "Daily" -> {
                                        sc.add(Calendar.DATE, 1)
                                    }
                                    "Weekly" -> {
                                        sc.add(Calendar.WEEK_OF_MONTH, 1)
                                    }
                                    "Monthly" -> {
                                        sc.add(Calendar.MONTH, 1)
                                    }
                                    "Yearly" -> {
                                        sc.add(Calendar.YEAR, 1)
                                    }
                                    else -> {
                                        reminder.status = "status_complete"
                                    }
                                }
                            }

                            // update scheduled time
                            reminder.scheduledOn = sc.timeInMillis
                        }
                    }

                    // The reminder is saved before observing, so the alarm is set for a row that
                    // already exists.
                    reminderRepository.saveReminder(reminder)
                    added++

                    reminderDao.getAll().asLiveData().observe(context) {
                        // The observer is tied to the activity's lifecycle. It sets the alarm on
                        // every emission of the reminder table while the activity is started, not
                        // just once.
                        context.setReminderAlarm(reminder)
                    }
                }
            }
        }

        return added
    }

    /**
     * Merges server plants into the local store, keyed by globalId. A plant whose category is not
     * stored locally is skipped, so categories must be synced first.
     */
    suspend fun syncPlants(
        categoryViewModel: CategoryViewModel,
        plantViewModel: PlantViewModel,
        plants: ArrayList<Plant2>) : SyncResult {

        var updated = 0
        var added = 0

        for (plantG in plants) {
            // Any negative id or empty field skips the plant. howToPlant may also be null, which
            // skips it too.
            if(plantG.id < 0 || plantG.globalId < 0
                    || plantG.categoryId < 0 || plantG.userId.isEmpty()
                    || plantG.title.isEmpty() || plantG.description.isEmpty()
                    || plantG.species.isEmpty() || plantG.feeding.isEmpty()
                    || plantG.watering.isEmpty() || plantG.harvest.isEmpty()
                    || plantG.storage.isEmpty() || plantG.temperature.isEmpty()
                    || plantG.whenToPlant.isEmpty() || plantG.whereToPlant.isEmpty()
                    || plantG.howToPlant.isNullOrEmpty() || plantG.thumbnail.isEmpty()
                    || plantG.createdOn < 0 || plantG.recent.isEmpty() || plantG.status.isEmpty()) {
                continue
            }

            // Make sure plant category exists in database else skip save plant
            val category = categoryViewModel.findCategoryById(plantG.categoryId) ?: continue
            // A plant's incoming categoryId is a category globalId. It is replaced with the local
            // category id before the comparison below, so an unchanged category is not reported as
            // a change.
            plantG.categoryId = category.id

            // Check if plant not existing then add new one
            val localPlant = plantViewModel.findPlantById(plantG.globalId)
            // The new row's id is the running count of plants added in this call. The first new
            // plant gets 1, the second 2.
            if (localPlant == null) {
                // add new plant
                added++
                plantG.id = added
                plantViewModel.addPlant(plantG)
            } else {
                var isChanged = false

                if(localPlant.userId != plantG.userId) {
                    localPlant.userId = plantG.userId
                    isChanged = true
                }

                if(localPlant.categoryId != plantG.categoryId) {
                    localPlant.categoryId = plantG.categoryId
                    isChanged = true
                }

                if(localPlant.title != plantG.title) {
                    localPlant.title = plantG.title
                    isChanged = true
                }

                if(localPlant.description != plantG.description) {
                    localPlant.description = plantG.description
                    isChanged = true
                }

                if(localPlant.species != plantG.species) {
                    localPlant.species = plantG.species
                    isChanged = true
                }

                if(localPlant.feeding != plantG.feeding) {
                    localPlant.feeding = plantG.feeding
                    isChanged = true
                }

                if(localPlant.watering != plantG.watering) {
                    localPlant.watering = plantG.watering
                    isChanged = true
                }

                if(localPlant.harvest != plantG.harvest) {
                    localPlant.harvest = plantG.harvest
                    isChanged = true
                }

                if(localPlant.storage != plantG.storage) {
                    localPlant.storage = plantG.storage
                    isChanged = true
                }

                if(localPlant.temperature != plantG.temperature) {
                    localPlant.temperature = plantG.temperature
                    isChanged = true
                }

                if(localPlant.whenToPlant != plantG.whenToPlant) {
                    localPlant.whenToPlant = plantG.whenToPlant
                    isChanged = true
                }

                if(localPlant.whereToPlant != plantG.whereToPlant) {
                    localPlant.whereToPlant = plantG.whereToPlant
                    isChanged = true
                }

                if(localPlant.howToPlant != plantG.howToPlant) {
                    localPlant.howToPlant = plantG.howToPlant
                    isChanged = true
                }

                if(localPlant.thumbnail != plantG.thumbnail) {
                    localPlant.thumbnail = plantG.thumbnail
                    isChanged = true
                }

                if(localPlant.createdOn != plantG.createdOn) {
                    localPlant.createdOn = plantG.createdOn
                    isChanged = true
                }

                if(localPlant.status != plantG.status) {
                    localPlant.status = plantG.status
                    isChanged = true
                }

                if(isChanged) {
                    plantViewModel.updatePlant(localPlant)
                    updated++
                }
            }
        }

        return SyncResult(added, updated)
    }

    /**
     * Merges the server's limits into the local record for the same userId. Nothing happens when
     * no local record exists or its id is below 1.
     */
    suspend fun mergeUserProfile(
        productViewModel: ProductViewModel,
        userOnline: ProductModel) : SyncResult {

        var countUpdates = 0
        val userId = userOnline.userId
        val user = productViewModel.findProductsByUserId(userId)

        if(user != null && user.id > 0) {
            var updated = false

            // Limits are only raised, never lowered. A smaller value from the server leaves the
            // local one unchanged.
            if(userOnline.maxCategories > user.maxCategories) {
                user.maxCategories = userOnline.maxCategories
                updated = true
            }

            if(userOnline.maxPlants > user.maxPlants) {
                user.maxPlants = userOnline.maxPlants
                updated = true
            }

            if(userOnline.maxFavorites > user.maxFavorites) {
                user.maxFavorites = userOnline.maxFavorites
                updated = true
            }

            if(userOnline.maxReminders > user.maxReminders) {
                user.maxReminders = userOnline.maxReminders
                updated = true
            }

            if(userOnline.maxNotes > user.maxNotes) {
                user.maxNotes = userOnline.maxNotes
                updated = true
            }

            // Type and backup permission only move from version_lite to version_pro and from
            // backup_no to backup_yes, never back.
            if(userOnline.type == "version_pro" && user.type == "version_lite") {
                user.type = userOnline.type
                updated = true
            }

            if(userOnline.allowBackup == "backup_yes" && user.allowBackup == "backup_no") {
                user.allowBackup = userOnline.allowBackup
                updated = true
            }

            if(updated) {
                countUpdates++
                productViewModel.updateProduct(user)
            }
        }

        // Added is always 0. Updated is 1 when any field changed and 0 otherwise.
        return SyncResult(0, countUpdates)
    }
}
