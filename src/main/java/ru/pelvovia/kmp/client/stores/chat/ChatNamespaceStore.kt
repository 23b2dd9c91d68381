/*
 * Keeps support chat namespaces in the root store, and fetchAll pulls the full list from ChatApi.
 * Each namespace links one avatar file, which fileStore loads, and several chat profiles, which
 * chatProfileStore loads.
 */
package ru.pelvovia.kmp.client.stores.chat

import ru.pelvovia.kmp.client.stores.core.StorageFileStore
import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.RelationBuilder
import ru.pelvovia.kmp.client.stores.RootStore

import services.chat.ChatApi
import services.chat.responses.entities.ChatNamespacePayload

class ChatNamespaceStore(store: RootStore) : EntityStore<ChatNamespacePayload>(store.chatNamespaces) {

    override fun idOf(value: ChatNamespacePayload) = value.id

    override suspend fun fetchAll() = ChatApi.findSupportNamespaces()

    override val relationLoaders = mapOf(
        ChatNamespaceRelation.avatar to relation({ StorageFileStore(store.storageFiles) }, { it.avatar }),
        ChatNamespaceRelation.profiles to relation({ ChatProfileStore(store) }, ids = { it.users }),
    )

    companion object {
        // Asks for the namespace avatar and for every profile together with that profile's own
        // avatar.
        val allRelations = RelationBuilder().apply {
            ChatNamespaceRelation.avatar()
            ChatNamespaceRelation.profiles {
                ChatProfileRelation.avatar()
            }
        }.relationsMap
    }
}

/** Relation names of [ChatNamespaceStore]. */
object ChatNamespaceRelation {
    const val avatar = "avatar"
    const val profiles = "profiles"
}
