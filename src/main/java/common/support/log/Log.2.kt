package common.support.log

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
    return "$head$omitted"
}
