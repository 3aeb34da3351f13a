/*
 * Mutable purchase item record whose text form joins its four values with commas.
 */
package app.model

data class PurchaseModel(
    var id: Int = 0,
    var title: String = "",
    var description: String = "",
    var skuItem: String = ""
) {

    override fun toString(): String
    {
        return "$id, $title, $description, $skuItem"
    }
}
