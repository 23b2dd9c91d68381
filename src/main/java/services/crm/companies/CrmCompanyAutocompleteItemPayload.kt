/*
 * Serializable company entry for autocomplete lists; inn is nullable and has no default.
 */
package services.crm.companies

import kotlinx.serialization.Serializable

@Serializable
data class CrmCompanyAutocompleteItemPayload(
    val id: Long,
    val name: String,
    val inn: String?,
)
