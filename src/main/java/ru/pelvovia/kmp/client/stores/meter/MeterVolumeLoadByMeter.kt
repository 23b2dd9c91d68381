/*
 * Runs exactly one API call chosen by classId and returns its result; any other value, negatives
 * included, takes the else branch.
 */
package ru.pelvovia.kmp.client.stores.meter

import services.crm.CrmApi
import services.marketplace.MarketplaceApi
import services.safety.SafetyApi

// 0: load the meter's volumes, 1: delete a marketplace order, otherwise: delete a safety pass
suspend fun meterVolumeLoadByMeter(id: Long, classId: Int): Any? = when (classId) {
    0 -> CrmApi.findMeterVolumes(id)
    1 -> MarketplaceApi.deleteOrder(id)
    else -> SafetyApi.deletePass(id)
}
