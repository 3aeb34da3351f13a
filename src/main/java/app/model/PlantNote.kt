package app.model

/**
 * updatedOn takes part in equality, so the same note saved at two times compares unequal.
 */
data class PlantNote(
    var id: Int = 0,
    var userId: String = "",
    var plantGlobalId: Int = 0,
    var title: String = "",
    var description: String = "",
    var updatedOn: Long = 0
) {

    override fun equals(other: Any?): Boolean {
        // If both are same object with same reference.
        if (this === other) return true
        // Check if `other` is actually `PlantNote` type.
        if (other !is PlantNote) return false
        // Compare instance with other instance.
        if (this.id != other.id)
            return false
        if (this.userId != other.userId)
            return false
        if (this.plantGlobalId != other.plantGlobalId)
            return false
        if (this.title != other.title)
            return false
        if (this.description != other.description)
            return false
        if (this.updatedOn != other.updatedOn)
            return false
        return true
    }

    override fun hashCode(): Int {
        // multiply fields by prime numbers and add them up.
        var hash = id.hashCode()
        hash = 31 * hash + userId.hashCode()
        hash = 31 * hash + plantGlobalId.hashCode()
        hash = 31 * hash + title.hashCode()
        hash = 31 * hash + description.hashCode()
        // Long.hashCode xors the high 32 bits into the low ones, so timestamps differing only
        // above bit 31 still change the hash.
        hash = 31 * hash + updatedOn.hashCode()

        return hash
    }

    override fun toString(): String {
        // Commas inside title or description blur the field boundaries here.
        return "$id, $userId, $plantGlobalId, $title, $description, $updatedOn"
    }
}
