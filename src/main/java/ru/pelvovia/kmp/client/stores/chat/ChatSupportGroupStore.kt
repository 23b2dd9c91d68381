/*
 * Keeps support chat groups in the root store and resolves what each group links to: a list of
 * member profiles through chatProfileStore and one namespace through chatNamespaceStore.
 */
package ru.pelvovia.kmp.client.stores.chat

import ru.pelvovia.kmp.client.stores.EntityStoreRelation2
import ru.pelvovia.kmp.client.stores.relationForChatNamespaceStore
import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.RelationBuilder
import ru.pelvovia.kmp.client.stores.RootStore

import services.chat.ChatApi
import services.chat.requests.ChatSupportGroupSearchPayload
import services.chat.responses.entities.ChatSupportGroupPayload

class ChatSupportGroupStore(store: RootStore) : EntityStore<ChatSupportGroupPayload>(store.chatSupportGroups) {

    override fun idOf(value: ChatSupportGroupPayload) = value.id

    /**
     * First page of the support groups whose text matches [text]; archived groups are included
     * unless [active] is set.
     */
    suspend fun filter(text: String, active: Boolean): List<ChatSupportGroupPayload> =
        ChatApi.findSupportGroups(ChatSupportGroupSearchPayload(text, active)).content

    override val relationLoaders = mapOf(
        ChatSupportGroupRelation.profiles to relation(
            { ChatProfileStore(store) },
            ids = { (it.users + it.queryUser).map { user -> user.profileId } },
        ),
        // Namespaces can only be fetched as a whole list, so they are loaded by the namespace
        // store's own strategy: the full list is reloaded when some namespace id is not stored.
        ChatSupportGroupRelation.namespace to EntityStoreRelation2(
            { ChatNamespaceStore(store) },
            { s, ids, deep -> (s as ChatNamespaceStore).relationForChatNamespaceStore(ids, deep) },
            null,
            { (it as ChatSupportGroupPayload).namespaceId },
        )
    )

    companion object {
        // Profile avatars are requested at two levels, directly under the group and again under
        // its namespace.
        val allRelations = RelationBuilder().apply {
            ChatSupportGroupRelation.profiles {
                ChatProfileRelation.avatar()
            }
            // This branch repeats ChatNamespaceStore's own relations, so a group's namespace
            // arrives with its avatar and with its profiles and their avatars.
            ChatSupportGroupRelation.namespace {
                ChatNamespaceRelation.avatar()
                ChatNamespaceRelation.profiles {
                    ChatProfileRelation.avatar()
                }
            }
        }.relationsMap
    }
}

/** Relation names of [ChatSupportGroupStore]. */
object ChatSupportGroupRelation {
    const val profiles = "profiles"
    const val namespace = "namespace"
}
