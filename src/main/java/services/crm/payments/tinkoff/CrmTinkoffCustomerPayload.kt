/*
 * Holds a decoded result with a success flag, optional error fields, and optional terminal and
 * customer keys.
 */
package services.crm.payments.tinkoff

import kotlinx.serialization.Serializable

@Serializable
data class CrmTinkoffCustomerPayload(
    val success: Boolean,
    val errorCode: String? = null,
    val message: String? = null,
    val details: String? = null,

    val terminalKey: String? = null,
    val customerKey: String? = null,
)
