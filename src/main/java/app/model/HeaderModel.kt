/*
 * Pairs an integer id with a Plant2 value that has no default.
 */
package app.model

data class HeaderModel (
    var id: Int = 0,
    var plantModel: Plant2
) {
    override fun toString(): String {
        return "$id, $plantModel"
    }
}
