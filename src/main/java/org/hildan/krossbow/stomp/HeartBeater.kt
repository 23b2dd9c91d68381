/*
 * Sends one STOMP heart beat by writing a newline text frame directly to the Ktor session's
 * outgoing channel.
 */
package org.hildan.krossbow.stomp

import io.ktor.websocket.Frame
import org.hildan.krossbow.websocket.WebSocketException
import org.hildan.krossbow.websocket.ktor.KtorWebSocketConnectionAdapter
import kotlin.coroutines.cancellation.CancellationException
import kotlin.text.Charsets

private suspend fun BaseStompSession.heartBeater() {
    // A heart beat is a single end-of-line sent as a text frame
    try {
        (stompSocket.webSocketConnection as KtorWebSocketConnectionAdapter).wsSession.outgoing.send(Frame.Text(true, "\n".toByteArray(Charsets.UTF_8)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A failed send ends the whole session, and the exception is passed along as the cause.
        shutdown("STOMP session failed: heart beat couldn't be sent", e)
    }
}
