/*
 * Singleton STOMP websocket client for the chat service, configured from ChatApi's name,
 * connection type and host. Its nested Sender encodes a ChatPongPayload as JSON and sends it to
 * another profile's user topic, naming the caller's own topic as the destination.
 */
package services.chat.ws

import common.support.serializers.pelvoviaJson
import common.ws.BaseStompWS
import org.hildan.krossbow.stomp.sendText
import services.chat.ChatApi

object ChatWS : BaseStompWS(
    name = "ChatWS",
    apiName = ChatApi.name,
    apiServiceConnectionType = ChatApi.defaultServiceConnectionType,
) {
    override val wsUrl: String =
        "${ChatApi.host.replace("https", "wss")}/ws_connect/websocket"

    object Sender {
        // Sends a pong to the given profile's topic, naming our own topic as the reply destination.
        suspend fun pong(
            profileId: Long,
            myProfileId: Long,
        ) {
            val s = ChatWS.session()
            // The recipient's topic is the address, and the payload's destination carries the
            // sender's own topic.
            s.sendText(
                destination = "/topic/user.$profileId",
                body = pelvoviaJson.encodeToString(
                    ChatPongPayload.serializer(),
                    ChatPongPayload("/topic/user.$myProfileId", myProfileId),
                ),
            )
        }
    }
}
