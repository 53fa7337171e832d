/*
 * Holds one library item record as an immutable value. Dates and penalty amounts are kept as raw
 * strings, so any parsing or arithmetic is left to the code that reads them.
 */
package com.valtaren.model.sync

/**
 * The generated equals, hashCode and copy cover all seventeen fields.
 */
data class LibraryItem(
    val ItemMasterID      : Int,
    val IssueID           : Int,
    val BookName          : String,
    val Author            : String,
    val Publisher         : String,
    val ISBNNo            : String,
    val BookSrNo          : String,
    val SubmissionDate    : String,
    val Penalty           : String,
    val IsPaid            : Boolean,
    val ItemStatus        : Int,
    val Status            : String,
    val ReturnOn          : String,
    val CreatedOn         : String,
    val UpdatedOn         : String,
    val TotalPenaltyPaid  : String,
    val IsSoftDelete      : Boolean
)
