/*
 * Screen model for the appeals tab: a paged list over the shared appeal store, ordered on the id
 * field and filled with all relations, and exposed as list screen state. load refreshes that list,
 * and the scroll position is held in the model.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import androidx.compose.foundation.lazy.LazyListState
import common.payloads.RestFilter
import common.payloads.RestOrder
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.appealStore
import ru.pelvovia.kmp.client.stores.pagedList
import ru.pelvovia.kmp.client.stores.appeal.AppealStore

class AppealTabModel : PelvoviaScreenModel() {

    val appeals = pagedList(
        store = di.appealStore,
        filter = RestFilter().apply { order.add(RestOrder(arrayOf("id").toList(), false)) },
        condition = AppealStore.allRelations,
    )

    val scrollState = LazyListState(0, 0)

    override val state = PelvoviaScreenModel.ListScreenState(appeals)

    /**
     * isRefresh decides whether the refreshing flag or the loading flag is raised while the list
     * reloads.
     */
    override fun load(isRefresh: Boolean): Job = screenModelScope.doRequests(
        if (isRefresh) setIsRefreshing else setIsLoading,
        showToastOnError = false,
        onError = { showError(it) },
    ) {
        appeals.refresh()
    }

}
