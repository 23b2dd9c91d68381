/*
 * Holds one chat group's unread count, first unread message and last message, all empty by
 * default.
 */
package ru.pelvovia.kmp.client.stores.chat

import services.chat.responses.entities.ChatMessagePayload

data class ChatGroupSummary(
    val unreadCount: Int = 0,
    val firstUnread: ChatMessagePayload? = null,
    val lastMessage: ChatMessagePayload? = null,
)
