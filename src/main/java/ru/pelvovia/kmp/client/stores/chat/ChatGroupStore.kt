/*
 * Holds chat groups from the root store's chatGroups flow, keyed by integer id, and resolves two
 * relations: the avatar file from the files store and member profiles from the chatProfiles store.
 */
package ru.pelvovia.kmp.client.stores.chat

import ru.pelvovia.kmp.client.stores.CachePolicy
import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.RelationBuilder
import ru.pelvovia.kmp.client.stores.RootStore

import services.chat.responses.entities.ChatGroupPayload

class ChatGroupStore(store: RootStore) : EntityStore<ChatGroupPayload, Int>(store.chatGroups) {
    companion object {
        /**
         * Map of both relations, built once for the class, so callers can ask for a group with
         * avatar and profiles together.
         */
        val allRelations =
            RelationBuilder<ChatGroupPayload>().apply {
                this(ChatGroupRelation.avatar)
                // Profiles are registered with an empty trailing block, while avatar is registered
                // without one.
                this(ChatGroupRelation.profiles) { }
            }.relationsMap
    }

    /**
     * Entity ids are the keys under which groups are cached.
     */
    override fun idOf(entity: ChatGroupPayload): Int = entity.id

    // Аватар — по одному id, профили — по списку id; оба грузятся с приоритетом кэша.
    override val relationLoaders = mapOf(
        ChatGroupRelation.avatar to relation(
            RootStore::files,
            { avatarId },
        ) { s, ids, type -> s.loadByIds(ids, CachePolicy.CacheFirst, type) },
        ChatGroupRelation.profiles to relation(
            RootStore::chatProfiles,
            extractIds = { profileIds },
        ) { s, ids, type -> s.loadByIds(ids, CachePolicy.CacheFirst, type) }
    )
}
