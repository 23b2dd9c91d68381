/*
 * Result of one fetch around an anchor: the ordered messages and whether more may exist on either
 * side.
 */
package ru.pelvovia.kmp.client.stores.chat

import services.chat.responses.entities.ChatMessagePayload

data class ChatMessagesAround(
    val anchor: ChatMessagePayload?,
    val messages: List<ChatMessagePayload>,
    val hasOlder: Boolean,
    val hasNewer: Boolean
)
