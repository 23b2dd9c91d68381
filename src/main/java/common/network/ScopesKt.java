/*
 * Holds eHandler, the one shared coroutine exception handler, built once when the class loads.
 */
package common.network;

import kotlinx.coroutines.Job$Key;

public abstract class ScopesKt {

    public static final ScopesKt$special$$inlined$CoroutineExceptionHandler$1 eHandler;

    static {
        Job$Key key = Job$Key.$$INSTANCE$1;
        eHandler = new ScopesKt$special$$inlined$CoroutineExceptionHandler$1(key);
    }
}
