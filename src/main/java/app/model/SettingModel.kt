/*
 * Holds a setting's id, title, description and selected flag as mutable data.
 */
package app.model

data class SettingModel(
    var id: Int = 0,
    var title: String = "",
    var description: String = "",
    var isSelected: Boolean = false
) {
    override fun toString(): String {
        return "$id, $title, $description, $isSelected"
    }
}
