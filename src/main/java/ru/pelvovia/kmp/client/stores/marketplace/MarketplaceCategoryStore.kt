/*
 * Plugs marketplace categories into the shared EntityStore: ids come from
 * MarketplaceCategoryPayload.id and filtered lookups go to MarketplaceApi.findCategories.
 */
package ru.pelvovia.kmp.client.stores.marketplace

import common.payloads.RestFilter
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.marketplace.MarketplaceApi
import services.marketplace.MarketplaceCategoryPayload

class MarketplaceCategoryStore(
    flow: MutableStateFlow<*>,
) : EntityStore(flow) {

    /**
     * Every entity passed in must be a MarketplaceCategoryPayload, or this cast throws
     * ClassCastException.
     */
    override fun idOf(entity: Any): Long = (entity as MarketplaceCategoryPayload).id

    override suspend fun fetchByFilter(filter: RestFilter): Any? {
        return MarketplaceApi.findCategories(filter)
    }
}
