/*
 * Serializable search payload; both fields default to null, so either key may be absent.
 */
package services.crm.companies

import kotlinx.serialization.Serializable

@Serializable
data class CrmSearchCompanyPayload(
    val search: String? = null,
    // ids of the companies to search among
    val companies: List<Long>? = null,
)
