/*
 * Serializable search options for chat messages; all four fields are nullable and default to null,
 * so any may be omitted.
 */
package services.chat.requests

import kotlinx.serialization.Serializable

@Serializable
data class ChatMessagesSearchPayload(
    val count: Long? = null,
    val page: Long? = null,
    val text: String? = null,
    val withAdditional: Boolean? = null,
)
