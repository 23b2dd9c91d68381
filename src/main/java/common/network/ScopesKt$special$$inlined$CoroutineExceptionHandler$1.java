/*
 * Handles exceptions that escape coroutines: each one is logged at error level if that level is
 * enabled for the "error" tag, and is then reported as an ApiError. The log line gives the
 * coroutine's name, the exception's Kotlin simple class name and its message. Reporting happens
 * whether or not logging is enabled. ScopesKt creates the single shared instance.
 */
package common.network;

import common.support.log.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;

//region корутинный обработчик
public final class ScopesKt$special$$inlined$CoroutineExceptionHandler$1 extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        Log log = Log.INSTANCE;

        if (log.isLoggable(Log.Level.error, "error")) {
            CoroutineName coroutineName = (CoroutineName) coroutineContext.get(CoroutineName.Key);
            String coroutineTitle = coroutineName == null ? null : coroutineName.getName();
            // An unnamed coroutine logs as «», so the coroutine part of the line never reads null.
            if (coroutineTitle == null) {
                coroutineTitle = "";
            }
            String simpleName = Reflection.getOrCreateKotlinClass(th.getClass()).getSimpleName();
            String message = th.getMessage();
            log.write(Log.Level.error, "error", "Необработанная ошибка в корутине «" + coroutineTitle + "»: " + simpleName + ": " + message);
        }
        // An ApiError is reported as it is. Any other throwable is wrapped in
        // ApiError$UnexpectedRuntimeError, which receives its message (or an empty string when it
        // has none) and the throwable itself.
        ApiError apiError = th instanceof ApiError ? (ApiError) th : null;
        if (apiError == null) {
            String message2 = th.getMessage();
            if (message2 == null) {
                message2 = "";
            }
            apiError = new ApiError.UnexpectedRuntimeError(message2, th);
        }
        apiError.report();
    }

    public ScopesKt$special$$inlined$CoroutineExceptionHandler$1(CoroutineContext.Key<?> key) {
        super(key);
    }
}
//endregion
