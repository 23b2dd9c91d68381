/*
 * One card saved for a Tinkoff customer, as listed by the card lookup. Keys follow the camelCase
 * names of the other Tinkoff payloads here.
 */
package services.crm.payments.tinkoff

import kotlinx.serialization.Serializable

/**
 * pan is the masked card number (with '*'), expDate is "MMYY", a cardType of 1 means the card
 * cannot be used for autopayments, and status "A" marks an active card. cardId is what
 * CrmTinkoffMyCustomerPayload.autopayCardId refers to.
 */
@Serializable
data class CrmTinkoffCardPayload(
    val cardId: String,
    val pan: String,
    val status: String,
    val rebillId: String? = null,
    val cardType: Long,
    val expDate: String? = null,
)
