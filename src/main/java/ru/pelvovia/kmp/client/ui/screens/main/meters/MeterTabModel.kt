/*
 * Keeps the data for the meter list screen. A full list over the meter store backs the list screen
 * state. The model also holds the list's scroll position, and `load` fills the list inside the
 * model's coroutine scope.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import androidx.compose.foundation.lazy.LazyListState
import common.ui.models.PelvoviaScreenModel
import common.ui.models.PelvoviaScreenModel.ListScreenState
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.meterStore

internal class MeterTabModel : PelvoviaScreenModel() {
    val meters = fullList(di.meterStore)
    override val state = ListScreenState(meters)

    val scrollState = LazyListState()

    /**
     * A refresh drives the refreshing flag instead of the loading flag, so a reload and a first
     * load show their progress through separate flags.
     */
    override fun load(refresh: Boolean): Job = screenModelScope.doRequests(
        if (refresh) setIsRefreshing else setIsLoading,
        onSuccess = { state.runningAsyncCalls(true) }
    ) {
        meters.refresh()
    }
}
