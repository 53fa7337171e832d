/*
 * Holds one receipt record as an immutable value, with amounts, timestamps and IssueReturnIDs kept
 * as unparsed strings.
 */
package com.valtaren.model.sync

/**
 * Equality compares all twelve fields, not just ID.
 */
data class LibraryReceipt(
    val ID               : Int,
    val Content          : String,
    val ReceiptURL       : String,
    val CreatedOn        : String,
    val CollectedBy      : Int,
    val IsDeclined       : Boolean,
    val PenaltyAmount    : String,
    val IssueReturnIDs   : String,
    val Title            : String,
    val IsSoftDelete     : Boolean,
    val IsPaid           : Boolean,
    val ReceiptNo        : String
)
