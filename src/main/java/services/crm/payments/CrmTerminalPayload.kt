/*
 * Describes one payment terminal exchanged as JSON, mapping snake_case keys onto the Kotlin
 * properties.
 */
package services.crm.payments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the autopay keys are missing, decoding gives a null day and autopayments disabled.
 */
@Serializable
data class CrmTerminalPayload(
    val name: String,
    @SerialName("terminal_id")
    val terminalId: String?,
    @SerialName("bank_account_id")
    val bankAccountId: String?,
    @SerialName("autopay_day")
    val autopayDay: Long? = null,
    @SerialName("autopayments_enabled")
    val autopaymentsEnabled: Boolean = false
)
