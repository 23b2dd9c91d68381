/*
 * Backs the favorite-messages screen. favorites lists the messages the server names as the
 * session user's favourites: each refresh fetches them and upserts them into the shared chat
 * message store, which the rows read. load() refreshes that list.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import androidx.compose.foundation.lazy.LazyListState
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.AppSettingsLogin4Lambda
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ListState
import ru.pelvovia.kmp.client.stores.chatMessageStore
import services.chat.responses.entities.ChatMessagePayload

class ChatSupportFavoriteMessagesModel : PelvoviaScreenModel() {

    /**
     * The support favourites as the server lists them now, with their senders, put into the store.
     */
    @Suppress("UNCHECKED_CAST")
    val favorites = ListState(store = di.chatMessageStore) {
        AppSettingsLogin4Lambda(9).run() as List<ChatMessagePayload>
    }

    override val state = PelvoviaScreenModel.ListScreenState(favorites)
    val scrollState = LazyListState()

    /**
     * A refresh drives the pull-refresh indicator, and any other load drives the loading flag.
     */
    override fun load(isRefresh: Boolean): Job = screenModelScope.doRequests(
        setIsLoading = if (isRefresh) setIsRefreshing else setIsLoading,
    ) {
        favorites.refresh()
    }
}
