/*
 * Marks a story as viewed or clicked through the CRM API and puts the response into the story
 * store.
 */
package ru.pelvovia.kmp.client.ui.views.core

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.storyStore

import services.crm.CrmApi
import services.crm.stories.CrmStoryPayload

suspend fun markViewed(story: CrmStoryPayload) {
  val pros = di.storyStore
  // If the API call throws, put is skipped.
  pros.put(CrmApi.updateStoryMarkAsViewed(story))
}

suspend fun markClicked(story: CrmStoryPayload) {
  val pros = di.storyStore
  pros.put(CrmApi.updateStoryMarkAsClicked(story))
}
