/*
 * Holds the state behind a support-group search in Compose: query text, an archive toggle, an
 * expanded flag, a nullable job slot and a list loader that builds its request from the query and
 * toggle.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import androidx.compose.runtime.mutableStateOf
import common.ui.models.PelvoviaScreenModel
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ListState
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import ru.pelvovia.kmp.client.stores.chat.ChatSupportGroupStore

class ChatGroupSearchModel : PelvoviaScreenModel() {

    /**
     * The query and archive flag are read each time the loader runs, so every reload uses the
     * latest input.
     */
    val supportGroups = ListState(di.chatSupportGroupStore) {
        val query = search.value
        // Only active groups are requested unless archived groups are searched too
        val onlyActive = !searchArchivedSupportGroups.value
        di.chatSupportGroupStore.loadList(ChatSupportGroupStore.allRelations) {
            di.chatSupportGroupStore.filter(query, onlyActive)
        }
    }
    val currentJob = mutableStateOf<Job?>(null)

    val search = mutableStateOf("")

    val searchArchivedSupportGroups = mutableStateOf(false)

    val supportGroupsExpanded = mutableStateOf(true)

    /**
     * Reloads the support groups for the current query; a search still running is cancelled, so
     * only the latest input fills the list.
     */
    fun loadSupportGroups() {
        currentJob.value?.cancel()
        currentJob.value = screenModelScope.doRequests(setIsLoading) {
            supportGroups.refresh()
        }
    }
}
