/*
 * Serializable accident record holding company, number, time span, description, cause, affected
 * houses, optional files and creation and update timestamps, with every date field converted
 * through PelvoviaDateSerializer.
 */
package services.ticket

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.Serializable

/**
 * Decoding leaves allHousesAffected false when its key is absent, while nullable fields such as
 * endDate and causer may be null.
 */
@Serializable
data class TicketAccidentPayload(
    val id: Long,
    val companyId: Long,
    val number: Long,
    @Serializable(with = PelvoviaDateSerializer::class)
    val startDate: PelvoviaDateTime,
    @Serializable(with = PelvoviaDateSerializer::class)
    val endDate: PelvoviaDateTime?,
    val description: String,
    val cause: String,
    val causer: String?,
    val allHousesAffected: Boolean = false,
    val houses: List<String>,
    val files: List<String>?,
    @Serializable(with = PelvoviaDateSerializer::class)
    val approximateEliminate: PelvoviaDateTime?,
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,
    @Serializable(with = PelvoviaDateSerializer::class)
    val updatedAt: PelvoviaDateTime
)
