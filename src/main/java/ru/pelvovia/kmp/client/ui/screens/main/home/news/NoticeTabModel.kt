/*
 * Backs the notices tab. It holds a list view over the shared notice store and a scroll state that
 * live as long as the model. It loads by asking the store to check its contents or load them.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.lazy.LazyListState

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ListState
import ru.pelvovia.kmp.client.stores.getNoticeStore

class NoticeTabModel : PelvoviaScreenModel() {
    val notices = ListState(di.getNoticeStore())
    val scrollState = LazyListState()

    /**
     * The base screen state wraps the same ListState as notices, so both see one list.
     */
    override val state = ListScreenState(items = notices)

    /**
     * A refresh drives the refreshing indicator and a first load drives the loading one.
     */
    override fun load(isRefresh: Boolean): Job = doRequests(
        screenModelScope,
        onSetIsLoading = if (isRefresh) setIsRefreshing else setIsLoading,
        onIOError = { _, fn ->
            showErrorMessage(description = "${AppSettings.session?.me?.middleName} ≧◠‿◠≦") {
                // The block passed to the error message runs the failed request again through fn.
                fn.invoke()
            }
        }
    ) {
        di.getNoticeStore().checkOrLoad()
    }
}
