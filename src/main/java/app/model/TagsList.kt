/*
 * Groups a list of tags under one id, defaulting to an empty list.
 */
package app.model

import java.util.ArrayList

data class TagsList(
    var id: Int = 0,
    var list: List<Tag> = ArrayList()
) {
    override fun toString(): String {
        return "$id, $list"
    }
}
