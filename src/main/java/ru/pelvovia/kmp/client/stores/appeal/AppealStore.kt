/*
 * Keeps appeals in the root store's appeals flow, keyed by their integer id, and fetches them by
 * filter through AppealApi.find.
 */
package ru.pelvovia.kmp.client.stores.appeal

import common.payloads.RestPage
import common.payloads.RestFilter

import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.RelationBuilder
import ru.pelvovia.kmp.client.stores.RootStore

import services.appeal.AppealApi
import services.appeal.AppealPayload

/**
 * Стор обращений.
 */
class AppealStore(store: RootStore) : EntityStore<AppealPayload>(store.appeals) {

    companion object {
        /**
         * Every relation this store knows, only the appeal type for now, built once for the class
         * through RelationBuilder's invoke operator.
         */
        val allRelations = RelationBuilder()
            .apply { this(AppealRelation.type) }
            .relationsMap
    }

    /**
     * Ids returned here are the cache keys.
     */
    override fun idOf(entity: AppealPayload): Long = entity.id

    override suspend fun fetchByFilter(filter: RestFilter): RestPage<AppealPayload> =
        AppealApi.find(filter)

    // Тип обращения подгружается загрузчиком по умолчанию.
    override val relationLoaders = mapOf(
        AppealRelation.type to relation(
            { AppealTypeStore(store.appealTypes) },
            { it.typeId }
        )
    )
}

/** Relation names of [AppealStore]. */
object AppealRelation {
    const val type = "type"
}
