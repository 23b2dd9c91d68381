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
import common.support.extensions.toDashDateTimeWithSeconds
import common.support.mime.filetype.matchers.IsoBmff
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests
import io.github.melmerex.vortex.model.screenModelScope
import kotlinx.datetime.LocalDate
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.getChatGroupStore
import ru.pelvovia.kmp.client.stores.getChatMessageStore
import ru.pelvovia.kmp.client.stores.getChatSupportGroupStore
import services.chat.ChatApi
import services.chat.enums.ChatType
import services.chat.requests.ChatCreateMessagePayload
import services.chat.requests.ChatSetLastActivityPayload
import services.chat.responses.entities.ChatGroupPayload
import services.chat.responses.entities.ChatMessagePayload
import services.chat.responses.entities.ChatSupportGroupPayload

data class ChatGroupDetailsModel(val groupId: String) : PelvoviaScreenModel() {
    val showBottomFilesPicker = mutableStateOf(false)
    val isStorageFilesUploading = mutableStateOf(false)
    val lastBytes = mutableStateOf(listOf<ByteArray>())
    /**
     * Starts at the first item with zero offset.
     */
    val scroll: LazyListState = LazyListState(0, 0)
    val isScrollOnFirst = mutableStateOf(false)
    val searchedMessagesAround = mutableStateOf<List<ChatMessagePayload>>(listOf())
    val inputMessage = mutableStateOf<ChatCreateMessagePayload>(ChatCreateMessagePayload(null, null, null))

    /**
     * Support chats read the support store and every other type reads the plain group store. The
     * result is null when the store has no entry for groupId.
     */
    fun group(type: ChatType) = when(type) {
        ChatType.support -> di.getChatSupportGroupStore().get(groupId)?.let { GroupItem.Support(it) }
        else -> di.getChatGroupStore().get(groupId)?.let { GroupItem.Simple(it) }
    }

    /**
     * A day's header comes after that day's messages. Example: messages at 10:00 and 12:00 on day
     * A and 09:00 on day B give Msg10, Msg12, Header A, Msg09, Header B. groupBy keeps the order
     * in which keys first appear, so the days follow the sort.
     */
    val messages: List<DeclaredItem>
        get() {
            return di.getChatMessageStore().all.value
                .values
                .filter {
                    it.groupId == groupId
                }
                .sortedWith(compareBy { it.createdAt })
                .groupBy { msg ->
                    val time = msg.createdAt
                    time.date.getDate()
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
            onSuccess = { onLoaded(it) },
            finally = { callback() },
            request = {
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
            request = {
                val time = payload.createdAt.date
                ChatApi.updateMyLastActivityDate(
                    groupId = groupId,
                    type = chatType,
                    payload = ChatSetLastActivityPayload(
                        when(chatType) {
                            else -> time.toDashDateTimeWithSeconds
                        }
                    )
                )

                // Mirror the new read position in the locally cached group
                when(item) {
                    is GroupItem.Simple -> di.getChatGroupStore().put(
                        item.group.copy(
                            users = item.group.users.map {
                                // Only the entry whose profileId equals the session user's id gets
                                // the new date. The other users are kept as they are.
                                if (it.profileId == AppSettings.getSessionOrThrow().me.id) {
                                    it.copy(
                                        lastActivityDate =
                                        PelvoviaDateTime(time, IsoBmff.getTimezone())
                                    )
                                } else {
                                    it
                                }
                            }
                        )
                    )
                    is GroupItem.Support -> di.getChatSupportGroupStore().put(
                        item.group.copy(
                            queryUser = item.group.queryUser.copy(
                                lastActivityDate =
                                    PelvoviaDateTime(time, IsoBmff.getTimezone())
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
sealed class GroupItem {
    data class Simple(val group:ChatGroupPayload): GroupItem()
    data class Support(val group:ChatSupportGroupPayload): GroupItem()
}
/**
 * Rows of the message list: either a message or a header for a calendar day.
 */
sealed class DeclaredItem {
    data class Msg(val msg: ChatMessagePayload): DeclaredItem()
    data class DayHeader(val payload: LocalDate): DeclaredItem()
}
