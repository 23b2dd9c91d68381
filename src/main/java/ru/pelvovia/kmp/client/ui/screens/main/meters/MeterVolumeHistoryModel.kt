/*
 * Holds the state for one meter's volume history and fills it by running two
 * MeterVolumeHistoryLoader calls side by side in screenModelScope. load uses isRefresh to choose
 * between the refreshing and loading flag setters, and passes an onSuccess that sets the loaded
 * flag.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class MeterVolumeHistoryModel(
    val meterId: Long,
) : PelvoviaScreenModel() {
    override fun load(isRefresh: Boolean): Job = screenModelScope.doRequests(
        if (isRefresh) setIsRefreshing else setIsLoading,
        onSuccess = { state.setIsLoaded(true) },
    ) {
        // Kind 0 writes the meter into meter, and kind 1 writes the volumes into meterVolumes, so
        // the two jobs never touch the same flow.
        coroutineScope {
            listOf(
                async { MeterVolumeHistoryLoader(this@MeterVolumeHistoryModel, 0)() },
                async { MeterVolumeHistoryLoader(this@MeterVolumeHistoryModel, 1)() },
            )
        }
    }

    /**
     * Both flows start as null until a loader writes to them.
     */
    val meter = MutableStateFlow<Any?>(null)
    val meterVolumes = MutableStateFlow<Any?>(null)
}
