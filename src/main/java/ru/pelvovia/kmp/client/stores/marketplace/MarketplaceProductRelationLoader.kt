/*
 * Loads favorites for a batch of products in one request, filling the favorite store with every
 * favorite whose productId is among the given products' ids.
 */
package ru.pelvovia.kmp.client.stores.marketplace

import common.payloads.RestCriteria
import common.payloads.RestFilter
import java.util.LinkedHashMap
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.marketplaceFavoriteStore
import services.marketplace.MarketplaceProductPayload

internal object MarketplaceProductRelationLoader : EntityStore.RelationLoader<MarketplaceProductPayload> {
    override suspend fun load(
        parentEntities: List<MarketplaceProductPayload>,
        parentRelations: LinkedHashMap<String, Any>,
    ) {
        // The set step drops duplicate ids, e.g. products 3, 3, 5 give [3, 5]; an empty list skips
        // the request entirely.
        parentEntities
            .map { it.id }
            .toMutableSet()
            .toList()
            .takeIf { it.isNotEmpty() }
            ?.let { ids ->
                di.marketplaceFavoriteStore.loadPage(
                    RestFilter.getNewInfinite().also {
                        it.query.criteria("productId", RestCriteria.Operator.`in`, ids)
                    }
                )
            }
    }
}
