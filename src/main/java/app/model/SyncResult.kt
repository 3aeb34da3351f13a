/*
 * Counts the records a sync added and updated; toString prints both, comma-separated.
 */
package app.model

data class SyncResult(
    var newData: Int = 0,
    var updatedData: Int = 0
) {
    override fun toString(): String {
        return "$newData, $updatedData"
    }
}
