/*
 * Serializable payload with a required Long code version and a String name version.
 */
package services.crm.settings

import kotlinx.serialization.Serializable

@Serializable
data class MinimalAppVersionPayload(
    val appCodeVersion: Long,
    val appNameVersion: String,
)
