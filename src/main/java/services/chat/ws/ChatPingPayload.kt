/*
 * Serializable chat ping message whose action defaults to ping, carrying a user id and
 * destination.
 */
package services.chat.ws

import kotlinx.serialization.Serializable
import services.chat.enums.ChatEventType

@Serializable
data class ChatPingPayload(
    val action: ChatEventType = ChatEventType.ping,
    val userId: Long,
    val destination: String,
)
