/*
 * Serializable request body whose count and fromId are both optional and default to null when
 * omitted.
 */
package services.chat.requests

import kotlinx.serialization.Serializable

@Serializable
data class ChatMessageAroundPayload(
    val count: Long? = null,
    val fromId: String? = null,
)
