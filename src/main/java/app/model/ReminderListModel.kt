/*
 * Groups reminders under an id and title, and its text nests each reminder's own text form.
 */
package app.model

data class ReminderListModel(
    var id: Int = 0,
    var title: String = "",
    var list: List<ReminderModel> = mutableListOf<ReminderModel>()
){
    override fun toString(): String
    {
        return "$id, $title, $list"
    }
}
