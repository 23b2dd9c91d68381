/*
 * Caches reception themes in a state-flow map keyed by each theme's id, loaded as one full list
 * from the CRM API with no fetchById override.
 */
package ru.pelvovia.kmp.client.stores.reception

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.crm.CrmApi
import services.crm.reception.CrmReceptionThemePayload

class ReceptionThemeStore(
    flow: MutableStateFlow<Map<Any?, CrmReceptionThemePayload>>
) : EntityStore<CrmReceptionThemePayload>(flow) {

    override fun idOf(entity: CrmReceptionThemePayload): Long = entity.id

    override suspend fun fetchAll(): List<CrmReceptionThemePayload> = CrmApi.findReceptionThemes()
}
