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
import ru.pelvovia.kmp.client.stores.getChatSupportGroupStore
import ru.pelvovia.kmp.client.stores.chat.ChatSupportGroupStore

class ChatGroupSearchModel : PelvoviaScreenModel() {

    /**
     * The query and archive flag are read each time the loader runs, so every reload uses the
     * latest input.
     */
    val supportGroups = ListState(getChatSupportGroupStore(di)) {
        val query = search.value
        // Only active groups are requested unless archived groups are searched too
        val onlyActive = !searchArchivedSupportGroups.value
        getChatSupportGroupStore(di).loadList(ChatSupportGroupStore.allRelations) {
            filter(query, onlyActive)
        }
    }
    val currentJob = mutableStateOf<Job?>(null)

    val search = mutableStateOf("")

    val searchArchivedSupportGroups = mutableStateOf(false)

    val supportGroupsExpanded = mutableStateOf(true)
}
