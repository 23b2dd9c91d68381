/*
 * Maps a snake_case JSON record that links a user and terminal to a customer key and autopay
 * settings onto camelCase properties.
 */
package services.crm.payments.tinkoff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the customer payload, no property here has a default value, and only the card id, rebill
 * id and maximum sum accept null.
 */
@Serializable
data class CrmTinkoffMyCustomerPayload(
    val id: Long,

    @SerialName("user_id")
    val userId: Long,

    @SerialName("terminal_id")
    val terminalId: String,

    @SerialName("customer_key")
    val customerKey: String,

    @SerialName("autopay_card_id")
    val autopayCardId: String?,

    @SerialName("rebill_id")
    val rebillId: String?,

    @SerialName("max_autopay_sum")
    val maxAutopaySum: Double?,

    @SerialName("autopayments_enabled")
    val autopaymentsEnabled: Boolean,
)
