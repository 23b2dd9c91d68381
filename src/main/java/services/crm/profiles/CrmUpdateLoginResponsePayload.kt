/*
 * Response carrying a login's id, mapped to loginId, plus its email and phone.
 */
package services.crm.profiles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrmUpdateLoginResponsePayload(
    @SerialName("id") val loginId: Long,
    val email: String,
    val phone: String,
)
