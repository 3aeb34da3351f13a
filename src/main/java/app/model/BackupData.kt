/*
 * Bundles a user id, creation timestamp and five record lists into one backup object.
 */
package app.model

/**
 * The five lists have no defaults, so every construction must supply them.
 */
data class BackupData(
    var userId: String = "",
    var createdOn: Long = 0,
    var customCategoriesList: ArrayList<Plant>,
    var customPlantsList: ArrayList<PlantGuide>,
    var remindersList: ArrayList<CareReminder>,
    var notesList: ArrayList<PlantNote>,
    var favoritesList: ArrayList<UserPlant>,
) {
    override fun toString(): String {
        return "$userId, $createdOn, $customCategoriesList, $customPlantsList, $remindersList, $notesList, $favoritesList"
    }
}
