/*
 * Meter store that reads ids from CrmMeterPayload and answers fetchAll with the complete
 * CrmApi.findMeters list.
 */
package ru.pelvovia.kmp.client.stores.meter

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.crm.CrmApi
import services.crm.meters.CrmMeterPayload

class MeterStore(
    flow: MutableStateFlow<*>,
) : EntityStore(flow) {

    override fun idOf(entity: Any): Long = (entity as CrmMeterPayload).id

    override suspend fun fetchAll(): Any? {
        return CrmApi.findMeters()
    }

    /**
     * Downloads every meter and keeps those whose id is in ids; empty ids yields an empty list.
     */
    override suspend fun fetchByIds(ids: List<Long>): Any? {
        return CrmApi.findMeters()
            .filter { it.id in ids }
    }
}
