// Stand-in for krossbow-websocket-ktor 9.3.0 (not served on Maven Central): the KtorWebSocketClient
// that the app hands to StompClient, over the Ktor client's WebSockets plugin (installed by the caller).
package org.hildan.krossbow.websocket.ktor

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readBytes
import io.ktor.websocket.readReason
import io.ktor.websocket.readText
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.io.bytestring.ByteString
import org.hildan.krossbow.websocket.WebSocketClient
import org.hildan.krossbow.websocket.WebSocketCloseCodes
import org.hildan.krossbow.websocket.WebSocketConnection
import org.hildan.krossbow.websocket.WebSocketConnectionException
import org.hildan.krossbow.websocket.WebSocketFrame

class KtorWebSocketClient(private val httpClient: HttpClient) : WebSocketClient {

    override val supportsCustomHeaders: Boolean = true

    override suspend fun connect(url: String, protocols: List<String>, headers: Map<String, String>): WebSocketConnection {
        val session = try {
            httpClient.webSocketSession(url) {
                if (protocols.isNotEmpty()) header(HttpHeaders.SecWebSocketProtocol, protocols.joinToString(","))
                headers.forEach { (name, value) -> header(name, value) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A refused handshake surfaces as a message like "... expected status code 101 but was 401".
            val status = Regex("but was '?(\\d{3})").find(e.message.orEmpty())?.groupValues?.get(1)?.toInt()
            throw WebSocketConnectionException(url, httpStatusCode = status, additionalInfo = e.toString(), cause = e)
        }
        return KtorWebSocketConnection(session, url)
    }
}

/**
 * Ktor's default session answers pings and the close handshake itself, so incoming holds only data
 * frames; the close reason is emitted as the last frame once the incoming channel ends.
 */
private class KtorWebSocketConnection(
    private val session: DefaultClientWebSocketSession,
    override val url: String,
) : WebSocketConnection {

    override val protocol: String?
        get() = session.call.response.headers[HttpHeaders.SecWebSocketProtocol]

    @OptIn(DelicateCoroutinesApi::class)
    override val canSend: Boolean
        get() = !session.outgoing.isClosedForSend

    override val incomingFrames: Flow<WebSocketFrame> = flow {
        for (frame in session.incoming) {
            when (frame) {
                is Frame.Text -> emit(WebSocketFrame.Text(frame.readText()))
                is Frame.Binary -> emit(WebSocketFrame.Binary(ByteString(frame.readBytes())))
                is Frame.Close -> emit(frame.readReason().toKrossbowClose())
                else -> Unit
            }
        }
        val reason = session.closeReason.await()
        emit(reason.toKrossbowClose())
    }

    override suspend fun sendText(frameText: String) {
        session.outgoing.send(Frame.Text(frameText))
    }

    override suspend fun sendBinary(frameData: ByteString) {
        session.outgoing.send(Frame.Binary(true, frameData.toByteArray()))
    }

    override suspend fun close(code: Int, reason: String?) {
        session.close(CloseReason(code.toShort(), reason ?: ""))
    }
}

private fun CloseReason?.toKrossbowClose(): WebSocketFrame.Close =
    WebSocketFrame.Close(this?.code?.toInt() ?: WebSocketCloseCodes.NO_STATUS_CODE, this?.message)
