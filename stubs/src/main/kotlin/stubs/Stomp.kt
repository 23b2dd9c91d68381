// Stand-in STOMP 1.2 broker over WebSocket (/ws_connect/websocket on the chat and tickets hosts): no auth
// on CONNECT, SUBSCRIBE/UNSUBSCRIBE, SEND to /topic/... broadcast verbatim, /app/support.groups answered
// with the chat envelope, newline heart-beats every 10 s, and publish() for the HTTP handlers' events.
package stubs

import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readBytes
import io.ktor.websocket.readText
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class StompFrame(val command: String, val headers: Map<String, String>, val body: String)

class StompSession(val id: String, val service: String) {
    val out = Channel<String>(Channel.UNLIMITED)
    val subs = ConcurrentHashMap<String, String>()   // subscription id → destination
}

object Stomp {
    private val sessions: MutableSet<StompSession> = ConcurrentHashMap.newKeySet()
    private val seq = AtomicLong()
    const val HEART_BEAT_MS = 10_000L

    fun chatEnvelope(action: String, payload: JsonElement) = obj("action" to action, "payload" to payload).toString()
    fun ticketEnvelope(action: String, data: JsonElement) = obj("action" to action, "data" to data).toString()

    /** Delivers [body] to every subscriber of [destination] on [service]'s broker ("chat" or "tickets"). */
    fun publish(service: String, destination: String, body: String) {
        var n = 0
        for (s in sessions) if (s.service == service) for ((sub, dest) in s.subs) if (dest == destination) { message(s, sub, dest, body); n++ }
        log("stomp $service $destination → $n subscriber(s)")
    }

    private fun message(s: StompSession, sub: String, dest: String, body: String) {
        s.out.trySend(frame("MESSAGE", "destination" to dest, "subscription" to sub,
            "message-id" to "${s.id}-${seq.incrementAndGet()}", "content-type" to "application/json", body = body))
    }

    private fun esc(v: String) = v.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c")
    private fun unesc(v: String) = v.replace(Regex("\\\\([\\\\rnc])")) {
        when (it.groupValues[1]) { "r" -> "\r"; "n" -> "\n"; "c" -> ":"; else -> "\\" }
    }

    fun frame(command: String, vararg headers: Pair<String, String>, body: String = ""): String = buildString {
        append(command).append('\n')
        for ((k, v) in headers) append(k).append(':').append(if (command == "CONNECTED") v else esc(v)).append('\n')
        append('\n').append(body).append('\u0000')
    }

    /** Splits [buffer] into complete frames (heart-beat EOLs skipped); the incomplete rest stays in it. */
    fun parse(buffer: StringBuilder): List<StompFrame> {
        val frames = mutableListOf<StompFrame>()
        while (true) {
            while (buffer.isNotEmpty() && (buffer[0] == '\n' || buffer[0] == '\r')) buffer.deleteCharAt(0)
            // A frame ends at the first NUL, so any content-length header is ignored and a body
            // holding a NUL is cut short, unlike STOMP 1.2, where a given content-length sets the
            // body's size.
            val end = buffer.indexOf("\u0000")
            if (end < 0) break
            val raw = buffer.substring(0, end).replace("\r\n", "\n")
            buffer.delete(0, end + 1)
            val headEnd = raw.indexOf("\n\n").let { if (it < 0) raw.length else it }
            val lines = raw.substring(0, headEnd).split('\n')
            val headers = LinkedHashMap<String, String>()
            for (l in lines.drop(1)) {
                val i = l.indexOf(':')
                if (i > 0) headers.putIfAbsent(unesc(l.substring(0, i)), unesc(l.substring(i + 1)))  // first occurrence wins
            }
            frames += StompFrame(lines[0].trim(), headers, if (headEnd + 2 <= raw.length) raw.substring(headEnd + 2) else "")
        }
        return frames
    }

