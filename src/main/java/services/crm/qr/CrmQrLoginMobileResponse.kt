/*
 * Serializable profile id and code pair whose JSON keys match the property names.
 */
package services.crm.qr

import kotlinx.serialization.Serializable

@Serializable
data class CrmQrLoginMobileResponse(
    val profileId: Long,
    val code: String,
)
