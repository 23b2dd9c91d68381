/*
 * Holds eHandler, the one shared coroutine exception handler, built once when the class loads.
 */
package common.network;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class ScopesKt {

    public static final ScopesKt$special$$inlined$CoroutineExceptionHandler$1 eHandler;

    static {
        eHandler = new ScopesKt$special$$inlined$CoroutineExceptionHandler$1(CoroutineExceptionHandler.Key);
    }
}
