/*
 * STOMP websocket client for the ticket service, built from TicketApi's name, host and connection
 * type.
 */
package services.ticket.ws

import common.ws.BaseStompWS
import services.ticket.TicketApi

object TicketWS : BaseStompWS(
    logTag = "TicketWS",
    apiName = TicketApi.name,
    connectionType = TicketApi.defaultServiceConnectionType,
) {
    override fun getWsUrl() = TicketApi.host.replace("https", "wss") + "/ws_connect/websocket"
}
