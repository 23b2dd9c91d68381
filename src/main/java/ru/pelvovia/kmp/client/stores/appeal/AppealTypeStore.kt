package ru.pelvovia.kmp.client.stores.appeal

import common.payloads.RestPage
import common.payloads.RestFilter

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.appeal.AppealApi
import services.appeal.AppealTypePayload

/**
 * Takes its flow directly instead of a RootStore, caching appeal types keyed by id and fetching
 * them by filter through AppealApi.findTypes.
 */
class AppealTypeStore(sf: MutableStateFlow<Map<Any?, AppealTypePayload>>) : EntityStore<AppealTypePayload>(sf) {
    override fun idOf(entity: AppealTypePayload): Long = entity.id

    override suspend fun fetchByFilter(filter: RestFilter): RestPage<AppealTypePayload> =
        AppealApi.findTypes(filter)
}
