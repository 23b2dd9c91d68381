/*
 * Describes the JSON body for registering a client: kotlinx.serialization writes accountNumber as
 * account, and companyIdLegacy as company_id, which copies companyId unless set.
 */
package services.crm.registration.v2

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterInCrmV2ClientPayload(
    @Required
    val roleName: String = "client",
    val companyId: Long,
    @SerialName("company_id")
    val companyIdLegacy: Long = companyId,
    @SerialName("account")
    val accountNumber: String,
    val surname: String,
    val email: String,
    val phone: String,
    val password: String,
    val marketingConsent: Boolean,
    val pin: String?,
)
