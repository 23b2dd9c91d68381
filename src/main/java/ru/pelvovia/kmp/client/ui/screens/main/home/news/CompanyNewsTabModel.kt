/*
 * Holds and loads the company news list for CompanyNewsTab. news is the news store's full list
 * filtered to NewsType.company, and it is wrapped in ListScreenState as the model's state. load
 * runs the request through doRequests, choosing the refresh or the first-load flag. When the request
 * fails, it scrolls scrollState back to the first item.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.lazy.LazyListState
import common.ui.models.PelvoviaScreenModel
import common.ui.models.PelvoviaScreenModel.ListScreenState
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.newsStore
import ru.pelvovia.kmp.client.AppSettingsLogin4Lambda
import services.crm.news.CrmNewsPayload

class CompanyNewsTabModel : PelvoviaScreenModel() {

    // The fetch puts the news into the store the list reads (AppSettingsLogin4Lambda id 10:
    // CrmApi.findNews(NewsType.company) through newsStore.loadList).
    @Suppress("UNCHECKED_CAST")
    val news = fullList(di.newsStore) { AppSettingsLogin4Lambda(10).run() as List<CrmNewsPayload> }

    val scrollState = LazyListState()
    override val state =
        ListScreenState(news)

    override fun load(
        reload: Boolean
    ): Job {
        // reload = true drives the pull-to-refresh indicator through setIsRefreshing, and false
        // uses the plain loading flag.
        return screenModelScope.doRequests(
            if (reload) setIsRefreshing else setIsLoading,
            onSuccess = { state.runningAsyncCalls(true) },
            onError = {
                // animateScrollToItem suspends, so it runs in its own coroutine in the
                // model scope.
                screenModelScope.launch {
                    scrollState.animateScrollToItem(0)
                }
            },
        ) {
            news.refresh()
        }
    }
}
