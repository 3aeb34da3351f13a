/*
 * Copies backup records into the Room database and returns, for each kind, how many were inserted.
 * Each method walks its list and skips records whose id is 0 or below. It asks BackupViewModel
 * whether a matching row is already stored and inserts a new entity only when none is found,
 * keeping the backup's id. Plants, favorites, notes and reminders are linked to rows that are
 * already stored, so categories must be restored before plants, and plants before the other three.
 * Reminders that are overdue are moved forward, and each insert also schedules an alarm through
 * SettingsActivity.
 */
package app.restore

import androidx.lifecycle.asLiveData
import app.model.CareReminder
import app.model.CategoryModel
import app.model.Favorite
import app.model.Note
import app.model.Plant
import app.model.Plant2
import app.model.PlantGuide
import app.model.PlantNote
import app.model.ReminderModel
import app.model.UserPlant
import e.i.a.repository.ReminderRepository
import app.viewmodel.BackupViewModel
import com.zenmevex.homegardeningapp.activities.SettingsActivity
import com.zenmevex.homegardeningapp.database.MyDatabase
import java.util.Calendar

/**
 * Restores records of a backup into the local database (the restore half of app.data.sync.AppData,
 * under the names SettingsActivity calls; every record is inserted). Every method returns the count
 * of rows actually written; skipped records are not counted.
 */
class RestoreHelper {
    /**
     * A category counts as already stored when a row matches its user id, global id and creation
     * time; only a stored id of 1 or more counts as a match.
     */
    suspend fun restoreCategories(
        context: SettingsActivity,
        backupViewModel: BackupViewModel,
        categories: ArrayList<Plant>) : Int {

        var added = 0

        for (cat in categories) {
            // Records with an id of 0 or below are skipped and not counted.
            if(cat.id <= 0) continue
            val category = backupViewModel.getCategoryById(cat.userId, cat.globalId, cat.createdOn)

            // Check if category not exists, then save to database
            if(category == null || category.id < 1) {
                val newCategory = CategoryModel()
                val database = MyDatabase.getDatabase(context)
                val categoryDao = database.categoryDao()
                categoryDao.getAll()

                // The backup's id is kept, so plants and other rows that point to this id keep
                // matching it.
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
     * Restores backup plants that are not already stored. A plant is written only when its
     * category (the backup holds the category's title) finds a stored category with id above zero.
     */
    suspend fun restorePlants(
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
                val category = categoryDao.findByName(plant.category)

                if(category != null && category.id > 0) {
                    val plantDao = MyDatabase.getDatabase(context).plantDao()
                    plantDao.getAll()

                    newPlant.id = plant.id
                    newPlant.globalId = plant.globalId
                    newPlant.userId = plant.userId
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
                    plantDao.insert(newPlant)

                    added++
                }
            }
        }

        return added
    }

    /**
     * Restores favorites, matching existing ones by user and plant global id only. The local plant
     * is found by its global id, and its local id becomes the favorite's plantId, so a favorite
     * whose plant is not stored is dropped.
     */
    suspend fun restoreFavorites(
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
                val plant = plantDao.findByGlobalId(fav.plantGlobalId)

                if(plant != null && plant.id > 0) {
                    val favDao = MyDatabase.getDatabase(context).favoriteDao()
                    favDao.getAll()

                    newFav.id = fav.id
                    newFav.userId = fav.userId
                    newFav.plantId = plant.id
                    favDao.insert(newFav)

                    added++
                }
            }
        }

        return added
    }

    /**
     * Restores notes the same way as favorites. A note counts as existing when user, plant global
     * id and updatedOn match, so an edited copy of a stored note is inserted as a new row.
     */
    suspend fun restoreNotes(
        context: SettingsActivity,
        backupViewModel: BackupViewModel,
        notes: ArrayList<PlantNote>) : Int {

        var added = 0

        for (newNote in notes) {
            if(newNote.id <= 0) continue
            val noteDb = backupViewModel.getNoteById(newNote.userId, newNote.plantGlobalId, newNote.updatedOn)

            // Check if note not exists, then save to database
            if(noteDb == null || noteDb.id < 1) {
                val note = Note()
                val database = MyDatabase.getDatabase(context)
                val plantDao = database.plantDao()
                plantDao.getAll()
                val plant = plantDao.findByGlobalId(newNote.plantGlobalId)

                if(plant != null && plant.id > 0) {
                    val noteDao = MyDatabase.getDatabase(context).noteDao()
                    noteDao.getAll()

                    note.id = newNote.id
                    note.userId = newNote.userId
                    note.plantId = plant.id
                    note.title = newNote.title
                    note.description = newNote.description
                    note.updatedOn = newNote.updatedOn
                    noteDao.insert(note)
                    added++
                }
            }
        }

        return added
    }

