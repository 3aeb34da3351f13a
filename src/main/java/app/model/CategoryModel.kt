/*
 * Describes a category record with owner id, text fields, thumbnail, timestamp and status string.
 */
package app.model

data class CategoryModel (
    var globalId: Int = 0,
    var userId: String = "",
    var title: String = "",
    var description: String = "",
    var thumbnail: String = "",
    var createdOn: Long = 0,
    var status: String = ""
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore id.
     */
    var id: Int = 0
    override fun toString(): String { // comma-separated field values, including id
        return "$id, $globalId, $userId, $title, $description, $thumbnail, $createdOn, $status"
    }
}
