/*
 * Holds one reception theme for kotlinx JSON encoding and decoding.
 */
package services.crm.reception

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only companyId gets a custom key, company_id; id and name keep their own names.
 */
@Serializable
data class CrmReceptionThemePayload(
    val id: Long,
    @SerialName("company_id") val companyId: Long,
    val name: String
)
