/*
 * Holds one book record, with its current quantity kept as text.
 */
package brabenor.myly.admin.model.lib

data class Book(
    val ID: Int,
    val Name: String,
    val Publisher: String,
    val Author: String,
    val ISBNNo: String,
    val CurrentQty: String,
)
