/*
 * Bundles the terminal list with one commission type and one payment system, serialized together
 * as a single JSON object.
 */
package services.crm.payments

import kotlinx.serialization.Serializable

@Serializable
data class CrmTerminalsAndCommissionPayload(
    val terminals: List<CrmTerminalPayload>,
    val commission: CrmInitializedPaymentPayload.PaymentSettings.CommissionType,
    val system: CrmPaymentPayload.PaymentSystem,
)
