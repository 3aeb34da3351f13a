/*
 * Holds one plant record as a mutable data class, with every property defaulted so an empty
 * instance can be built and then filled in.
 */
package app.model

data class PlantInfo(
    var id: Int = 0,
    var globalId: Int = 0,
    var userId: String = "",
    var title: String = "",
    var description: String = "",
    var category: String = "",
    var thumbnail: String = "",
    var createdOn: Long = 0,
    var status: String = ""
) {
   /**
    * Replaces the generated data-class text with the bare values joined by ", " in constructor
    * order and no property names, e.g. id 3 and globalId 7 give "3, 7, ...".
    */
   override fun toString(): String
   {
       val sb = StringBuilder()

       sb.append(id)
       sb.append(", $globalId")
       sb.append(", $userId")
       sb.append(", $title")
       sb.append(", $description")
       sb.append(", $category")
       sb.append(", $thumbnail")
       sb.append(", $createdOn")
       sb.append(", $status")

       return sb.toString()
   }
}
