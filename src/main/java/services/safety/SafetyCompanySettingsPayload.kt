/*
 * Holds a company's citizen pass permissions as JSON-mapped flags, plus a maximum time-pass
 * duration in hours.
 */
package services.safety

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so a JSON null for any setting decodes without error.
 */
@Serializable
data class SafetyCompanySettingsPayload(
    @SerialName("allow_citizen_add_time_passes")
    val allowCitizenAddTimePasses: Boolean?,
    @SerialName("allow_citizen_add_permanent_passes")
    val allowCitizenAddPermanentPasses: Boolean?,
    @SerialName("max_time_pass_duration_in_hours")
    val maxTimePassDurationInHours: Long?,
    @SerialName("allow_citizen_add_one_time_passes")
    val allowCitizenAddOneTimePasses: Boolean?,
)
