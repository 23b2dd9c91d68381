/*
 * Serializable query pairing a default RestFilter with the required ticket ids.
 */
package services.ticket

import common.payloads.RestFilter
import kotlinx.serialization.Serializable

@Serializable
data class TicketCommentFindPayload(
    val filter: RestFilter = RestFilter(),
    val ticketIds:List<Long>
)
