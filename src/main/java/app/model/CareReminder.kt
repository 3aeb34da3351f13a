/*
 * Defines the Room entity for the "reminder" table, one row per scheduled reminder, with a user
 * id, a plant global id, creation and schedule times as Long values, and free-text repeat and
 * status fields.
 */
package app.model

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keeping id at 0 lets Room's autoGenerate assign a fresh key on insert.
 */
@Entity(tableName = "reminder")
data class CareReminder (
    @PrimaryKey(autoGenerate = true) @NonNull
    var id:              Int = 0,
    var userId:          String = "",
    var plantGlobalId:   Int  = 0,
    var title:           String = "",
    var description:     String = "",
    var createdOn:       Long = 0L,
    var scheduledOn:     Long = 0L,
    var repeat:          String = "",
    var status:          String = ""
){

    override fun toString(): String {
        // All nine fields are joined with commas, in declaration order.
        return "$id, $userId, $plantGlobalId, $title, $description, $createdOn, $scheduledOn, $repeat, $status"
    }
}
