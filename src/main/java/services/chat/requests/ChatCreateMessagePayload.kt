/*
 * Serializable request body for a chat message; text, files and quoteMessage are all optional and
 * default to null.
 */
package services.chat.requests

import kotlinx.serialization.Serializable

@Serializable
data class ChatCreateMessagePayload(
    val text: String? = null,
    val files: MutableList<String>? = null,
    val quoteMessage: String? = null,
)
