/*
 * Holds a user's item limits, type and backup setting as a mutable data class whose constructor
 * values all have defaults.
 */
package app.model

data class ProductModel(
    var userId: String = "",
    var maxCategories: Int = 0,
    var maxPlants: Int = 0,
    var maxFavorites: Int = 0,
    var maxReminders: Int = 0,
    var maxNotes: Int = 0,
    var type: String = "",
    var allowBackup: String = ""
) {
    /**
     * Declared in the body, so id is left out of the generated equals, hashCode, copy and
     * component functions, and two models differing only in id compare equal.
     */
    var id: Int = 0

    override fun toString(): String
    {
        val sb = StringBuilder()

        sb.append(id)
        sb.append(", $userId")
        sb.append(", $maxPlants")
        sb.append(", $maxFavorites")
        sb.append(", $maxReminders")
        sb.append(", $maxNotes")
        sb.append(", $type")
        sb.append(", $allowBackup")

        return sb.toString()
    }
}
