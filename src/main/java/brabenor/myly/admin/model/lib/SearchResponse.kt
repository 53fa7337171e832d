/*
 * Pairs a list of books with a separate total record count.
 */
package brabenor.myly.admin.model.lib

data class SearchResponse(
    val TotalRecords: Int,
    val List: List<Book>
)
