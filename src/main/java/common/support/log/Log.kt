/*
 * Global logger with a level threshold, per-tag overrides and a swappable printer; write masks the
 * message and falls back to stdout if the printer throws.
 */
package common.support.log

import kotlin.jvm.functions.Function3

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
    var printer: Function3<Level, String?, String, Any?> = LogPrinterLambda(0)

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
