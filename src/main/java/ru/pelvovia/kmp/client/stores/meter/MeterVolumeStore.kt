/*
 * Volume store that only supplies ids from CrmMeterVolumePayload; all fetching is left to
 * EntityStore's inherited methods.
 */
package ru.pelvovia.kmp.client.stores.meter

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.crm.meters.CrmMeterVolumePayload

class MeterVolumeStore(
    flow: MutableStateFlow<Map<Any?, CrmMeterVolumePayload>>,
) : EntityStore<CrmMeterVolumePayload>(flow) {

    override fun idOf(entity: CrmMeterVolumePayload): Long = entity.id

    /**
     * Loads the readings of meter [meterId] (case 0 of meterVolumeLoadByMeter) into the store and
     * returns them.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadByMeter(meterId: Long): List<CrmMeterVolumePayload> =
        loadList(emptyMap()) { meterVolumeLoadByMeter(meterId, 0) as List<CrmMeterVolumePayload> }
}
