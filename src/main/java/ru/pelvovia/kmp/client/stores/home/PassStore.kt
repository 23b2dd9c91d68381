/*
 * Serves safety passes to an EntityStore, with pages coming from SafetyApi by filter and each pass
 * keyed by its id.
 */
package ru.pelvovia.kmp.client.stores.home

import common.network.ApiError
import common.payloads.RestFilter
import common.payloads.RestPage

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.safety.PassPayload
import services.safety.SafetyApi

class PassStore(flow: MutableStateFlow<Map<Any?, PassPayload>>) : EntityStore<PassPayload>(flow) {
	/**
	 * Asks fetchByIds for a one-element list and takes the first result; if nothing comes back, it
	 * throws Error404Id with the id as text.
	 */
	override suspend fun fetchById(id: Any?): PassPayload {
		return fetchByIds(listOf(id))
			.firstOrNull() ?: throw ApiError.Error404Id(id.toString(), PassPayload::class.simpleName)
	}

	override suspend fun fetchByFilter(filter: RestFilter): RestPage<PassPayload> {
		return SafetyApi.findPasses(filter)
	}

	override fun idOf(entity: PassPayload): Long {
		return entity.id
	}
}
