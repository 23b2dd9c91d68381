/*
 * Holds and loads the GKH news list for GkhNewsTab, a copy of CompanyNewsTabModel with
 * NewsType.admin (the news the platform publishes for housing services, as against the company's). The store's full list goes into ListScreenState as state. load passes the request
 * to doRequests, which sets the refreshing or loading flag. When the request fails, scrollState is
 * animated back to item 0 in a separate coroutine.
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

class GkhNewsTabModel : PelvoviaScreenModel() {

    // The fetch puts the news into the store the list reads (AppSettingsLogin4Lambda id 11:
    // CrmApi.findNews(NewsType.admin) through newsStore.loadList).
    @Suppress("UNCHECKED_CAST")
    val news = fullList(di.newsStore) { AppSettingsLogin4Lambda(11).run() as List<CrmNewsPayload> }

    val scrollState = LazyListState()
    override val state = ListScreenState(news)

    override fun load(
        reload: Boolean
    ): Job {
        // With reload set, the refresh indicator is used instead of the full loading state.
        return screenModelScope.doRequests(
            if (reload) setIsRefreshing else setIsLoading,
            onSuccess = { state.runningAsyncCalls(true) },
            onError = {
                // The scroll suspends, so it is launched in screenModelScope.
                screenModelScope.launch {
                    scrollState.animateScrollToItem(0)
                }
            },
        ) {
            news.refresh()
        }
    }

}
