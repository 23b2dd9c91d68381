/*
 * Holds a compact file summary, with size and preview kept as strings.
 */
package services.crm

import kotlinx.serialization.Serializable

@Serializable
data class CrmMiniFile (
    val id: Long,
    val name: String,
    val size: String,
    val preview: String
)
