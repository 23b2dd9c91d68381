/*
 * Serializable payload for saving a comment on a ticket, with optional id, text and files plus a
 * required channel.
 */
package services.ticket

import kotlinx.serialization.Serializable

/**
 * Decoding needs channel, because only the four-argument constructor supplies a default for it.
 */
@Serializable
data class TicketCommentSavePayload(
    val id: Long? = null,
    val ticketId: Long,
    val text: String? = null,
    val files: List<String>? = null,
    val channel: TicketCommentChannel,
) {
    // Comments saved without an explicit channel go to the public channel.
    constructor(
        id: Long?,
        ticketId: Long,
        text: String?,
        files: List<String>?,
    ) : this(id, ticketId, text, files, TicketCommentChannel.publicChannel)
}
