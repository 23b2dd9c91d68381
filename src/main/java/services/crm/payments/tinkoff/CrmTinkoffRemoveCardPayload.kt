/*
 * Serializable result of removing a saved card; only success is required, and every other field
 * decodes to null when absent.
 */
package services.crm.payments.tinkoff

import kotlinx.serialization.Serializable

@Serializable
data class CrmTinkoffRemoveCardPayload(
    val success: Boolean,
    val errorCode: String? = null,
    val message: String? = null,
    val details: String? = null,
    val customerKey: String? = null,
    val cardId: String? = null,
    val status: String? = null
)
