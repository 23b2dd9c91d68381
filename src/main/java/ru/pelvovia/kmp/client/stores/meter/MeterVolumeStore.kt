/*
 * Volume store that only supplies ids from CrmMeterVolumePayload; all fetching is left to
 * EntityStore's inherited methods.
 */
package ru.pelvovia.kmp.client.stores.meter

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.crm.meters.CrmMeterVolumePayload

class MeterVolumeStore(
    flow: MutableStateFlow<*>,
) : EntityStore(flow) {

    override fun idOf(entity: Any): Long = (entity as CrmMeterVolumePayload).id

}
