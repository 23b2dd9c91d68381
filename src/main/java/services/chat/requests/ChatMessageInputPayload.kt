/*
 * Serializable chat message payload: groupId and chatType are required, while text, quoteMessage
 * and files default to null.
 */
package services.chat.requests

import kotlinx.serialization.Serializable
import services.chat.enums.ChatType

@Serializable
data class ChatMessageInputPayload(
    val groupId: String,
    val text: String? = null,
    val quoteMessage: String? = null,
    val chatType: ChatType,
    val files: List<String>? = null,
)
