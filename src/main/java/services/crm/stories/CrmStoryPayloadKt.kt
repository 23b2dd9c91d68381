/*
 * Resolves the storage file IDs of stories (covers and slides) against the storage service.
 * findFilesInfo collects the distinct IDs, fetches them in one call and writes a map into each
 * story of the same list.
 */
package services.crm.stories

import common.network.ApiError
import services.storage.StorageApi

/**
 * Находит файлы историй и отображает их.
 */
suspend fun findFilesInfo(stories: List<CrmStoryPayload>): List<CrmStoryPayload> {
    // toSet drops duplicates so each file is requested once.
    val ids = stories
        .flatMap { listOf(it.cover) + it.slides }
        .toSet()
        .toList()

    // With no files at all, the storage call is skipped and the list is returned unchanged.
    if (ids.isEmpty()) {
        return stories
    }

    val storageFiles = StorageApi.findInfo(ids).map

    // Stories are changed in place; any ID missing from the lookup throws Error404Id.
    stories.forEach { story ->
        story.storageFilesMap =
            (listOf(story.cover) + story.slides)
                .associateWith { fileId ->
                    storageFiles[fileId] ?:
                        throw ApiError.Error404Id("Нельзя отобразить истории так как некоторые файлы ($fileId) не найдены в файловом сервисе")
                }
    }

    return stories
}
