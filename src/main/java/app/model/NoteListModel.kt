/*
 * Names a group of notes, and every default instance gets a fresh empty list.
 */
package app.model

data class NoteListModel(
    var id: Int = 0,
    var title: String = "",
    var list: MutableList<Note> = mutableListOf<Note>()
) {
    override fun toString(): String {
        return "$id, $title, $list"
    }
}
