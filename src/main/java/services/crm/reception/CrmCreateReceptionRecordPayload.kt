/*
 * Holds the fields for creating a reception record, encoded by kotlinx.serialization under
 * snake_case JSON keys.
 */
package services.crm.reception

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys come from SerialName, so visitorName is sent as "person_name". Dates stay plain
 * strings, and their format is not checked here.
 */
@Serializable
data class CrmCreateReceptionRecordPayload(
    @SerialName("office_id") val officeId: Long,
    @SerialName("theme_id") val themeId: Long,
    @SerialName("person_name") val visitorName: String,
    @SerialName("person_address") val visitorAddress: String,
    @SerialName("person_phone") val visitorPhone: String,
    @SerialName("reason") val text: String,
    @SerialName("date_start") val start: String,
    @SerialName("date_end") val end: String,
)
