/*
 * Product store bound to RootStore.marketplaceProducts, reading ids from MarketplaceProductPayload
 * and fetching filtered products through MarketplaceApi.findProducts, with two related collections
 * it can load.
 */
package ru.pelvovia.kmp.client.stores.marketplace

import common.payloads.RestPage
import common.payloads.RestFilter
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.RelationBuilder
import ru.pelvovia.kmp.client.stores.RootStore
import ru.pelvovia.kmp.client.stores.marketplacePerformerStore
import services.marketplace.MarketplaceApi
import services.marketplace.MarketplaceProductPayload

class MarketplaceProductStore(store: RootStore) : EntityStore<MarketplaceProductPayload>(store.marketplaceProducts) {

    override fun idOf(entity: MarketplaceProductPayload): Long = entity.id

    override suspend fun fetchByFilter(filter: RestFilter): RestPage<MarketplaceProductPayload> {
        return MarketplaceApi.findProducts(filter)
    }
    /**
     * Favorites use the custom batch loader, while performers map each product to its companyId
     * (the performer is the company offering the product) and resolve through the performer store
     * obtained from di.
     */
    override val relationLoaders = mapOf(
        MarketplaceProductRelation.favorite to MarketplaceProductRelationLoader,
        MarketplaceProductRelation.performer to relation(
            { di.marketplacePerformerStore },
            { it.companyId },
        ),
    )

    companion object {
        // Requests both relations by invoking RelationBuilder once per relation and exposing its
        // relationsMap.
        val allRelations = RelationBuilder().apply {
            invoke(MarketplaceProductRelation.favorite)
            invoke(MarketplaceProductRelation.performer)
        }.relationsMap
    }
}

/** Relation names of [MarketplaceProductStore]. */
object MarketplaceProductRelation {
    const val favorite = "favorite"
    const val performer = "performer"
}
