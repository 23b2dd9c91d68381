/*
 * Screen model for the accident feed. It keeps a paged store list built from the actual-accidents
 * filter, loads that list, and exposes the list state and scroll state to the screen.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.accidents

import androidx.compose.foundation.lazy.LazyListState

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.pagedList
import ru.pelvovia.kmp.client.stores.ticketAccidentStore

class TicketAccidentsModel : PelvoviaScreenModel() {
    val accidents = pagedList(di.ticketAccidentStore, actualAccidentsFilter())

    /**
     * Refresh sets the refreshing flag and a plain load sets the loading flag; once the requests
     * succeed, the state records that the list has its data.
     */
    override fun load(refresh: Boolean): Job = screenModelScope.doRequests(
        if (refresh) setIsRefreshing else setIsLoading,
        onSuccess = {
            state.runningAsyncCalls(true)
        }
    ) {
        accidents.refresh()
    }

    val scrollState = LazyListState()

    override val state = ListScreenState(accidents)
}
