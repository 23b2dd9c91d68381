/*
 * Serializable result of starting to add a card for a Tinkoff customer; only success is required,
 * and every other field decodes to null when absent. paymentURL is the page where the card is
 * entered.
 */
package services.crm.payments.tinkoff

import kotlinx.serialization.Serializable

@Serializable
data class CrmTinkoffAddCardPayload(
    val success: Boolean,
    val errorCode: String? = null,
    val message: String? = null,
    val details: String? = null,
    val terminalKey: String? = null,
    val customerKey: String? = null,
    val requestKey: String? = null,
    val paymentURL: String? = null,
)
