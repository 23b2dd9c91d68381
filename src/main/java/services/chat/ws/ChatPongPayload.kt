/*
 * Serializable chat pong message whose action defaults to pong, carrying a user id and
 * destination.
 */
package services.chat.ws

import kotlinx.serialization.Serializable
import services.chat.enums.ChatEventType

@Serializable
data class ChatPongPayload(
    val action: ChatEventType = ChatEventType.pong,
    val userId: Long,
    val destination: String,
) {
    /**
     * Takes the destination first, the reverse of the primary order, so ChatWS can pass both
     * values positionally.
     */
    constructor(destination: String, userId: Long) : this(
        action = ChatEventType.pong, userId = userId, destination = destination
    )
}
