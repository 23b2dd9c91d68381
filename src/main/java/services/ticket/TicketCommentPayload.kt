/*
 * Serializable ticket comment record where only id, ticketId and companyId are required and every
 * other field falls back to a default.
 */
package services.ticket

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.Serializable

/**
 * createdAt is read and written through PelvoviaDateSerializer, and channel becomes privateChannel
 * when it is missing.
 */
@Serializable
data class TicketCommentPayload(
    val id:Long,
    val ticketId:Long,
    val companyId:Long,
    val authorId:Long? =null,
    val text:String? =null,
    val externalAuthorName:String? =null,
    val files:List<String>? =null,
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime? = null,
    val channel: TicketCommentChannel = TicketCommentChannel.privateChannel
)
