/*
 * Serializable sort order: the fields to sort by, descending unless isAsc is set.
 */
package common.payloads

import kotlinx.serialization.Serializable

@Serializable
data class RestOrder(val fields: List<String>, val isAsc: Boolean = false)
