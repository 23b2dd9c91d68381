/*
 * Keeps the state for entering volumes for one meter: three text fields, each with an optional
 * error message, plus a sent flag, all as Compose state. `load` fetches that meter by id from the
 * meter store.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.getMeterStore

internal class MeterVolumeCreateModel(val meterId: Long) : PelvoviaScreenModel() {
    var t1 by mutableStateOf("")
    var t2 by mutableStateOf("")
    var t3 by mutableStateOf("")
    /**
     * The errors are plain `MutableState` objects rather than delegated properties, so callers
     * read and write them through `value`.
     */
    val error1 = mutableStateOf<String?>(null)
    val error2 = mutableStateOf<String?>(null)
    val error3 = mutableStateOf<String?>(null)

    var isVolumesSent by mutableStateOf(false)

    /**
     * `refresh` is ignored here: every call drives the loading flag, never the refreshing one.
     */
    override fun load(refresh: Boolean): Job = screenModelScope.doRequests(
        setIsLoading,
        running = { state.runningAsyncCalls(true) }
    ) {
        // Loads the meter this volume entry belongs to
        di.getMeterStore().load(meterId)
    }
}
