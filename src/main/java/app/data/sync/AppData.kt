/*
 * Merges incoming lists of categories and plants, and one product record, into the local database
 * through the given view models, and returns a SyncResult of added and updated counts. Each
 * incoming record is validated first, then matched to a local row by globalId (by userId for the
 * product). An unmatched record is inserted with its id reset to 0. A matched row gets each
 * differing field copied onto it and is saved only if something changed. Categories must be merged
 * before plants, because a plant is skipped unless its category is already found locally by global
 * id.
 */
package app.data.sync

import app.model.CategoryModel
import app.model.Plant2
import app.model.ProductModel
import app.model.SyncResult
import app.viewmodel.CategoryViewModel
import app.viewmodel.PlantViewModel
import app.viewmodel.ProductViewModel

/**
 * Holds no state of its own, so all reads and writes go through the view models passed to each
 * call.
 */
class AppData {

    /**
     * Returns SyncResult(added, updated); for example, with three categories where one fails
     * validation, one is new and one differs in title, the result is (1, 1).
     */
    suspend fun addCategoriesData(categoryViewModel: CategoryViewModel, categories: ArrayList<CategoryModel>) : SyncResult {
        var added = 0
        var updated = 0

        for (cat in categories) {
            // A record with any negative number or empty text field is skipped silently and
            // counted in neither total.
            if(cat.id < 0 || cat.globalId < 0
                    || cat.userId.isEmpty() || cat.title.isEmpty()
                    || cat.description.isEmpty() || cat.thumbnail.isEmpty()
                    || cat.createdOn < 0 || cat.status.isEmpty()) {
                continue
            }

            // Check if category not existing then add new one
            val localCategory = categoryViewModel.categoryRepository.categoryDao.findByGlobalId(cat.globalId)
            // Matches on globalId rather than id, since the local row id can differ from the
            // incoming one.
            if (localCategory == null) {
                // add new category
                added++
                // Id 0: the insert gives the new row a fresh id.
                cat.id = 0
                // This changes the caller's object, so after the call the list holds id 0 for
                // every inserted category.
                categoryViewModel.addCategory(cat)
            } else {
                // Every field except id and globalId is compared and copied onto the local row, so
                // the row keeps its own local id when it is saved.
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

                // An unchanged row is neither written nor counted, so repeating a sync with the
                // same data gives (0, 0).
                if(isChanged) {
                    categoryViewModel.updateCategory(localCategory)
                    updated++
                }
            }
        }

        return SyncResult(added, updated)
    }

