/*
 * Holds the state and actions of one chat group's detail screen, linking the cached stores and the
 * chat API. The messages property rebuilds the visible list each time it is read: it keeps this
 * group's messages from the message store, orders them by creation time and adds a header for each
 * day. group looks up the cached group by chat type. The GroupItem it returns goes back into
 * markReadUntil, so the same cache entry is updated once the server has recorded the read
 * position.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import common.payloads.PelvoviaDateTime
import common.support.extensions.ToDashDateTimeWithSeconds
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.chat.ChatMessageStore
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.stores.chatGroupStore
import ru.pelvovia.kmp.client.stores.chatMessageStore
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import ru.pelvovia.kmp.client.stores.chat.rememberChatGroupSummary
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import services.chat.ChatApi
import services.storage.UploadFile
import services.chat.enums.ChatType
import services.chat.requests.ChatCreateMessagePayload
import services.chat.requests.ChatSetLastActivityPayload
import services.chat.responses.entities.ChatGroupPayload
import services.chat.responses.entities.ChatMessagePayload
import services.chat.responses.entities.ChatSupportGroupPayload

data class ChatGroupDetailsModel(val groupId: String) : PelvoviaScreenModel() {
    val showBottomFilesPicker = mutableStateOf(false)
    val isStorageFilesUploading = mutableStateOf(false)
    val lastBytes = mutableStateOf(listOf<UploadFile>())
    /**
     * Starts at the first item with zero offset.
     */
    val scroll: LazyListState = LazyListState(0, 0)
    val isScrollOnFirst = mutableStateOf(false)
    val searchedMessagesAround = mutableStateOf<List<ChatMessagePayload>>(listOf())
    val inputMessage = mutableStateOf<ChatCreateMessagePayload>(ChatCreateMessagePayload(null, null, null))

    /** Messages asked for on each side of an anchor message. */
    private val pageSize = 30

    /**
     * Set while the list shows its far end. The list is drawn newest first from the bottom, so its
     * first row is the newest message and its last row the oldest.
     */
    var isScrollOnLast = false

    /** True while the list stands at either end. */
    val isScrollOnBorder: Boolean
        get() = isScrollOnLast || isScrollOnFirst.value

    // Cleared when a load around the oldest (newest) stored message finds no more on that side.
    private var hasOlder = true
    private var hasNewer = true

    /**
     * Loads the window of messages around [around] into the message store, with their senders,
     * and remembers the anchor in searchedMessagesAround.
     */
    private suspend fun search(type: ChatType, around: String?): List<ChatMessagePayload> {
        val result = di.chatMessageStore.loadAround(groupId, type, around, pageSize)
        result.anchor?.let { anchor -> searchedMessagesAround.value = searchedMessagesAround.value + anchor }
        return result.messages
    }

    /** Loads the messages before the list's first row, the newer ones; null when there are none to ask for. */
    fun loadBefore(type: ChatType): Job? = loadNext(type, older = false)

    /** Loads the messages after the list's last row, the older ones; null when there are none to ask for. */
    fun loadAfter(type: ChatType): Job? = loadNext(type, older = true)

    private fun loadNext(type: ChatType, older: Boolean): Job? {
        if (if (older) !hasOlder else !hasNewer) return null
        val groupMessages = messages.filterIsInstance<DeclaredItem.Msg>()
        val edge = (if (older) groupMessages.firstOrNull() else groupMessages.lastOrNull())?.message ?: return null
        return screenModelScope.doRequests(setIsLoading) {
            val result = di.chatMessageStore.loadAround(groupId, type, edge.id, pageSize)
            if (older) hasOlder = result.hasOlder else hasNewer = result.hasNewer
        }
    }

    /** The message shown at the first visible row of the list (drawn newest first), if that row is a message. */
    fun getFirstVisibleItemInViewport(): ChatMessagePayload? =
        (messages.asReversed().getOrNull(scroll.firstVisibleItemIndex) as? DeclaredItem.Msg)?.message

    /** Scrolls the list back to its first row. */
    fun onOpen(scope: CoroutineScope) {
        scope.launch { scroll.animateScrollToItem(0) }
    }

    /**
     * Sends the draft to the group; the sent message goes into the message store with its sender,
     * and the draft is cleared.
     */
    fun send(type: ChatType): Job = screenModelScope.doRequests(
        setIsLoading,
        onSuccess = { inputMessage.value = ChatCreateMessagePayload() },
    ) {
        val draft = inputMessage.value
        di.chatMessageStore.loadList(ChatMessageStore.allRelations) {
            listOf(ChatApi.createMessageViaPayload(groupId, type, draft))
        }
    }

    /**
     * Adds the message to the session user's favourites, or takes it out when it is one already;
     * the message store keeps the message as the server returns it.
     */
    fun toggleFavorite(message: ChatMessagePayload): Job = screenModelScope.doRequests {
        val me = AppSettings.getSessionOrThrow().me.id.toString()
        di.chatMessageStore.put(
            if (me in message.favoriteFor) ChatApi.removeFromFavorite(groupId, message.chatType, message.id)
            else ChatApi.addToFavorite(groupId, message.chatType, message.id)
        )
    }

    /**
     * Support chats read the support store and every other type reads the plain group store. The
     * result is null when the store has no entry for groupId.
     */
    fun group(type: ChatType) = when(type) {
        ChatType.support -> di.chatSupportGroupStore.get(groupId)?.let { GroupItem.Support(it) }
        else -> di.chatGroupStore.get(groupId)?.let { GroupItem.Simple(it) }
    }

    /**
     * A day's header comes after that day's messages. Example: messages at 10:00 and 12:00 on day
     * A and 09:00 on day B give Msg10, Msg12, Header A, Msg09, Header B. groupBy keeps the order
     * in which keys first appear, so the days follow the sort.
     */
    val messages: List<DeclaredItem>
        get() {
            return di.chatMessageStore.all.value
                .values
                .filter {
                    it.groupId == groupId
                }
                .sortedWith(compareBy { it.createdAt.date })
                .groupBy { msg ->
                    val time = msg.createdAt
                    time.date.date
                }
                .flatMap { (date, messages) ->
                    messages.map { DeclaredItem.Msg(it) as DeclaredItem } + DeclaredItem.DayHeader(date)
                }
        }

    /**
     * onLoaded gets the search result only through the onSuccess path. callback is passed as the
     * finally handler, so the caller can clear its own pending state either way.
     */
    fun loadAround(type: ChatType, around: String, onLoaded: (List<ChatMessagePayload>) -> Unit, callback: () -> Unit) {
        screenModelScope.doRequests(
            setIsLoading,
            onSuccess = { @Suppress("UNCHECKED_CAST") onLoaded(it as List<ChatMessagePayload>) },
            onDone = { callback() },
            block = {
                search(
                    type = type,
                    around = around
                )
            }
        )
    }

    /**
     * Sends the message's creation time as this user's last activity. The cache update runs inside
     * the same request block after the API call returns, so an exception from the call leaves the
     * cache unchanged.
     */
    fun markReadUntil(chatType: ChatType, payload: ChatMessagePayload, item: GroupItem?) {
        screenModelScope.doRequests(
            block = {
                val time = payload.createdAt.date
                ChatApi.updateMyLastActivityDate(
                    chatId = groupId,
                    chatType = chatType,
                    setLastActivityPayload = ChatSetLastActivityPayload(
                        when(chatType) {
                            else -> time.ToDashDateTimeWithSeconds
                        }
                    )
                )

                // Mirror the new read position in the locally cached group
                when(item) {
                    is GroupItem.Simple -> di.chatGroupStore.put(
                        item.group.copy(
                            users = item.group.users.map {
                                // Only the entry whose profileId equals the session user's id gets
                                // the new date. The other users are kept as they are.
                                if (it.profileId == AppSettings.getSessionOrThrow().me.id) {
                                    it.copy(
                                        lastActivity =
                                        PelvoviaDateTime(time, AppSettings.timezone)
                                    )
                                } else {
                                    it
                                }
                            }
                        )
                    )
                    is GroupItem.Support -> di.chatSupportGroupStore.put(
                        item.group.copy(
                            queryUser = item.group.queryUser.copy(
                                lastActivity =
                                    PelvoviaDateTime(time, AppSettings.timezone)
                            )
                        )
                    )
                    // With no cached group, only the server is updated.
                    null -> {}
                }
            }
        )
    }
}

/**
 * Wraps the two group payload kinds so markReadUntil can choose which store to write back to.
 */
sealed interface GroupItem {
    data class Simple(val group:ChatGroupPayload): GroupItem
    data class Support(val group:ChatSupportGroupPayload): GroupItem

    /** Unread messages of the wrapped group, from the per-profile unread counters. */
    val unreadMessagesCount: Int
        @Composable get() = when (this) {
            is Simple -> rememberChatGroupSummary(group.id).unreadCount
            is Support -> rememberChatGroupSummary(group.id).unreadCount
        }
}
