/*
 * Keeps chat messages in the root store's message collection and fetches a window of them around
 * one message. loadAround asks ChatApi for the page, joins the older messages, the anchor and the
 * newer messages into one ordered list, and passes that list to loadList with allRelations. The
 * relation loaders then resolve each sender through chatProfileStore, together with the sender's
 * avatar.
 */
package ru.pelvovia.kmp.client.stores.chat

import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.RelationBuilder
import ru.pelvovia.kmp.client.stores.RootStore

import services.chat.ChatApi
import services.chat.enums.ChatType
import services.chat.requests.ChatMessageAroundPayload
import services.chat.responses.entities.ChatMessagePayload

class ChatMessageStore(store: RootStore) : EntityStore<ChatMessagePayload>(store.chatMessages) {

    override fun idOf(value: ChatMessagePayload) = value.id

    override val relationLoaders = mapOf(
        ChatMessageRelation.profile to relation({ ChatProfileStore(store) }, { it.profileId })
    )

    /**
     * With limit 20, a response with 20 older and 5 newer messages gives hasOlder true and
     * hasNewer false.
     */
    suspend fun loadAround(id: String, type: ChatType, cursor: String?, limit: Int): ChatMessagesAround {
        val response = ChatApi.findMessagesAround(id, type, ChatMessageAroundPayload(limit.toLong(), cursor))
        // Older messages come first, then the anchor, then newer ones; a null anchor is dropped
        // rather than added as null.
        val messages = response.before + listOfNotNull(response.anchor) + response.after
        loadList(allRelations) { messages }

        // A full page on either side means more messages may exist in that direction
        return ChatMessagesAround(
            anchor = response.anchor,
            messages = messages,
            hasOlder = response.before.size >= limit,
            hasNewer = response.after.size >= limit
        )
    }

    companion object {
        /**
         * Nesting avatar under profile loads each sender's avatar along with the profile.
         */
        val allRelations = RelationBuilder().apply {
            ChatMessageRelation.profile {
                ChatProfileRelation.avatar()
            }
        }.relationsMap
    }
}

/** Relation names of [ChatMessageStore]. */
object ChatMessageRelation {
    const val profile = "profile"
}
