/*
 * Serializable, so Java serialization can write out its id, title and URL.
 */
package app.model

import java.io.Serializable

data class WebPageModel(
    var id: Int = 0,
    var title: String = "",
    var url: String = ""
) : Serializable {
    override fun toString(): String {
        return "$id, $title, $url"
    }
}
