/*
 * Holds the member list of one group for the members screen. The list's loader reads the group's
 * users from the group store, maps them to profile ids and loads those profiles. The load method
 * refreshes that list inside the model's request handling, setting either the loading or the
 * refreshing flag.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import androidx.compose.foundation.lazy.LazyListState

import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.screenModelScope

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.CachePolicy
import ru.pelvovia.kmp.client.stores.ListState
import ru.pelvovia.kmp.client.stores.chat.ChatProfileStore
import ru.pelvovia.kmp.client.stores.chatProfileStore
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore

data class ChatGroupMembersModel(val groupId: String) : PelvoviaScreenModel() {

    val scroll = LazyListState()

    // Loads the profiles of all users of the group
    val members = ListState(di.chatProfileStore) {
        val chatProfileStore = di.chatProfileStore
        // When the group is not cached, the id list is empty and no profiles are asked for by id.
        val profileIds = di.chatSupportGroupStore.get(groupId)?.users.orEmpty().map { it.profileId }
        // Profiles are fetched network first, with all relations included.
        chatProfileStore.loadByIds(profileIds, CachePolicy.NetworkFirst, ChatProfileStore.allRelations)
    }

    override fun load(refresh: Boolean): Job {
        // If refresh is true, setIsRefreshing is used, otherwise setIsLoading; the screen's own
        // call passes false so the progress wrapper shows.
        return screenModelScope.doRequests(
            if (refresh) setIsRefreshing else setIsLoading,
            onSuccess = { state.runningAsyncCalls(true) }
        ) {
            members.refresh()
        }
    }
}
