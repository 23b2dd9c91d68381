/*
 * The part of a screen model's state that decides between the content and the empty placeholder:
 * whether the screen's requests have brought their data at least once, and whether that data is
 * empty. A plain screen never counts as empty; ListScreenState overrides isDataEmpty.
 */
package common.ui.models

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

open class ScreenState {
    private val _readyAsyncCalls = MutableStateFlow(false)

    /** True once the screen's requests have finished with their data. */
    val readyAsyncCalls: StateFlow<Boolean> = _readyAsyncCalls

    /** Records whether the screen's requests have brought their data. */
    fun runningAsyncCalls(ready: Boolean) {
        _readyAsyncCalls.value = ready
    }

    /** The same flag under the name the detail screens use. */
    fun setIsLoaded(loaded: Boolean) = runningAsyncCalls(loaded)

    open val isDataEmpty: Flow<Boolean> = flowOf(false)
}
