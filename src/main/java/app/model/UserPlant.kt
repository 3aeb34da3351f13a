package app.model

/**
 * All three fields feed both equals and hashCode, so two rows with the same plantGlobalId but
 * different id are unequal.
 */
data class UserPlant(
    var id: Int = 0,
    var userId: String = "",
    var plantGlobalId: Int = 0
) {

    override fun equals(other: Any?): Boolean {
        // If both are same object with same reference.
        if (this === other) return true
        // Check if `other` is actually `UserPlant` type.
        if (other !is UserPlant) return false
        // Compare instance with other instance.
        if (this.id != other.id)
            return false
        if (this.userId != other.userId)
            return false
        if (this.plantGlobalId != other.plantGlobalId)
            return false
        return true
    }

    override fun hashCode(): Int {
        // multiply fields by prime numbers and add them up.
        var hash = id.hashCode()
        // Any field added here must also be compared in equals, and the reverse.
        hash = 31 * hash + userId.hashCode()
        hash = 31 * hash + plantGlobalId.hashCode()

        return hash
    }

    override fun toString(): String {
        return "$id, $userId, $plantGlobalId"
    }
}
