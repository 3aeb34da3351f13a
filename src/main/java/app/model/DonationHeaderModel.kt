/*
 * Mutable donation header record whose defaults allow construction with no arguments.
 */
package app.model

data class DonationHeaderModel(
    var id :Int = 0,
    var title : String = "",
    var description :String = ""
) {
    override fun toString(): String {
        return "$id, $title, $description"
    }
}
