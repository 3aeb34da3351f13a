package app.model

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id left at 0 is replaced by a Room-generated key on insert.
 */
@Entity(tableName = "guide")
data class PlantGuide (
    @PrimaryKey(autoGenerate = true) @NonNull
    var id: Int = 0,
    var globalId: Int = 0,
    var userId: String = "",
    var category: String = "",
    var title: String = "",
    var description: String = "",
    var species: String = "",
    var feeding: String = "",
    var watering: String  = "",
    var harvest: String  = "",
    var storage: String  = "",
    var temperature: String = "",
    var whenToPlant: String  = "",
    var whereToPlant: String  = "",
    var howToPlant: MutableList<String> = mutableListOf(),
    var thumbnail: String = "",
    var reference: String = "",
    var createdOn: Long = 0,
    var status: String = ""
){
    override fun toString(): String {
        // userId and reference are left out, and howToPlant prints in the list's bracketed form,
        // for example [dig, sow].
        return "$id, $globalId, $category, $title, $description, $species, $feeding, $watering, $harvest, $storage, $temperature, $whenToPlant, $whereToPlant, $howToPlant, $thumbnail, $createdOn, $status"
    }
}
