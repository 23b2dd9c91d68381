package services.crm.registration.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Поля запроса регистрации.
 */
@Serializable
data class CanRegisterInCrmV2ClientPayload(
    val companyId: Long,
    // дублирует companyId под ключом `company_id`; пишется, только если отличается от companyId
    @SerialName("company_id") val companyIdLegacy: Long = companyId,
    @SerialName("account") val accountNumber: String,
    val surname: String,
    val email: String,
    val phone: String,
    val password: String
)
