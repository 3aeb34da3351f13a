package app.model

data class Note(
    var userId: String = "",
    var plantId: Int = 0,
    var title: String = "",
    var description: String = "",
    var updatedOn : Long = 0
) {
    // Not part of the constructor, so equals/hashCode/copy ignore it
    var id: Int = 0

    /**
     * Prints id first, even though equals ignores it, so two equal notes can print differently.
     */
    override fun toString(): String {
        return "$id, $userId, $plantId, $title, $description, $updatedOn"
    }
}
