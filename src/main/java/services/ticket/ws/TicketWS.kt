/*
 * STOMP websocket client for the ticket service, built from TicketApi's name, host and connection
 * type.
 */
package services.ticket.ws

import common.ws.BaseStompWS
import services.ticket.TicketApi

object TicketWS : BaseStompWS(
    id = "TicketWS",
    topic = TicketApi.name,
    defaultServiceConnectionType = TicketApi.defaultServiceConnectionType,
) {
    override val wsUrl = TicketApi.host.replace("https", "wss") + "/ws_connect/websocket"
}
