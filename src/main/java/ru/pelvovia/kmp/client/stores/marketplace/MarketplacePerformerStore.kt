/*
 * Plugs marketplace performers into EntityStore, taking ids from MarketplacePerformerPayload and
 * filtered results from MarketplaceApi.findPerformers.
 */
package ru.pelvovia.kmp.client.stores.marketplace

import common.payloads.RestFilter
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.marketplace.MarketplaceApi
import services.marketplace.MarketplacePerformerPayload

class MarketplacePerformerStore(
    flow: MutableStateFlow<*>,
) : EntityStore(flow) {

    /**
     * Only MarketplacePerformerPayload entities are accepted here, because other types throw
     * ClassCastException at the cast.
     */
    override fun idOf(entity: Any): Long = (entity as MarketplacePerformerPayload).id

    override suspend fun fetchByFilter(filter: RestFilter): Any? {
        return MarketplaceApi.findPerformers(filter)
    }
}
