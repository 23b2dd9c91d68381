/*
 * Plugs marketplace categories into the shared EntityStore: ids come from
 * MarketplaceCategoryPayload.id and filtered lookups go to MarketplaceApi.findCategories.
 */
package ru.pelvovia.kmp.client.stores.marketplace

import common.payloads.RestPage
import common.payloads.RestFilter
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.marketplace.MarketplaceApi
import services.marketplace.MarketplaceCategoryPayload

class MarketplaceCategoryStore(
    flow: MutableStateFlow<Map<Any?, MarketplaceCategoryPayload>>,
) : EntityStore<MarketplaceCategoryPayload>(flow) {

    /**
     * Each entity is keyed in the store by its own id field.
     */
    override fun idOf(entity: MarketplaceCategoryPayload): Long = entity.id

    override suspend fun fetchByFilter(filter: RestFilter): RestPage<MarketplaceCategoryPayload> {
        return MarketplaceApi.findCategories(filter)
    }
}
