/*
 * Serializable request body for generating a payment link, mapping Kotlin properties to snake_case
 * JSON keys.
 */
package services.crm.payments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if terminal_id or amount_real is missing, while absent optional fields take their
 * defaults.
 */
@Serializable
data class CrmGeneratePaymentLinkPayload(
    @SerialName("company_id")
    val companyId: Long? = null,
    @SerialName("terminal_id")
    val terminalId: String,
    @SerialName("amount_real")
    val amountReal: Double,
    @SerialName("link_card_for_future_payments")
    val linkCardForFuturePayments: Boolean = false,
    val desc: String? = null,
)
