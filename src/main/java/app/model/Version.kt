/*
 * Room entity storing a version's name, numeric code and type in the version table.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "version")
data class Version(
    var name: String = "",
    var code: Int = 0,
    var type: String = ""
) {
    /**
     * Room assigns this id on insert; being outside the constructor, equals and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    override fun toString(): String {
        return "$id, $name, $code, $type"
    }
}
