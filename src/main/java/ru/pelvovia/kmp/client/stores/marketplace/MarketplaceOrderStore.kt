/*
 * Plugs marketplace orders into EntityStore: each id is read from MarketplaceOrderPayload, and
 * filter lookups go to MarketplaceApi.findOrders.
 */
package ru.pelvovia.kmp.client.stores.marketplace

import common.payloads.RestPage
import common.payloads.RestFilter
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import ru.pelvovia.kmp.client.stores.meter.meterVolumeLoadByMeter
import services.marketplace.MarketplaceApi
import services.marketplace.MarketplaceOrderPayload

class MarketplaceOrderStore(
    flow: MutableStateFlow<Map<Any?, MarketplaceOrderPayload>>,
) : EntityStore<MarketplaceOrderPayload>(flow) {

    /**
     * Each entity is keyed in the store by its own id field.
     */
    override fun idOf(entity: MarketplaceOrderPayload): Long = entity.id

    override suspend fun fetchByFilter(filter: RestFilter): RestPage<MarketplaceOrderPayload> {
        return MarketplaceApi.findOrders(filter)
    }

    /**
     * Deletes order [orderId] on the server (case 1 of meterVolumeLoadByMeter) and returns the
     * order as the server answers; the caller drops it from its lists and the store.
     */
    suspend fun delete(orderId: Long): MarketplaceOrderPayload =
        meterVolumeLoadByMeter(orderId, 1) as MarketplaceOrderPayload

    /**
     * Cancels [order] through the same server call and keeps the order the server answers with
     * (its new status) in the store.
     */
    suspend fun cancel(order: MarketplaceOrderPayload): MarketplaceOrderPayload =
        delete(order.id).also { put(it) }
}
