/*
 * Maps a JSON meter-settings object onto a Kotlin record: limit dates stay raw Long values, and
 * meter_status_types is kept as an undecoded JsonElement of any shape.
 */
package services.crm.meters

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CrmMeterSettingsPayload(
    val status: Long,
    val text: String?,
    @SerialName("limit_date_start")
    val limitDateStart: Long?,
    @SerialName("limit_date_end")
    val limitDateEnd: Long?,
    @SerialName("meter_status_types")
    val notAllowedMetrics: JsonElement?,
)
