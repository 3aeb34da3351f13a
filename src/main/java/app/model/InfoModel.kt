/*
 * Holds a titled text entry with an integer icon identifier.
 */
package app.model

data class InfoModel (
    var id: Int = 0,
    var title: String = "",
    var description: String = "",
    var iconId: Int = 0
) {
    override fun toString(): String {
        return "$id, $title, $description, $iconId"
    }
}
