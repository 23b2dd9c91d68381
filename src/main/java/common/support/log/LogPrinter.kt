/*
 * The logcat printer for Log (AppActivity sets Log.printer to it): each line goes to android.util.Log
 * with the level's priority and the tag prefixed with "app.", long messages in chunks of at most
 * 1800 characters. LogPrinterLambda's id 20 is this printer.
 */
package common.support.log

class LogPrinter : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val level = p1 as Log.Level
        val tag = p2 as String
        val message = p3 as String
        // Logcat printer: it maps Level to android.util.Log priorities, prints none at INFO,
        // and prefixes the tag with app., so tag Net is logged as app.Net.
        val priority = when (level) {
            Log.Level.none -> android.util.Log.INFO
            Log.Level.verbose -> android.util.Log.VERBOSE
            Log.Level.debug -> android.util.Log.DEBUG
            Log.Level.info -> android.util.Log.INFO
            Log.Level.warn -> android.util.Log.WARN
            Log.Level.error -> android.util.Log.ERROR
        }
        val finalTag = "app.$tag"
        // No logcat entry written here is longer than 1800 characters: shorter messages go out
        // whole and longer ones are split below.
        val maxLen = 1800
        if (message.length <= maxLen) {
            android.util.Log.println(priority, finalTag, message)
        } else {
            val chunks = mutableListOf<String>()
            val buffer = StringBuilder()
            // lines() splits on \n, \r\n and \r, and any line longer than maxLen is cut into
            // maxLen pieces. A blank line yields no piece, so blank lines drop out of split
            // messages.
            val segments = message.lines().flatMap { it.chunked(maxLen) }
            for (segment in segments) {
                // The 1 counts the newline that appendLine adds between segments, and an empty
                // buffer always takes the segment, which is at most maxLen long. Lines of
                // 1000, 700 and 500 characters pack into 1701 (1000 + 1 + 700) and then 500,
                // because 1701 + 1 + 500 exceeds 1800.
                val doesBufferFit = buffer.isEmpty() || buffer.length + 1 + segment.length <= maxLen
                if (!doesBufferFit) {
                    chunks += buffer.toString()
                    buffer.clear()
                }
                if (buffer.isNotEmpty()) {
                    buffer.appendLine()
                }
                buffer.append(segment)
            }
            // Flushes the last packed chunk. The buffer is empty here only when the message
            // held nothing but line breaks, and then nothing is printed.
            if (buffer.isNotEmpty()) {
                chunks += buffer.toString()
            }
            chunks.forEach { chunk ->
                android.util.Log.println(priority, finalTag, chunk)
            }
        }
        return Unit
    }
}
