/*
 * Plugs marketplace favorites into EntityStore, reading ids from MarketplaceFavoritePayload and
 * answering filter queries with MarketplaceApi.findFavorites.
 */
package ru.pelvovia.kmp.client.stores.marketplace

import common.payloads.RestPage
import common.payloads.RestFilter
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.marketplace.MarketplaceApi
import services.marketplace.MarketplaceFavoritePayload

class MarketplaceFavoriteStore(
    flow: MutableStateFlow<Map<Any?, MarketplaceFavoritePayload>>,
) : EntityStore<MarketplaceFavoritePayload>(flow) {

    /**
     * Each entity is keyed in the store by its own id field.
     */
    override fun idOf(entity: MarketplaceFavoritePayload): Long = entity.id

    override suspend fun fetchByFilter(filter: RestFilter): RestPage<MarketplaceFavoritePayload> {
        return MarketplaceApi.findFavorites(filter)
    }
}
