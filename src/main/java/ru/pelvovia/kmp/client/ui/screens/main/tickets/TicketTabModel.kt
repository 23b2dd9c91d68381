/*
 * Screen model for the tickets tab: a paged list over the shared ticket store, newest id first,
 * exposed as list screen state. load refreshes that list; the scroll position is held in the
 * model so that a newly created ticket can scroll the list back to the top.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.lazy.LazyListState
import common.payloads.RestFilter
import common.payloads.RestOrder
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.pagedList
import ru.pelvovia.kmp.client.stores.ticketStore

class TicketTabModel : PelvoviaScreenModel() {

    val tickets = pagedList(
        store = di.ticketStore,
        filter = RestFilter().apply { order.add(RestOrder(listOf("id"), false)) },
    )

    val scrollState = LazyListState(0, 0)

    override val state = PelvoviaScreenModel.ListScreenState(tickets)

    /**
     * isRefresh decides whether the refreshing flag or the loading flag is raised while the list
     * reloads.
     */
    override fun load(isRefresh: Boolean): Job = screenModelScope.doRequests(
        if (isRefresh) setIsRefreshing else setIsLoading,
    ) {
        tickets.refresh()
    }

}
