/*
 * Backs the favorite-messages screen. favorites is a filtered view over the shared chat message
 * store. load() fetches favorites from the server and upserts them into that store, then refreshes
 * the view.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import androidx.compose.foundation.lazy.LazyListState
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.AppSettingsLogin4Lambda
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ListState
import ru.pelvovia.kmp.client.stores.chatMessageStore
import services.chat.responses.entities.ChatMessagePayload

class ChatSupportFavoriteMessagesModel : PelvoviaScreenModel() {

    /**
     * The stored messages, of which only those with isFavorite set are kept.
     */
    val favorites = ListState(store = di.chatMessageStore) {
        di.chatMessageStore.all.value.values.filter { it.isFavorite }
    }

    override val state = PelvoviaScreenModel.ListScreenState(favorites)
    val scrollState = LazyListState()

    /**
     * A refresh drives the pull-refresh indicator, and any other load drives the loading flag.
     */
    override fun load(isRefresh: Boolean): Job = screenModelScope.doRequests(
        setIsLoading = if (isRefresh) setIsRefreshing else setIsLoading,
        onSuccess = {
            favorites.refresh()
        }
    ) {
        // Fetches the support favourites and puts them, with their senders, into the message store
        AppSettingsLogin4Lambda(9).run()
    }
}

/** A message is a favourite of the session user when its favoriteFor lists that user's profile id. */
private val ChatMessagePayload.isFavorite: Boolean
    get() = AppSettings.getSessionOrThrow().me.id.toString() in favoriteFor
