/*
 * Holds the serializable shape of a ticket: scalar ids and flags, enum-typed state, timestamps,
 * attached file lists and a nested list of performers. Every date-time field is encoded through
 * PelvoviaDateSerializer rather than the library default.
 */
package services.ticket

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.Serializable

/**
 * Only chatLocked and integrationId have defaults, so input that omits them gets true and null.
 * Under default Json settings, the other nullable properties must still be present in the input,
 * even as explicit null.
 */
@Serializable
data class TicketPayload(
    val id: Long,
    val rate: Long?,
    val number: Long,
    val typeId: Long?,
    val houseId: Long?,
    val text: String?,
    val closedBy: Long?,
    val floor: String?,
    val parentId: Long?,
    val companyId: Long,
    val accountId: Long?,
    val createdBy: Long?,
    val commercial: Boolean,
    val chatLocked: Boolean = true,
    val districtId: Long?,
    val entrance: String?,
    val contractorId: Long?,
    val resultText: String?,
    val externalId: String?,
    val createdByRole: String?,
    val applicantName: String?,
    val applicantPhone: String?,
    val externalService: String?,
    val integrationType: String?,
    val integrationId: String? = null,
    val warranty: Boolean,
    val source: TicketSource?,
    val status: TicketStatus,
    val priority: TicketPriority,
    val resultType: TicketResultType?,
    @Serializable(with = PelvoviaDateSerializer::class) val deadline: PelvoviaDateTime?,
    @Serializable(with = PelvoviaDateSerializer::class) val workStartDate: PelvoviaDateTime?,
    @Serializable(with = PelvoviaDateSerializer::class) val createdAt: PelvoviaDateTime,
    @Serializable(with = PelvoviaDateSerializer::class) val updatedAt: PelvoviaDateTime,
    @Serializable(with = PelvoviaDateSerializer::class) val closedAt: PelvoviaDateTime?,
    @Serializable(with = PelvoviaDateSerializer::class) val deletedAt: PelvoviaDateTime?,
    val files: List<String>?,
    val performers: List<TicketPerformerPayload>?,
    val resultFiles: List<String>?
) {
    // Each entry pairs a performer's userId with viewedAt, which may be null.
    @Serializable
    data class TicketPerformerPayload(
        val userId: Long,
        @Serializable(with = PelvoviaDateSerializer::class) val viewedAt: PelvoviaDateTime?,
    )
}
