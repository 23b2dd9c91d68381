/*
 * Models an API error body; every field is optional and defaults to null when absent.
 */
package common.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorAllCases(
    val message: String? = null,
    val error: String? = null,
    @SerialName("error_description") val errorDescription: String? = null
)
