/*
 * Serializable wrapper holding a single authority value of covariant type T.
 */
package common.support.permissions

import kotlinx.serialization.Serializable

@Serializable
data class ServiceAuthority<out T>(val authority: T)
