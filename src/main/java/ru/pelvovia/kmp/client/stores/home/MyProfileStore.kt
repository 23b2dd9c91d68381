/*
 * Backs an EntityStore with the user's CRM profiles, all loaded from CrmApi in one call.
 */
package ru.pelvovia.kmp.client.stores.home

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.crm.CrmApi
import services.crm.profiles.CrmProfilePayload

class MyProfileStore(flow: MutableStateFlow<Map<Any?, CrmProfilePayload>>) : EntityStore<CrmProfilePayload>(flow) {
	override suspend fun fetchAll(): List<CrmProfilePayload> {
		return CrmApi.findAllMyProfiles()
	}

	/**
	 * Each profile is keyed in the store by its own id field.
	 */
	override fun idOf(entity: CrmProfilePayload): Long {
		return entity.id
	}
}
