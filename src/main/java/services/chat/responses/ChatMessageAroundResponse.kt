/*
 * Messages before and after an anchor; anchor defaults to null, so input without it still decodes.
 */
package services.chat.responses

import kotlinx.serialization.Serializable
import services.chat.responses.entities.ChatMessagePayload

@Serializable
data class ChatMessageAroundResponse(
    val before: List<ChatMessagePayload>,
    val anchor: ChatMessagePayload? = null,
    val after: List<ChatMessagePayload>
)
