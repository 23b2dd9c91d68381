/*
 * Screen model for the orders tab that owns the paged order list, its scroll position and the list
 * screen state. It runs load and delete requests in its own coroutine scope.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.lazy.LazyListState

import common.payloads.RestFilter
import common.payloads.RestOrder
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.marketplaceOrderStore
import ru.pelvovia.kmp.client.stores.pagedList

class OrderTabModel : PelvoviaScreenModel() {
    // Orders ordered by id
    val orders = pagedList(di.marketplaceOrderStore, RestFilter().apply { order.add(RestOrder(listOf("id"), false)) })
    /**
     * Held by the model rather than by the composable, so the scroll position stays with the model
     * instance.
     */
    val scrollState = LazyListState()
    override val state = ListScreenState(orders)

    /**
     * A refresh sets the refreshing indicator and any other load sets the loading one; on failure
     * the error is stored on the list.
     */
    override fun load(isRefresh: Boolean): Job = screenModelScope.doRequests(
        if (isRefresh) setIsRefreshing else setIsLoading,
        onError = { orders.setError(it) },
    ) { orders.refresh() }

    // Removes the order from the list and from the store once the request succeeds
    fun delete(orderId: Long) = screenModelScope.doRequests(onSuccess = {
        orders.remove(orderId)
        di.marketplaceOrderStore.remove(orderId)
    }) { di.marketplaceOrderStore.delete(orderId) }
}
