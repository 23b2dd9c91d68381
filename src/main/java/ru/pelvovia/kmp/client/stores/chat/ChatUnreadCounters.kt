/*
 * Per-profile unread counters of the chat groups, derived from the root store: a message counts as
 * unread when another member wrote it after this profile's last activity in its group (the
 * lastActivity of this profile among the group's users). rememberChatGroupSummary gives one
 * group's summary to composables and recomposes when messages or groups change.
 */
package ru.pelvovia.kmp.client.stores.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.RootStore
import ru.pelvovia.kmp.client.stores.chatUnreadCounters
import ru.pelvovia.kmp.client.utilities.scopes.ProfileCoroutineScope

class ChatUnreadCounters(val rootStore: RootStore, val scope: ProfileCoroutineScope, val profileId: Long) {

    /** Summary per group id; groups without stored messages have no entry. */
    val summaries: StateFlow<Map<String, ChatGroupSummary>> =
        combine(rootStore.chatMessages, rootStore.chatGroups, rootStore.chatSupportGroups) { messages, groups, supportGroups ->
            messages.values
                .filter { it.deletedAt == null }
                .groupBy { it.groupId }
                .mapValues { (groupId, list) ->
                    val sorted = list.sortedBy { it.createdAt.date }
                    val lastActivity = groups[groupId]?.users?.firstOrNull { it.profileId == profileId }?.lastActivity
                        ?: supportGroups[groupId]?.let { group ->
                            (group.users + group.queryUser).firstOrNull { it.profileId == profileId }?.lastActivity
                        }
                    val unread = sorted.filter {
                        it.profileId != profileId && lastActivity != null && it.createdAt.date > lastActivity.date
                    }
                    ChatGroupSummary(unread.size, unread.firstOrNull(), sorted.lastOrNull())
                }
        }.stateIn(scope, SharingStarted.Eagerly, emptyMap())
}

/**
 * The summary of group [groupId] for the current session's profile; an empty summary while the
 * group has no stored messages.
 */
@Composable
fun rememberChatGroupSummary(groupId: String): ChatGroupSummary {
    val counters = remember { di.chatUnreadCounters }
    val summaries = counters.summaries.collectAsState()
    return summaries.value[groupId] ?: ChatGroupSummary()
}
