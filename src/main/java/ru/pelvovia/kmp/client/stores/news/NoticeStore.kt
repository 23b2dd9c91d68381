/*
 * Caches notices in a state-flow map keyed by their id, loading one notice by id or the full list.
 */
package ru.pelvovia.kmp.client.stores.news

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.crm.CrmApi
import services.crm.notices.CrmFindNoticeRequest
import services.crm.notices.CrmNoticePayload

class NoticeStore(
    flow: MutableStateFlow<Map<Long, CrmNoticePayload>>
) : EntityStore<CrmNoticePayload, Long>(flow) {

    override fun idOf(entity: CrmNoticePayload): Long = entity.id

    /**
     * Every full load builds the request with the same value, 31.
     */
    override suspend fun fetchAll(): List<CrmNoticePayload> =
        CrmApi.findNotices(CrmFindNoticeRequest(31))

    override suspend fun fetchById(id: Long): CrmNoticePayload = CrmApi.findOneNotice(id)
}
