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
    flow: MutableStateFlow<Map<Any?, CrmMeterPayload>>,
) : EntityStore<CrmMeterPayload>(flow) {

    override fun idOf(entity: CrmMeterPayload): Long = entity.id

    override suspend fun fetchAll(): List<CrmMeterPayload> {
        return CrmApi.findMeters()
    }

    /**
     * Downloads every meter and keeps those whose id is in ids; empty ids yields an empty list.
     */
    override suspend fun fetchByIds(ids: List<Any?>): List<CrmMeterPayload> {
        return CrmApi.findMeters()
            .filter { it.id in ids }
    }
}
