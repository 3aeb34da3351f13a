/*
 * Mutable plant record holding guide text, planting steps, owner and category ids, a creation
 * timestamp and a status, all defaulted so it can be built without arguments. Because id sits
 * outside the constructor, two plants that differ only in id compare equal.
 */
package app.model

data class Plant2(
    var globalId: Int = 0,
    var userId: String = "",
    var categoryId: Int = 0,
    var title :String = "",
    var description :String = "",
    var species :String = "",
    var feeding :String = "",
    var watering :String = "",
    var harvest :String = "",
    var storage :String = "",
    var temperature :String = "",
    var whenToPlant :String = "",
    var whereToPlant :String = "",
    var howToPlant: MutableList<String> = mutableListOf<String>(),
    var thumbnail :String = "",
    var reference :String = "",
    var createdOn : Long = 0,
    var recent :String = "",
    var status : String = ""
) {
    // Not part of the constructor, so equals/hashCode/copy ignore it
    var id = 0

    override fun toString(): String {
        // The string leaves out reference and recent but includes id.
        return "$id, $globalId, $userId, $categoryId, $title, $description, $species, $feeding, $watering, " +
                "$harvest, $storage, $temperature, $whenToPlant, $whereToPlant, $howToPlant, $thumbnail, " +
                "$createdOn, $status"
    }
}
