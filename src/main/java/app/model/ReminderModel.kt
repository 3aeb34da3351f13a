/*
 * Holds one reminder as a mutable data class with defaults, including the plant id it belongs to
 * and its creation and scheduled times.
 */
package app.model

data class ReminderModel(
    var userId: String = "",
    var plantId: Int = 0,
    var title: String = "",
    var description: String = "",
    var createdOn: Long = 0,
    var scheduledOn: Long = 0,
    var repeat: String = "",
    var status: String = ""
) {
    /**
     * As a body property, id takes no part in equals, hashCode or copy, yet toString still prints
     * it first.
     */
    var id: Int = 0

    override fun toString(): String
    {
        val sb = StringBuilder()

        sb.append(id)
        sb.append(", $userId")
        sb.append(", $plantId")
        sb.append(", $title")
        sb.append(", $description")
        sb.append(", $createdOn")
        sb.append(", $scheduledOn")
        sb.append(", $repeat")
        sb.append(", $status")

        return sb.toString()
    }
}
