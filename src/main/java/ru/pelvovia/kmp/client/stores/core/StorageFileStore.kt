/*
 * Descriptions of stored files (name, size, content type, links) keyed by file id and fetched in
 * one call for a list of ids through StorageApi.findInfo.
 */
package ru.pelvovia.kmp.client.stores.core

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelvovia.kmp.client.stores.EntityStore
import services.storage.StorageApi
import services.storage.StorageFilePayload

class StorageFileStore(flow: MutableStateFlow<Map<Any?, StorageFilePayload>>) : EntityStore<StorageFilePayload>(flow) {

    override fun idOf(entity: StorageFilePayload): String = entity.id

    override suspend fun fetchByIds(ids: List<Any?>): List<StorageFilePayload> =
        StorageApi.findInfo(ids.map { it as String }).map.values.toList()
}
