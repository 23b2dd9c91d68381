/*
 * Singleton STOMP websocket client for the chat service, configured from ChatApi's name,
 * connection type and host. Its nested Sender encodes a ChatPongPayload as JSON and sends it to
 * another profile's user topic, naming the caller's own topic as the destination; it also requests
 * the initial support-group data and joins support groups.
 */
package services.chat.ws

import common.support.serializers.pelvoviaJson
import common.ws.BaseStompWS
import org.hildan.krossbow.stomp.sendText
import services.chat.ChatApi

object ChatWS : BaseStompWS(
    logTag = "ChatWS",
    apiName = ChatApi.name,
    connectionType = ChatApi.defaultServiceConnectionType,
) {
    override fun getWsUrl(): String =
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

        // Asks the server for the initial chat data (the support groups); the frame has no body.
        suspend fun setFromServer() {
            ChatWS.session().sendText("/app/support.groups", null)
        }

        // Joins one support group. No surviving code names this destination: it is the group's
        // topic name ("support.group.<id>") under the "/app" prefix of setFromServer, with no body.
        suspend fun joinSupportGroup(id: String) {
            ChatWS.session().sendText("/app/support.group.$id", null)
        }
    }
}
