/*
 * Holds the state for searching one group's messages: the search text and withAdditional flag as
 * Compose state, a list scroll state, and a ListState that pages through the chat message store.
 * On each load it builds a ChatMessagesSearchPayload from the filter's page and pageCount, the
 * current text and the flag. It then asks the store to load the list with all relations through
 * searchGroupMessages for this group and chatType.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import common.payloads.RestFilter
import common.payloads.RestOrder
import common.ui.models.PelvoviaScreenModel
import kotlinx.coroutines.Job
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ListState
import ru.pelvovia.kmp.client.stores.chat.ChatMessageStore
import ru.pelvovia.kmp.client.stores.chatMessageStore
import services.chat.ChatApi
import services.chat.enums.ChatType
import services.chat.requests.ChatMessagesSearchPayload

class ChatGroupMessagesSearchModel(
    val groupId: String
): PelvoviaScreenModel() {
    val scroll = LazyListState();
    /**
     * Support is only the default, because the screen overwrites it on every composition before
     * refreshing.
     */
    var chatType = ChatType.support;
    val currentJob = mutableStateOf<Job?>(null);

    val search = mutableStateOf("");
    val withAdditional = mutableStateOf<Boolean>(false);

    val filter = RestFilter().apply {
        // The deep copies below are built and dropped; the filter itself is kept.
        query.deepCopy();
        order.map { RestOrder(it.fields, it.isAsc) }.toMutableList();
    };

    val messages = ListState(
        store = di.chatMessageStore,
        filter = filter,

        fetch = {
            val type = chatType;
            val payload = ChatMessagesSearchPayload(
                count = filter.pageCount,
                page = filter.page,

                text = search.value,
                withAdditional = withAdditional.value
            );

            di.chatMessageStore.loadList(
                deep = ChatMessageStore.allRelations,

                fetch = {
                    searchGroupMessages(groupId, type, payload)
                }
            );
        }
    );
}

/** One page of the group's messages matching the payload's text, from the chat service's search. */
private suspend fun searchGroupMessages(groupId: String, type: ChatType, payload: ChatMessagesSearchPayload) =
    ChatApi.findMessages(groupId, type, payload).content
