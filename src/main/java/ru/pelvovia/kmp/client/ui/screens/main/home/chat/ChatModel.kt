/*
 * Backs the Chat screen: the session user's support dialogues, read from the support group store
 * that the chat socket fills. groupsState keeps the dialogues that are not deleted and in which
 * the user is the one who asked (the queryUser); loadUserConversations loads what the rows show
 * for them (namespaces with their avatars, member profiles) and marks the screen's data as come,
 * so the stub can show when the list is empty.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat

import common.ui.models.PelvoviaScreenModel
import common.ui.models.ScreenState
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.chat.ChatSupportGroupStore
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import services.chat.responses.entities.ChatSupportGroupPayload

class ChatModel : PelvoviaScreenModel() {

    private val profileId = AppSettings.getSessionOrThrow().me.id

    /** The user's own support dialogues, in store order. */
    val groupsState: StateFlow<List<ChatSupportGroupPayload>> = di.chatSupportGroupStore.all
        .map { groups ->
            groups.values.filter { it.deletedAt == null && it.queryUser.profileId == profileId }
        }
        .stateIn(screenModelScope, SharingStarted.Eagerly, emptyList())

    // The data counts as empty when the user has no dialogue
    override val state = object : ScreenState() {
        override val isDataEmpty: Flow<Boolean> = groupsState.map { it.isEmpty() }
    }

    /**
     * Loads the relations of the current dialogues; the loading flag is raised only while no
     * dialogue is shown yet.
     */
    fun loadUserConversations(): Job = screenModelScope.doRequests(
        setIsLoading = if (groupsState.value.isEmpty()) setIsLoading else null,
        onSuccess = { state.runningAsyncCalls(true) },
    ) {
        di.chatSupportGroupStore.loadRelations(groupsState.value, ChatSupportGroupStore.allRelations)
    }
}
