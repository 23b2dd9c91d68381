/*
 * Backs the favorite-messages screen. favorites is a filtered view over the shared chat message
 * store. load() fetches favorites from the server and upserts them into that store, which updates
 * the view.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import androidx.compose.foundation.lazy.LazyListState
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ListState
import ru.pelvovia.kmp.client.stores.getChatMessageStore

class ChatSupportFavoriteMessagesModel : PelvoviaScreenModel() {

    /**
     * A null store list becomes empty, and then only messages with isFavorite set are kept.
     */
    val favorites = ListState(store = di.getChatMessageStore()) {
        it.orEmpty().filter { it.isFavorite }
    }

    override val state = PelvoviaScreenModel.ListScreenState(favorites)
    val scrollState = LazyListState()

    /**
     * A refresh drives the pull-refresh indicator, and any other load drives the loading flag.
     */
    override fun load(isRefresh: Boolean): Job = doRequests(
        scope = screenModelScope,
        setIsVisible = if (isRefresh) setIsRefreshing else setIsLoading,
        request = {
            subscribeMe().favoriteMessages()
        },
        onSuccess = {
            di.getChatMessageStore().upsertChatMessage(*it.toTypedArray())
        }
    )
}