    suspend fun serve(ws: DefaultWebSocketServerSession, service: String) {
        val s = StompSession("s" + seq.incrementAndGet(), service)
        sessions += s
        log("stomp $service: session ${s.id} opened")
        val writer = ws.launch { for (f in s.out) ws.send(Frame.Text(f)) }
        // Heart-beats go out every 10 s whatever the client's CONNECT heart-beat header asks,
        // unlike STOMP 1.2, which sets the interval from both sides' values.
        val beats = ws.launch { while (true) { delay(HEART_BEAT_MS); s.out.trySend("\n") } }
        val buffer = StringBuilder()
        try {
            for (f in ws.incoming) {
                when (f) {
                    is Frame.Text -> buffer.append(f.readText())
                    is Frame.Binary -> buffer.append(f.readBytes().decodeToString())
                    else -> continue
                }
                for (frame in parse(buffer)) if (!handle(s, frame)) { s.out.close(); writer.join(); ws.close(CloseReason(CloseReason.Codes.NORMAL, "bye")); return }
            }
        } finally {
            sessions -= s
            beats.cancel(); s.out.close(); writer.cancel()
            log("stomp $service: session ${s.id} closed")
        }
    }

    /** Returns false when the session should end (DISCONNECT). */
    private fun handle(s: StompSession, f: StompFrame): Boolean {
        val h = f.headers
        var keep = true
        when (f.command) {
            "CONNECT", "STOMP" -> s.out.trySend(frame("CONNECTED", "version" to "1.2",
                "heart-beat" to "$HEART_BEAT_MS,25000", "server" to "stubs/1.0", "session" to s.id))
            "SUBSCRIBE" -> {
                val dest = h["destination"] ?: return error(s, "SUBSCRIBE without destination")
                // A SUBSCRIBE without id is keyed by its destination instead of being refused,
                // though STOMP 1.2 requires the id header.
                s.subs[h["id"] ?: dest] = dest
                log("stomp ${s.service}: ${s.id} subscribed to $dest")
            }
            "UNSUBSCRIBE" -> s.subs.remove(h["id"])
            "SEND" -> {
                val dest = h["destination"] ?: return error(s, "SEND without destination")
                when {
                    dest.startsWith("/topic/") -> publish(s.service, dest, f.body)
                    dest == "/app/support.groups" -> answerSupportGroups(s)
                    // a join: the subscription to /topic/support.group.<id> is what matters here
                    dest.startsWith("/app/support.group.") -> log("stomp ${s.service}: ${s.id} joined ${dest.removePrefix("/app/")}")
                    else -> log("stomp ${s.service}: SEND to $dest ignored")
                }
            }
            "DISCONNECT" -> keep = false
            "ACK", "NACK", "BEGIN", "COMMIT", "ABORT" -> {}
            else -> return error(s, "Unknown command ${f.command}")
        }
        h["receipt"]?.let { s.out.trySend(frame("RECEIPT", "receipt-id" to it)) }
        return keep
    }

    private fun error(s: StompSession, msg: String): Boolean {
        s.out.trySend(frame("ERROR", "message" to msg, body = msg))
        // The session stays open after an ERROR frame, whereas STOMP 1.2 has the server close the
        // connection right after sending one.
        return true
    }

    /** The sender's /topic/user.<id> subscription gets its support groups (then its simple groups) and each one's last message. */
    private fun answerSupportGroups(s: StompSession) {
        val userSub = s.subs.entries.firstOrNull { it.value.matches(Regex("/topic/user\\.\\d+")) }
            ?: return log("stomp ${s.service}: /app/support.groups from ${s.id} without a /topic/user.<id> subscription")
        val uid = userSub.value.substringAfterLast('.').toLong()
        val (support, simple) = synchronized(Store.lock) { Chat.supportGroupsOf(uid) to Chat.groupsOf(uid) }
        val last = synchronized(Store.lock) { (support + simple).mapNotNull { g -> Chat.messages(g.o().str("id")!!).lastOrNull()?.pub() } }
        message(s, userSub.key, userSub.value, chatEnvelope("all_support_group", support))
        message(s, userSub.key, userSub.value, chatEnvelope("all_group", simple))
        message(s, userSub.key, userSub.value, chatEnvelope("messages_update", JsonArray(last)))
    }
}
