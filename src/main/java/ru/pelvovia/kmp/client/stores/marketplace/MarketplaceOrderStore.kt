/*
 * Plugs marketplace orders into EntityStore: each id is read from MarketplaceOrderPayload, and
 * filter lookups go to MarketplaceApi.findOrders.
 */
package ru.pelvovia.kmp.client.stores.marketplace

import common.payloads.RestFilter
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.marketplace.MarketplaceApi
import services.marketplace.MarketplaceOrderPayload

class MarketplaceOrderStore(
    flow: MutableStateFlow<*>,
) : EntityStore(flow) {

    /**
     * Requires MarketplaceOrderPayload entities, since any other type makes this cast throw
     * ClassCastException.
     */
    override fun idOf(entity: Any): Long = (entity as MarketplaceOrderPayload).id

    override suspend fun fetchByFilter(filter: RestFilter): Any? {
        return MarketplaceApi.findOrders(filter)
    }
}
