/*
 * Holds a titled, typed section whose dataList accepts elements of any type, empty by default.
 */
package app.model

data class Home (
    var id: Int = 0,
    var title: String = "",
    var description: String = "",
    var type: String = "",
    var dataList: ArrayList<Any> = arrayListOf()

) {
    override fun toString(): String {
        return "$id, $title, $description, $type, $dataList"
    }
}
