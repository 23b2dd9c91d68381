/*
 * Holds a safety device record decoded through kotlinx.serialization, mapping snake_case keys to
 * properties and parsing both timestamps with PelvoviaDateSerializer.
 */
package services.safety

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only supports_white_lists may be absent from the input; the other keys are required, though
 * name, place, lat and lng accept null.
 */
@Serializable
data class SafetyDevicePayload(
    val id: Long,
    @SerialName("created_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,
    @SerialName("updated_at")
    @Serializable(with = PelvoviaDateSerializer::class)
    val updatedAt: PelvoviaDateTime,
    val name: String?,
    val place: String?,
    val lat: Double?,
    val lng: Double?,
    val type: DeviceType,
    val provider: DeviceProvider,
    @SerialName("supports_white_lists")
    val supportsWhiteLists: Boolean? = null
)
