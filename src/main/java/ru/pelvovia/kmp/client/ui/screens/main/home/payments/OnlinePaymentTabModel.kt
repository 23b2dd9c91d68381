/*
 * Lists online payments from the store obtained through DI and keeps the list's scroll position.
 * load chooses the refreshing or loading flag from isRefreshing before it starts the requests.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.payments

import androidx.compose.foundation.lazy.LazyListState

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.onlinePaymentStore

class OnlinePaymentTabModel : PelvoviaScreenModel() {

    val payments = fullList(di.onlinePaymentStore)

    /**
     * Owned by the model, so the list keeps its scroll position for as long as the model lives.
     */
    val scrollState = LazyListState()

    /**
     * Exposes the payments list as this model's list screen state.
     */
    override val state = PelvoviaScreenModel.ListScreenState(payments)

    override fun load(isRefreshing: Boolean): Job = screenModelScope.doRequests(
        if (isRefreshing) setIsRefreshing else setIsLoading,
        false,
        null,
        { state.runningAsyncCalls(true) },
        null,
    ) {
        payments.refresh()
    }
}
