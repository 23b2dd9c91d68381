/*
 * Holds the screen's profile list, taken from a MyProfileStore resolved in the DI context of the
 * current login id, along with the list's scroll state. load refreshes that list through
 * doRequests and empties it when the refresh fails.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.foundation.lazy.LazyListState

import common.ui.models.PelvoviaScreenModel
import common.ui.models.PelvoviaScreenModel.ListScreenState
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.fullList
import ru.pelvovia.kmp.client.stores.home.MyProfileStore

class ProfilesModel : PelvoviaScreenModel() {
    /**
     * This runs at construction, so creating the model throws if there is no session or its
     * loginId is null.
     */
    val profiles = fullList(di.direct.on(AppSettings.getSessionOrThrow().me.loginId!!)
        .instance<MyProfileStore>())
    override val state = ListScreenState(profiles)

    val scrollState = LazyListState()

    /**
     * A forced refresh reports progress through setIsRefreshing, and a plain load reports it
     * through setIsLoading.
     */
    override fun load(forceRefresh: Boolean) = screenModelScope.doRequests(
        if (forceRefresh) setIsRefreshing else setIsLoading,
        false,
        {
            profiles.clear()
        }
    ) {
        profiles.refresh()
    }
}
