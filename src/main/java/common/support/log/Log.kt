/*
 * Global logger with a level threshold, per-tag overrides and a swappable printer; write masks the
 * message and falls back to stdout if the printer throws. The top-level maskSecrets and
 * truncateForLog prepare text for the log.
 */
package common.support.log

object Log {

    enum class Level(val letter: Char) {
        verbose('V'),
        debug('D'),
        info('I'),
        warn('W'),
        error('E'),
        none('-'),
    }

    var level = Level.info
    var tagLevels: Map<String, Level> = emptyMap()
    // Default printer: one line per message, the same form as the fallback in write (level info,
    // tag Net and message ok print as I/Net: ok).
    var printer: Function3<Level, String?, String, Any?> = { level: Level, tag: String?, message: String ->
        println("${level.letter}/$tag: $message")
    }

    /**
     * Levels compare by declaration order; a tagLevels entry replaces level for that tag, so a tag
     * set to none logs nothing.
     */
    fun isLoggable(level: Level, tag: String): Boolean =
        level != Level.none
                && level >= (tagLevels[tag] ?: this.level)

    fun write(level: Level, tag: String, message: String) {
        val maskedMessage = maskSecrets(message)
        runCatching {
            printer(level, tag, maskedMessage)
        }.getOrElse {
            println("${level.letter}/$tag: $maskedMessage")
        }
    }

}

private val secretQueryParams =
    Regex("""(?i)([?&](?:password|username|client_secret|[a-z_]*token)=)[^&\s`'"]*""")
private val secretJsonFields =
    Regex("""(?i)("[a-z_]*(?:password|secret|token)[a-z_]*"\s*:\s*")[^"]*""")

/**
 * Masks the values of secret-bearing query parameters (`password`, `username`, `client_secret`,
 * any `*token*`) and JSON string fields (`*password*`, `*secret*`, `*token*` keys).
 * Values stop at `&`, whitespace, quote or backtick so the rest of the URL and
 * log line stay intact.
 */
fun maskSecrets(s: String): String {
    var out = s
    if ('=' in out) out = secretQueryParams.replace(out, "$1***")
    if ('"' in out) out = secretJsonFields.replace(out, "$1***")
    return out
}

/**
 * Keeps the first [maxChars] characters of [s] and appends the number of omitted characters.
 */
fun truncateForLog(maxChars: Int, s: String): String {
    if (s.length <= maxChars) return s
    val head = s.take(maxChars)
    val omitted = s.length - maxChars
    return "$head... ($omitted more)"
}
