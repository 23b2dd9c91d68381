/*
 * Serializable payload bundling a terminal list, commission settings, a payment and an order
 * identifier.
 */
package services.crm.payments

import kotlinx.serialization.Serializable

@Serializable
data class CrmInitializedPaymentPayload(
    val terminals: List<String>,
    val settings: PaymentSettings,
    val payment: CrmPaymentPayload,
    val orderId: String
) {
    @Serializable
    data class PaymentSettings(
        val commission: CommissionType
    ) {
        @Serializable
        enum class CommissionType {
            /**
             * Without SerialName, these constant names are the serialized values, so renaming them
             * changes the wire format.
             */
            uk,
            client
        }
    }
}
