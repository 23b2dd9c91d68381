/*
 * Caches moment notices in a state-flow map keyed by the number in each notice's routeParams.
 * markRead looks a notice up there and, if it is missing, calls reload, which fetches the full
 * list and rewrites the map to match. Only then is the notice deleted on the server and removed
 * locally, so a failed delete leaves it cached.
 */
package ru.pelvovia.kmp.client.stores.news

import common.network.ApiError
import common.support.extensions.ToDashDateTimeWithSeconds

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ru.pelvovia.kmp.client.stores.EntityStore

import services.crm.CrmApi
import services.crm.notices.CrmMomentNoticePayload

/**
 * In-memory кеш моментальных уведомлений.
 */
class MomentNoticeStore(
    flow: MutableStateFlow<Map<Any?, CrmMomentNoticePayload>>
) : EntityStore<CrmMomentNoticePayload>(flow) {

    /** noticeId лежит в routeParams.id. */
    override fun idOf(payload: CrmMomentNoticePayload): Long {
        val routeParams = payload.routeParams
        if (routeParams["id"] == null) {
            throw ApiError.ProgrammerError(
                "Моментальное уведомление от ${payload.createdAt.date.ToDashDateTimeWithSeconds} не имеет noticeId"
            )
        }
        // Going through Number accepts any numeric type, so 42.0 gives 42, while a non-numeric
        // value fails the cast.
        return (routeParams["id"]!! as Number).toLong()
    }

    override suspend fun fetchAll(): List<CrmMomentNoticePayload> = CrmApi.findMomentNotices()

    /**
     * Помечает уведомление как прочитанное на сервере и удаляет его из in-memory кеша.
     * Сам объект ищет в кеше; если не нашёл — подгружает свежий список.
     */
    suspend fun markRead(noticeId: Long) {
        // An id found neither in the cache nor in the fresh list returns without any server call.
        val payload = get(noticeId) ?: reload().firstOrNull { idOf(it) == noticeId } ?: return
        CrmApi.deleteMomentNotice(payload)
        remove(noticeId)
    }

    /**
     * Подгружает свежий список уведомлений с сервера и полностью заменяет кеш:
     * записи, отсутствующие в свежих данных, удаляются из store, а оставшиеся
     * заменяются свежими версиями с тем же id.
     * Возвращает список загруженных элементов.
     */
    suspend fun reload():  List<CrmMomentNoticePayload> {
        val items = CrmApi.findMomentNotices()
        val presentIds = items.map { idOf(it) }.toSet()
        val removedIds = source.value.keys.filter { it !in presentIds }

        // Example: cached ids {1,2,3} and fresh ids {2,4} give {2,4}, with 2 replaced by its fresh
        // version.
        source.update { current ->
            current - removedIds.toSet() + items.associateBy { idOf(it) }
        }

        return items
    }
}
