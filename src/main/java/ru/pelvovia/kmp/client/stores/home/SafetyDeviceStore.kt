/*
 * Serves safety devices to an EntityStore, with pages coming from SafetyApi by filter, single
 * devices fetched by id, and each device keyed by its id.
 */
package ru.pelvovia.kmp.client.stores.home

import common.network.ApiError
import common.payloads.RestFilter
import common.payloads.RestPage

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.safety.SafetyApi
import services.safety.SafetyDevicePayload

class SafetyDeviceStore(flow: MutableStateFlow<Map<Any?, SafetyDevicePayload>>) : EntityStore<SafetyDevicePayload>(flow) {
	/**
	 * Wraps the id in a one-element list for fetchByIds and takes the first match; an empty result
	 * throws Error404Id naming the id and SafetyDevicePayload.
	 */
	override suspend fun fetchById(id: Any?): SafetyDevicePayload {
		return fetchByIds(listOf(id))
			.firstOrNull() ?: throw ApiError.Error404Id(
			id.toString(),
			SafetyDevicePayload::class.simpleName
		)
	}

	override suspend fun fetchByFilter(filter: RestFilter): RestPage<SafetyDevicePayload> {
		return SafetyApi.findDevices(filter)
	}

	override fun idOf(entity: SafetyDevicePayload): Long {
		return entity.id
	}
}
