/*
 * Describes a pass record exchanged as JSON through kotlinx.serialization. Snake_case keys map
 * onto the properties, and all four timestamps go through PelvoviaDateSerializer. The activity
 * window bounds may be null, but the creation and update times may not.
 */
package services.safety

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The account and house ids and the note, mark and plate text are nullable, so a pass still
 * decodes when these values arrive as JSON null.
 */
@Serializable
data class PassPayload(
    val id: Long,
    @SerialName("account_id")
    val accountId: Long?,
    @SerialName("house_id")
    val houseId: Long?,
    @SerialName("car_type")
    val carType: CarType,
    val status: PassStatus,
    val type: PassType,
    val note: String?,
    val mark: String?,
    val plate: String?,
    @SerialName("created_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,
    @SerialName("updated_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val updatedAt: PelvoviaDateTime,
    @SerialName("active_from")
    @Serializable(with = PelvoviaDateSerializer::class)
    val activeFrom: PelvoviaDateTime?,
    @SerialName("active_to")
    @Serializable(with = PelvoviaDateSerializer::class)
    val activeTo: PelvoviaDateTime?,
)
