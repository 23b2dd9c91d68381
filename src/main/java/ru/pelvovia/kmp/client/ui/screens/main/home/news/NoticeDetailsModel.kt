/*
 * Loads data for the notice details screen. Each load marks the notice read in a scope that is not
 * tied to the screen. It then fetches the notice into the shared store when its content is
 * missing, and reports loading through the base model and errors through doRequests' toast.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.CachePolicy
import ru.pelvovia.kmp.client.stores.momentNoticeStore
import ru.pelvovia.kmp.client.stores.noticeStore
import ru.pelvovia.kmp.client.utilities.scopes.appScope

class NoticeDetailsModel(
    val id: Long
) : PelvoviaScreenModel() {
    override fun load(isRefresh: Boolean): Job {
        // This runs in appScope and is not returned, so closing the screen does not cancel it and
        // the loading indicator ignores it. It repeats on every load, refresh included.
        appScope.doRequests {
            di.momentNoticeStore.markRead(id)
        }
        // A failed request is shown by doRequests' error toast.
        return screenModelScope.doRequests(
            setIsLoading,
            onSuccess = { state.runningAsyncCalls(true) },
        ) {
            // Only fetch the notice when its content isn't cached yet
            val map = di.noticeStore.get(id)
            // A missing entry and an entry with null content both call load. An item already known
            // from the list but without content is fetched.
            if (map?.content == null)
                di.noticeStore.load(id, CachePolicy.NetworkFirst)
        }
    }
}
