/*
 * Caches news in a state-flow map keyed by each item's id, loading the whole list through the CRM
 * API with a null argument and single items by id.
 */
package ru.pelvovia.kmp.client.stores.news

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.crm.CrmApi
import services.crm.news.CrmNewsPayload

class NewsStore(
    flow: MutableStateFlow<Map<Any?, CrmNewsPayload>>
) : EntityStore<CrmNewsPayload>(flow) {

    override fun idOf(entity: CrmNewsPayload): Long = entity.id

    override suspend fun fetchAll(): List<CrmNewsPayload> = CrmApi.findNews(null)

    override suspend fun fetchById(id: Any?): CrmNewsPayload = CrmApi.findOneNews(id as Long)
}
