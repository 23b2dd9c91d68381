/*
 * Keeps support chat groups in the root store and resolves what each group links to: a list of
 * member profiles through chatProfileStore and one namespace through chatNamespaceStore.
 */
package ru.pelvovia.kmp.client.stores.chat

import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.RelationBuilder
import ru.pelvovia.kmp.client.stores.RootStore

import services.chat.responses.entities.ChatSupportGroupPayload

class ChatSupportGroupStore(store: RootStore) : EntityStore<ChatSupportGroupPayload>(store.chatSupportGroups) {

    override fun idOf(value: ChatSupportGroupPayload) = value.id

    override val relationLoaders = mapOf(
        ChatSupportGroupRelation.profiles to relation({ it.profiles }, idsOf = { it.profilesIds }) { root, ids, relations ->
            root.chatProfileStore.loadByIds(ids, relations)
        },
        ChatSupportGroupRelation.namespace to relation({ it.namespace }, { it.namespaceId }) { root, ids, relations ->
            root.chatNamespaceStore.loadByIds(ids, relations)
        }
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
