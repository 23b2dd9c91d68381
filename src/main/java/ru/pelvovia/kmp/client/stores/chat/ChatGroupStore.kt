/*
 * Holds chat groups from the root store's chatGroups flow, keyed by integer id, and resolves two
 * relations: the avatar file from the files store and member profiles from the chatProfiles store.
 */
package ru.pelvovia.kmp.client.stores.chat

import ru.pelvovia.kmp.client.stores.core.StorageFileStore
import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.RelationBuilder
import ru.pelvovia.kmp.client.stores.RootStore

import services.chat.responses.entities.ChatGroupPayload

class ChatGroupStore(store: RootStore) : EntityStore<ChatGroupPayload>(store.chatGroups) {
    companion object {
        /**
         * Map of both relations, built once for the class, so callers can ask for a group with
         * avatar and profiles together.
         */
        val allRelations =
            RelationBuilder().apply {
                this(ChatGroupRelation.avatar)
                // Profiles are registered with an empty trailing block, while avatar is registered
                // without one.
                this(ChatGroupRelation.profiles) { }
            }.relationsMap
    }

    /**
     * Entity ids are the keys under which groups are cached.
     */
    override fun idOf(entity: ChatGroupPayload): String = entity.id

    // Аватар — по одному id, профили — по списку id; оба грузятся с приоритетом кэша.
    override val relationLoaders = mapOf(
        ChatGroupRelation.avatar to relation(
            { StorageFileStore(store.storageFiles) },
            { it.avatar },
        ),
        ChatGroupRelation.profiles to relation(
            { ChatProfileStore(store) },
            ids = { it.users.map { user -> user.profileId } },
        )
    )
}

/** Relation names of [ChatGroupStore]. */
object ChatGroupRelation {
    const val avatar = "avatar"
    const val profiles = "profiles"
}
