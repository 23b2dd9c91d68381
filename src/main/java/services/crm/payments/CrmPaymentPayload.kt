/*
 * Maps a payment record to and from JSON with kotlinx.serialization, turning snake_case keys into
 * Kotlin properties and reading every timestamp through PelvoviaDateSerializer.
 */
package services.crm.payments

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without a default must appear in the input, and the nullable ones may carry JSON null.
 */
@Serializable
data class CrmPaymentPayload(
    val id: Long,
    @SerialName("payment_system") val paymentSystem: PaymentSystem,
    @SerialName("company_id") val companyId: Long,
    @SerialName("account_id") val accountId: Long?,
    @SerialName("order_type") val orderType: PaymentOrderType,
    val destination: String?,
    val source: PaymentSource?,
    val sum: Double?,
    val status: PaymentStatus?,
    @SerialName("order_id") val orderId: String,
    @SerialName("updated_at") @Serializable(with = PelvoviaDateSerializer::class)
    val updatedAt: PelvoviaDateTime,
    @SerialName("created_at") @Serializable(with = PelvoviaDateSerializer::class)
    val createdAt: PelvoviaDateTime,
    @SerialName("transaction_created_at") @Serializable(with = PelvoviaDateSerializer::class)
    val transactionCreatedAt: PelvoviaDateTime?,
    @SerialName("transaction_succeeded_at") @Serializable(with = PelvoviaDateSerializer::class)
    val transactionSucceededAt: PelvoviaDateTime?,
    @SerialName("transaction_canceled_at") @Serializable(with = PelvoviaDateSerializer::class)
    val transactionCanceledAt: PelvoviaDateTime?,
) {
    @Serializable
    enum class PaymentSystem {
        /**
         * Constants match by exact spelling, so incoming values must be lowercase like these
         * names.
         */
        platbox, tinkoff, psb, gpb
    }

    @Serializable
    enum class PaymentOrderType {
        marketplace, account
    }

    @Serializable
    enum class PaymentSource {
        /**
         * The wire names are snake_case (crm_desktop, crm_mobile, site, mobile_app, max_miniapp);
         * site and max_miniapp are serialized exactly as written.
         */
        @SerialName("crm_desktop") crmDesktop,
        @SerialName("crm_mobile") crmMobile,
        site,
        @SerialName("mobile_app") mobileApp,
        max_miniapp
    }

    @Serializable
    enum class PaymentStatus {
        paid,
    }
}
