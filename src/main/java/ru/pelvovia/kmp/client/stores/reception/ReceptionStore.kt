/*
 * Caches reception records in a state-flow map keyed by each record's id; the CRM API supplies the
 * full list, and no fetchById override is given.
 */
package ru.pelvovia.kmp.client.stores.reception

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.crm.CrmApi
import services.crm.reception.CrmReceptionRecordPayload

class ReceptionStore(
    flow: MutableStateFlow<Map<Any?, CrmReceptionRecordPayload>>
) : EntityStore<CrmReceptionRecordPayload>(flow) {

    override fun idOf(entity: CrmReceptionRecordPayload): Long = entity.id

    override suspend fun fetchAll(): List<CrmReceptionRecordPayload> = CrmApi.findReceptions()
}
