/*
 * Serializable page of results, holding a content list and a Long total count.
 */
package common.payloads

import kotlinx.serialization.Serializable

@Serializable
data class RestPage<T>(val content: MutableList<T>, val totalElements: Long)
