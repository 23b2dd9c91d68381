/*
 * Keeps chat profiles in the root store and fetches them by id through ChatApi; each profile's
 * avatar is resolved by its id through fileStore.
 */
package ru.pelvovia.kmp.client.stores.chat

import ru.pelvovia.kmp.client.stores.core.StorageFileStore
import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.RelationBuilder
import ru.pelvovia.kmp.client.stores.RootStore

import services.chat.ChatApi
import services.chat.responses.entities.ChatProfilePayload

class ChatProfileStore(store: RootStore) : EntityStore<ChatProfilePayload>(store.chatProfiles) {

    override fun idOf(value: ChatProfilePayload) = value.id

    /**
     * Fetches profiles for the whole id list in one ChatApi call.
     */
    override suspend fun fetchByIds(ids: List<Any?>) = ChatApi.findChatProfiles(ids.map { it as Long })

    override val relationLoaders = mapOf(
        ChatProfileRelation.avatar to relation({ StorageFileStore(store.storageFiles) }, { it.avatar })
    )

    companion object {
        // Message, namespace and group stores nest this same avatar relation under their profile
        // relations.
        val allRelations = RelationBuilder().apply {
            ChatProfileRelation.avatar()
        }.relationsMap
    }
}

/** Relation names of [ChatProfileStore]. */
object ChatProfileRelation {
    const val avatar = "avatar"
}
