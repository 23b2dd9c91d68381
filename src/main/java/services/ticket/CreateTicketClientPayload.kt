/*
 * Serializable request body for a new ticket, holding its text, an optional list of file strings
 * and an optional source.
 */
package services.ticket

import kotlinx.serialization.Serializable

@Serializable
data class CreateTicketClientPayload(
    val text: String,
    val files: List<String>?,
    val source: TicketSource? = null
) {
    // Built locally the source is mobile; when absent from JSON it stays null
    constructor(text: String, files: List<String>?) : this(text, files, TicketSource.mobile)
}
