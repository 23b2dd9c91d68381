/*
 * Per-store strategies for loading related entities by id into a shared loaded map: by ids, by
 * full list reload, or by a filtered page.
 */
package ru.pelvovia.kmp.client.stores

import ru.pelvovia.kmp.client.stores.chat.ChatNamespaceStore
import ru.pelvovia.kmp.client.stores.core.ProfileStore

internal suspend fun EntityStore<*>.relationForEntityStore(ids: List<Any?>, loaded: Map<String, Any>) {
  loadByIds(ids, deep = loaded)
}

/**
 * With an empty ids list the check passes, so nothing is loaded.
 */
internal suspend fun ChatNamespaceStore.relationForChatNamespaceStore(ids: List<Any?>, loaded: Map<String, Any>) {
  // The whole list is reloaded only when some id is not cached yet
  if (ids.all { get(it) != null }) return
  loadList(loaded) { fetchAll() }
}

internal suspend fun ProfileStore.relationForProfileStore(ids: List<Any?>, loaded: Map<String, Any>) {
  val filter = idsFilter(ids)
  loadList(loaded) { loadPage(filter) }
}
