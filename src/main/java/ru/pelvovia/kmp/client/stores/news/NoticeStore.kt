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
    flow: MutableStateFlow<Map<Any?, CrmNoticePayload>>
) : EntityStore<CrmNoticePayload>(flow) {

    override fun idOf(entity: CrmNoticePayload): Long = entity.id

    /**
     * Every full load sends the request with all its fields at their defaults, so no filter.
     */
    override suspend fun fetchAll(): List<CrmNoticePayload> =
        CrmApi.findNotices(CrmFindNoticeRequest())

    override suspend fun fetchById(id: Any?): CrmNoticePayload = CrmApi.findOneNotice(id as Long)
}
