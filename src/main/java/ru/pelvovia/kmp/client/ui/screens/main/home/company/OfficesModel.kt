/*
 * Loads the signed-in profile's full office list into a list screen state and refreshes it on
 * demand. The store is resolved once, when the model is built, so a session must already exist by
 * then. Every load reuses the same list and then scrolls back to the top.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.company

import androidx.compose.foundation.lazy.LazyListState
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.reception.OfficeStore

class OfficesModel : PelvoviaScreenModel() {

    // The office store is resolved in the DI context of the signed-in profile
    val offices =
        fullList(di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<OfficeStore>())

    override val state = ListScreenState(offices)

    val officeScrollState = LazyListState()

    /**
     * A pull-to-refresh sets the refreshing flag and any other load sets the loading flag. The
     * scroll back to item 0 is passed as the done step, after the refresh.
     */
    override fun load(isPullRefresh: Boolean): Job = screenModelScope.doRequests(
        if (isPullRefresh) setIsRefreshing else setIsLoading,
        onSuccess = {
            state.runningAsyncCalls(true)
        },
        onDone = {
            officeScrollState.scrollToItem(0)
        },
    ) {
        offices.refresh()
    }
}
