/*
 * Caches offices in a state-flow map keyed by each office's id, filled from the CRM office list;
 * unlike the news stores, it overrides no fetchById.
 */
package ru.pelvovia.kmp.client.stores.reception

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.crm.CrmApi
import services.crm.companies.CrmOfficePayload

class OfficeStore(
    flow: MutableStateFlow<Map<Any?, CrmOfficePayload>>
) : EntityStore<CrmOfficePayload>(flow) {

    override fun idOf(entity: CrmOfficePayload): Long = entity.id

    override suspend fun fetchAll(): List<CrmOfficePayload> = CrmApi.findOffices()
}
