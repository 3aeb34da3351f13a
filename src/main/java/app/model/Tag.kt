/*
 * Holds tag text together with its creation timestamp.
 */
package app.model

import androidx.room.PrimaryKey

data class Tag(
    var text: String = "",
    var createdOn: Long = 0
) {
    /**
     * Declared in the body rather than the constructor, so id is left out of equals, hashCode and
     * copy.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    override fun toString(): String {
        return "$id, $text, $createdOn"
    }
}
