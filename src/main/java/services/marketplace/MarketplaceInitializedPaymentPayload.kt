/*
 * Serializable pairing of a CRM terminal and payment with an optional company id, serialized under
 * the key company_id.
 */
package services.marketplace

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import services.crm.payments.CrmPaymentPayload
import services.crm.payments.CrmTerminalPayload

@Serializable
data class MarketplaceInitializedPaymentPayload(
    val terminal: CrmTerminalPayload,
    val payment: CrmPaymentPayload,
    @SerialName("company_id") val companyId: Long?
)
