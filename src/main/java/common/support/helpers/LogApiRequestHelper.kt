/*
 * Formats Ktor HTTP exchanges for the "http" log channel. logResponse picks debug or warn from the
 * status code; with verbose enabled it writes the full request and response headers and bodies,
 * otherwise a one-line summary, adding bodies only for non-2xx responses. logDeserializationError
 * writes the exception's cause chain and the part of the response body near the offset the parser
 * reports. Every path starts with logLine, whose URL goes through forLog's masking.
 */
package common.support.helpers

import common.support.log.Log
import common.support.log.maskSecrets
import common.support.log.truncateForLog
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Url
import io.ktor.http.content.TextContent

/**
 * Names are stored lowercased, so a header name must be lowercased before it is checked against
 * this set.
 */
val secretHeaders = setOf("Authorization", "Cookie", "Set-Cookie").map { it.lowercase() }.toSet()

/**
 * Any exception while reading the body becomes a fixed placeholder text, so building a log entry
 * does not fail here.
 */
suspend fun bodyForLog(response: HttpResponse, maxChars: Int): String = runCatching {
    truncateForLog(maxChars, response.bodyAsText(Charsets.UTF_8))
}
    .getOrElse { "не удалось прочитать тело ответа" }

/**
 * Only host, path and query are kept, so scheme and port never appear in logs.
 */
fun forLog(url: Url): String = maskSecrets(url.host + url.encodedPathAndQuery)

suspend fun getLogRequestAndResponseString(response: HttpResponse, maxBodyChars: Int): String {
    // The request body appears only when it is TextContent; any other content logs as an empty
    // body.
    val logText: String = listOf(
        logLine(response),
        "→ заголовки: ${response.call.request.headers.entries()
            .joinToString { "${it.key}: ${if (it.key.lowercase() in secretHeaders) "***" else it.value}" }}",
        "→ тело: ${truncateForLog(maxBodyChars, (response.call.request.content as? TextContent)?.text.orEmpty())}",
        "← заголовки: ${response.headers.entries()
            .joinToString { "${it.key}: ${if (it.key.lowercase() in secretHeaders) "***" else it.value}" }}",
        "← тело: ${bodyForLog(response, maxBodyChars)}",
    ).joinToString("\n")
    return logText
}

suspend fun logDeserializationError(response: HttpResponse, e: Throwable) {
    // Returns before reading the body when error logging for "http" is off.
    if (!Log.isLoggable(Log.Level.error, "http")) return

    // Follows cause links for at most five messages, with a null message becoming an empty string.
    val reasonChain: List<String> = generateSequence(e) { it.cause }
        .take(5)
        .map { it.message.orEmpty() }
        .toList()
    val body: String? = runCatching { response.bodyAsText(Charsets.UTF_8) }.getOrNull()
    // Uses the first message containing "offset N", for example "offset 57" gives 57.
    val offset: Int? = reasonChain.firstNotNullOfOrNull { message ->
        Regex("offset (\\d+)").find(message)?.groupValues?.get(1)?.toIntOrNull()
    }
    val bodyPart: String = when {
        body == null -> "не удалось прочитать тело ответа"
        // For offset 1000 in a 1500-char body the window is 600..1400, and offset 100 gives
        // 0..500; an offset past the end falls to the first 2000 characters.
        offset != null && offset <= body.length -> {
            val from = maxOf(0, offset - 400)
            val to = minOf(body.length, offset + 400)
            "символы $from..$to из ${body.length}: ${body.substring(from, to)}"
        }
        else -> "первые 2000 символов из ${body.length}: ${body.take(2000)}"
    }
    Log.write(
        Log.Level.error,
        "http",
        listOf(
            "Ошибка разбора ответа: ${logLine(response)}",
            reasonChain.joinToString("\nпричина: "),
            "ответ, $bodyPart",
        ).joinToString("\n"),
    )
}

fun logLine(response: HttpResponse): String {
    val method = response.call.request.method.value
    val url = forLog(response.call.request.url)
    val status = response.status.value
    // Both timestamps are epoch milliseconds, so the difference is the round-trip time in ms.
    val ms = response.responseTime.timestamp - response.requestTime.timestamp
    return "$method $url $status ${ms}ms"
}

suspend fun logResponse(response: HttpResponse) {
    val ok = response.status.value in 200..299
    val level = if (ok) Log.Level.debug else Log.Level.warn
    // Verbose logging forces the full dump, even when the chosen level alone would not be logged.
    val formatted = Log.isLoggable(Log.Level.verbose, "http")
    if (!formatted && !Log.isLoggable(level, "http")) return
    if (formatted) {
        Log.write(
            level,
            "http",
            getLogRequestAndResponseString(response, 2000),
        )
        return
    }
    if (ok) {
        Log.write(level, "http", logLine(response))
        return
    }
    // An empty request text becomes null, so filterNotNull drops that line.
    val requestBodyLogString = (response.call.request.content as? TextContent)?.text
        ?.ifEmpty { null }
        ?.let { truncateForLog(1000, it) }?.let { "→ тело: $it" }
    val lines = listOf(
        logLine(response),
        requestBodyLogString,
        "← тело: ${bodyForLog(response, 1000)}",
    ).filterNotNull()
    Log.write(
        level,
        "http",
        lines.joinToString("\n"),
    )
}
