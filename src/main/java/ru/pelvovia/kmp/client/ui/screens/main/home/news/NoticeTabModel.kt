/*
 * Backs the notices tab. It holds a list view over the shared notice store and a scroll state that
 * live as long as the model. It loads by refreshing that list from the store.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.lazy.LazyListState

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.noticeStore

class NoticeTabModel : PelvoviaScreenModel() {
    val notices = fullList(di.noticeStore)
    val scrollState = LazyListState()

    /**
     * The base screen state wraps the same ListState as notices, so both see one list.
     */
    override val state = ListScreenState(notices)

    /**
     * A refresh drives the refreshing indicator and a first load drives the loading one. A failed
     * request is shown by doRequests' error toast.
     */
    override fun load(isRefresh: Boolean): Job = screenModelScope.doRequests(
        if (isRefresh) setIsRefreshing else setIsLoading,
        onSuccess = { state.runningAsyncCalls(true) },
    ) {
        notices.refresh()
    }
}