    /**
     * Restores reminders linked to a stored plant, moves overdue ones forward, inserts them and
     * schedules their alarms. Existing reminders are matched on user, plant global id and
     * createdOn.
     */
    suspend fun restoreReminders(
        context: SettingsActivity,
        backupViewModel: BackupViewModel,
        reminders: ArrayList<CareReminder>) : Int {

        var added = 0

        for (newReminder in reminders) {
            if(newReminder.id <= 0) continue
            val reminderDb = backupViewModel.getReminderById(newReminder.userId, newReminder.plantGlobalId, newReminder.createdOn)

            // Check if reminder not exists, then save to database
            if(reminderDb == null || reminderDb.id < 1) {
                val reminder = ReminderModel()
                val database = MyDatabase.getDatabase(context)
                val plantDao = database.plantDao()
                plantDao.getAll()
                val plant = plantDao.findByGlobalId(newReminder.plantGlobalId)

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
                    val scheduleTime = Calendar.getInstance()
                    // The time of day and any calendar fields that are not overwritten below come
                    // from the saved schedule; only past schedules are changed.
                    scheduleTime.timeInMillis = reminder.scheduledOn

                    val current = Calendar.getInstance()
                    current.timeInMillis = System.currentTimeMillis()

                    // If scheduled date is less than current date
                    if(scheduleTime.timeInMillis < current.timeInMillis) {
                        // The first step copies the current period into the schedule while keeping
                        // the smaller fields. Example for "Monthly": a schedule of 10 March 09:00
                        // checked on 20 June becomes 10 June 09:00. A past reminder whose repeat
                        // is not one of the four is marked complete.
                        when (reminder.repeat) {
                            "Daily" -> {
                                // Copying the week of the month and the weekday moves the date to
                                // today at the saved time, for example 3 January 08:00 checked on
                                // 20 June becomes 20 June 08:00.
                                scheduleTime[Calendar.YEAR] = current[Calendar.YEAR]
                                scheduleTime[Calendar.MONTH] = current[Calendar.MONTH]
                                scheduleTime[Calendar.WEEK_OF_MONTH] = current[Calendar.WEEK_OF_MONTH]
                                scheduleTime[Calendar.DAY_OF_WEEK] = current[Calendar.DAY_OF_WEEK]
                            }
                            "Weekly" -> {
                                // Without setting the weekday, the date falls in the current week
                                // of the month on the saved weekday.
                                scheduleTime[Calendar.YEAR] = current[Calendar.YEAR]
                                scheduleTime[Calendar.MONTH] = current[Calendar.MONTH]
                                scheduleTime[Calendar.WEEK_OF_MONTH] = current[Calendar.WEEK_OF_MONTH]
                            }
                            "Monthly" -> {
                                scheduleTime[Calendar.YEAR] = current[Calendar.YEAR]
                                scheduleTime[Calendar.MONTH] = current[Calendar.MONTH]
                            }
                            "Yearly" -> {
                                // This keeps the saved month and day in the current year.
                                scheduleTime[Calendar.YEAR] = current[Calendar.YEAR]
                            }
                            else -> {
                                reminder.status = "status_complete"
                            }
                        }

                        // Only create next reminder for repeat daily, weekly, monthly, yearly
                        if (reminder.status == "status_pending") {
                            // If the copied date is still earlier than now, it is moved one period
                            // ahead. Example: 20 June 08:00 with the time now 10:00 becomes 21
                            // June 08:00, and 10 June 09:00 "Monthly" becomes 10 July 09:00.
                            if (scheduleTime.timeInMillis < current.timeInMillis) {
                                when (reminder.repeat) {
                                    "Daily" -> {
                                        scheduleTime.add(Calendar.DATE, 1)
                                    }
                                    "Weekly" -> {
                                        scheduleTime.add(Calendar.WEEK_OF_MONTH, 1)
                                    }
                                    "Monthly" -> {
                                        scheduleTime.add(Calendar.MONTH, 1)
                                    }
                                    "Yearly" -> {
                                        scheduleTime.add(Calendar.YEAR, 1)
                                    }
                                    else -> {
                                        reminder.status = "status_complete"
                                    }
                                }
                            }

                            // update scheduled time
                            reminder.scheduledOn = scheduleTime.timeInMillis
                        }
                    }

                    // This inserts the reminder with its adjusted scheduledOn and status, so the
                    // alarm below reads the moved time.
                    reminderDao.insert(reminder)
                    added++

                    reminderDao.getAll().asLiveData().observe(context) {
                        // The observer is tied to the SettingsActivity lifecycle. Each emission of
                        // the reminder table while the activity is active calls setReminderAlarm
                        // for this reminder again.
                        context.setReminderAlarm(reminder)
                    }
                }
            }
        }

        return added
    }
}
