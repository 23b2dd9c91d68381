/*
 * Backs an EntityStore with CRM stories, all loaded from CrmApi in one call without a filter or
 * paging.
 */
package ru.pelvovia.kmp.client.stores.home

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.stores.EntityStore

import services.crm.CrmApi
import services.crm.stories.CrmStoryPayload

class StoryStore(flow: MutableStateFlow<Map<Any?, CrmStoryPayload>>) : EntityStore<CrmStoryPayload>(flow) {
	override suspend fun fetchAll(): List<CrmStoryPayload> {
		return CrmApi.findStories()
	}

	/**
	 * Each story is keyed by its id.
	 */
	override fun idOf(entity: CrmStoryPayload): Long {
		return entity.id
	}
}
