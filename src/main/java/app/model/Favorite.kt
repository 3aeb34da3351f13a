package app.model

data class Favorite(
    var userId: String = "",
    var plantId: Int = 0,
    ) {
    /**
     * Outside the constructor, so equals and hashCode ignore id, and copy() resets it to 0.
     */
    var id: Int = 0

    override fun toString(): String {
        // comma-separated field values, including id
        return "$id, $userId, $plantId"
    }
}
