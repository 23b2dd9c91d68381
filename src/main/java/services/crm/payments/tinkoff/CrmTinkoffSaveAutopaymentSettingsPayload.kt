/*
 * Autopayment settings serialized with snake_case JSON keys via SerialName while the Kotlin
 * properties stay camelCase.
 */
package services.crm.payments.tinkoff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable fields have no defaults, so with default Json settings their keys must be present,
 * though they may hold null.
 */
@Serializable
data class CrmTinkoffSaveAutopaymentSettingsPayload(
    @SerialName("autopayments_enabled")
    val autopaymentsEnabled: Boolean,
    @SerialName("max_autopay_sum")
    val maxAutopaySum: Double?,
    @SerialName("autopay_card_id")
    val autopayCardId: String?,
    @SerialName("rebill_id")
    val rebillId: String?
)
