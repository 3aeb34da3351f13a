/*
 * Holds one plant record in eight mutable fields, with hand-written equals, hashCode and toString
 * that each read every field in declaration order. Two Plants are equal only when all eight values
 * match, so equal Plants always get equal hashes.
 */
package app.model

data class Plant(
    var id: Int = 0,
    var globalId: Int = 0,
    var userId: String = "",
    var title: String = "",
    var description: String = "",
    var thumbnail: String = "",
    var createdOn: Long = 0,
    var status: String = ""
) {

    override fun equals(other: Any?): Boolean {
        // If both are same object with same reference.
        if (this === other) return true
        // Check if `other` is actually `Plant` type.
        if (other !is Plant) return false
        // Compare instance with other instance.
        if (this.id != other.id)
            return false
        if (this.globalId != other.globalId)
            return false
        if (this.userId != other.userId)
            return false
        if (this.title != other.title)
            return false
        if (this.description != other.description)
            return false
        if (this.thumbnail != other.thumbnail)
            return false
        if (this.createdOn != other.createdOn)
            return false
        if (this.status != other.status)
            return false
        return true
    }

    override fun hashCode(): Int {
        // multiply fields by prime numbers and add them up.
        var hash = id.hashCode()
        // Each step multiplies the running total by 31 and adds the next field's hash, wrapping on
        // Int overflow; a default Plant() hashes to 0 because every field hash is 0.
        hash = 31 * hash + globalId.hashCode()
        hash = 31 * hash + userId.hashCode()
        hash = 31 * hash + title.hashCode()
        hash = 31 * hash + description.hashCode()
        hash = 31 * hash + thumbnail.hashCode()
        hash = 31 * hash + createdOn.hashCode()
        hash = 31 * hash + status.hashCode()

        return hash
    }

    override fun toString(): String {
        // Values are joined by comma and space, without field names.
        return "$id, $globalId, $userId, $title, $description, $thumbnail, $createdOn, $status"
    }
}
