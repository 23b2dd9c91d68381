/*
 * Plugs marketplace favorites into EntityStore, reading ids from MarketplaceFavoritePayload and
 * answering filter queries with MarketplaceApi.findFavorites.
 */
package ru.pelvovia.kmp.client.stores.marketplace

import common.payloads.RestFilter
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.marketplace.MarketplaceApi
import services.marketplace.MarketplaceFavoritePayload

class MarketplaceFavoriteStore(
    flow: MutableStateFlow<*>,
) : EntityStore(flow) {

    /**
     * Entities of any other type fail here with ClassCastException, so the flow must hold only
     * favorite payloads.
     */
    override fun idOf(entity: Any): Long = (entity as MarketplaceFavoritePayload).id

    override suspend fun fetchByFilter(filter: RestFilter): Any? {
        return MarketplaceApi.findFavorites(filter)
    }
}
