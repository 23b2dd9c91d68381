/*
 * Plugs marketplace performers into EntityStore, taking ids from MarketplacePerformerPayload and
 * filtered results from MarketplaceApi.findPerformers.
 */
package ru.pelvovia.kmp.client.stores.marketplace

import common.payloads.RestPage
import common.payloads.RestFilter
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.marketplace.MarketplaceApi
import services.marketplace.MarketplacePerformerPayload

class MarketplacePerformerStore(
    flow: MutableStateFlow<Map<Any?, MarketplacePerformerPayload>>,
) : EntityStore<MarketplacePerformerPayload>(flow) {

    /**
     * Each entity is keyed in the store by its own id field.
     */
    override fun idOf(entity: MarketplacePerformerPayload): Long = entity.id

    override suspend fun fetchByFilter(filter: RestFilter): RestPage<MarketplacePerformerPayload> {
        return MarketplaceApi.findPerformers(filter)
    }
}
