/*
 * Logs uncaught coroutine exceptions for one of two owners, a BaseStompWS or a Sketch. The public
 * constructors limit the owner to those two types, and handleException picks the logging path from
 * the owner's runtime type.
 */
package common.ws

import com.github.panpf.sketch.Sketch
import com.github.panpf.sketch.util.AndroidLogPipeline
import com.github.panpf.sketch.util.Logger
import common.support.log.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName

@Suppress("FunctionName")
class BaseStompWsExceptionHandler private constructor(
    private val owner: Any,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    constructor(
        ws: BaseStompWS,
    ) : this(owner = ws)

    constructor(
        sketch: Sketch,
    ) : this(owner = sketch)

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // Any other owner would match no branch, and its exception would go unlogged.
        when (owner) {
            is BaseStompWS -> {
                val ws = owner
                if (Log.isLoggable(Log.Level.warn, ws.logTag)) {
                    // The coroutine name comes from the context and prints as null when the
                    // coroutine has none.
                    val exceptionMessage = "Необработанное исключение в корутине ${context[CoroutineName]}: ${exception.message}"
                    Log.write(Log.Level.warn, ws.logTag, exceptionMessage)
                }
            }
            is Sketch -> {
                val sketch = owner
                if (sketch.logger.isLoggable(Logger.Level.Error)) {
                    AndroidLogPipeline.log(Logger.Level.Error, "CoroutineScope. An uncaught exception", exception)
                }
            }
        }
    }
}