    /**
     * Works like addCategoriesData, with one more step that maps the plant's category reference to
     * a local id.
     */
    suspend fun addPlantsData(
        categoryViewModel: CategoryViewModel,
        plantViewModel: PlantViewModel,
        plants: ArrayList<Plant2>) : SyncResult {

        var updated = 0
        var added = 0

        for (plant in plants) {
            // howToPlant uses isNullOrEmpty, so a null value is rejected here as well as an empty
            // one.
            if(plant.id < 0 || plant.globalId < 0
                    || plant.categoryId < 0 || plant.userId.isEmpty()
                    || plant.title.isEmpty() || plant.description.isEmpty()
                    || plant.species.isEmpty() || plant.feeding.isEmpty()
                    || plant.watering.isEmpty() || plant.harvest.isEmpty()
                    || plant.storage.isEmpty() || plant.temperature.isEmpty()
                    || plant.whenToPlant.isEmpty() || plant.whereToPlant.isEmpty()
                    || plant.howToPlant.isNullOrEmpty() || plant.thumbnail.isEmpty()
                    || plant.createdOn < 0 || plant.recent.isEmpty() || plant.status.isEmpty()) {
                continue
            }

            // Make sure plant category exists in database else skip save plant
            val category = categoryViewModel.categoryRepository.categoryDao.findByGlobalId(plant.categoryId) ?: continue
            // The incoming object is rewritten to hold the local category id, so the insert below
            // stores it and the comparison further down checks local id against local id.
            plant.categoryId = category.id

            // Check if plant not existing then add new one
            val localPlant = plantViewModel.repository.plantDao.findByGlobalId(plant.globalId)
            if (localPlant == null) {
                // add new plant; id 0: the insert gives the new row a fresh id
                added++
                plant.id = 0
                plantViewModel.addPlant(plant)
            } else {
                var isChanged = false

                if(localPlant.userId != plant.userId) {
                    localPlant.userId = plant.userId
                    isChanged = true
                }

                // Both sides now hold local category ids, so this only fires when the plant has
                // moved to a different category.
                if(localPlant.categoryId != plant.categoryId) {
                    localPlant.categoryId = plant.categoryId
                    isChanged = true
                }

                if(localPlant.title != plant.title) {
                    localPlant.title = plant.title
                    isChanged = true
                }

                if(localPlant.description != plant.description) {
                    localPlant.description = plant.description
                    isChanged = true
                }

                if(localPlant.species != plant.species) {
                    localPlant.species = plant.species
                    isChanged = true
                }

                if(localPlant.feeding != plant.feeding) {
                    localPlant.feeding = plant.feeding
                    isChanged = true
                }

                if(localPlant.watering != plant.watering) {
                    localPlant.watering = plant.watering
                    isChanged = true
                }

                if(localPlant.harvest != plant.harvest) {
                    localPlant.harvest = plant.harvest
                    isChanged = true
                }

                if(localPlant.storage != plant.storage) {
                    localPlant.storage = plant.storage
                    isChanged = true
                }

                if(localPlant.temperature != plant.temperature) {
                    localPlant.temperature = plant.temperature
                    isChanged = true
                }

                if(localPlant.whenToPlant != plant.whenToPlant) {
                    localPlant.whenToPlant = plant.whenToPlant
                    isChanged = true
                }

                if(localPlant.whereToPlant != plant.whereToPlant) {
                    localPlant.whereToPlant = plant.whereToPlant
                    isChanged = true
                }

                if(localPlant.howToPlant != plant.howToPlant) {
                    localPlant.howToPlant = plant.howToPlant
                    isChanged = true
                }

                if(localPlant.thumbnail != plant.thumbnail) {
                    localPlant.thumbnail = plant.thumbnail
                    isChanged = true
                }

                if(localPlant.createdOn != plant.createdOn) {
                    localPlant.createdOn = plant.createdOn
                    isChanged = true
                }

                if(localPlant.status != plant.status) {
                    localPlant.status = plant.status
                    isChanged = true
                }

                // Each matched plant is written at most once, however many fields changed.
                if(isChanged) {
                    plantViewModel.updatePlant(localPlant)
                    updated++
                }
            }
        }

        return SyncResult(added, updated)
    }

    /**
     * Merges one product record for a user and can only raise values. For example, local maxPlants
     * 10 and incoming 20 gives 20, while incoming 5 leaves 10.
     */
    suspend fun updateProduct(
        productViewModel: ProductViewModel,
        userOnline: ProductModel) : SyncResult {

        var countUpdates = 0
        val userId = userOnline.userId
        // Looks up the local record by userId, not by id or globalId.
        val user = productViewModel.repository.productDao.findByUserId(userId)

        // With no local record, or one whose id is not positive, nothing is written and the result
        // is (0, 0).
        if(user != null && user.id > 0) {
            var updated = false

            // Each limit is copied only when the incoming value is strictly greater, so equal or
            // lower values never change the local one.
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

            // The type only moves from version_lite to version_pro; any other pair of values
            // leaves the local type unchanged.
            if(userOnline.type == "version_pro" && user.type == "version_lite") {
                user.type = userOnline.type
                updated = true
            }

            // Backup permission likewise only moves from backup_no to backup_yes, never back.
            if(userOnline.allowBackup == "backup_yes" && user.allowBackup == "backup_no") {
                user.allowBackup = userOnline.allowBackup
                updated = true
            }

            // All changes to the record go out in one update, so countUpdates ends up as 0 or 1.
            if(updated) {
                countUpdates++
                productViewModel.updateProduct(user)
            }
        }

        // The added count is always 0, since this method never inserts a record.
        return SyncResult(0, countUpdates)
    }
}
