/*
 * Holds one marketplace category decoded by kotlinx.serialization, mapping snake_case keys to
 * properties. findFilesInfo resolves the picture file ids of a category page against the storage
 * service in one call and writes a map into each category of the same page.
 */
package services.marketplace

import common.network.ApiError
import common.payloads.RestPage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import services.storage.StorageApi
import services.storage.StorageFilePayload

/**
 * Absent counts decode as zero; storageFilesMap stays mutable and maps each picture id to its
 * stored file, filled in by findFilesInfo.
 */
@Serializable
data class MarketplaceCategoryPayload(
  val id: Long,
  @SerialName("parent_id")
  val parentId: Long?,
  val translate: String,
  @SerialName("mobile_picture")
  val mobilePicture: String?,
  @SerialName("desktop_picture")
  val desktopPicture: String?,
  val products: Long = 0,
  val categories: Long = 0,
  var storageFilesMap: Map<String, StorageFilePayload> = emptyMap(),
)

/**
 * Находит файлы и отображает их.
 */
suspend fun RestPage<MarketplaceCategoryPayload>.findFilesInfo(): RestPage<MarketplaceCategoryPayload> {
    // toSet drops duplicates so each file is requested once; two categories sharing a desktop
    // picture yield one ID.
    val ids = content
        .flatMap {
            listOf(
                it.desktopPicture,
                it.mobilePicture,
            )
        }
        .filterNotNull()
        .toSet()
        .toList()

    // With no pictures at all, the storage call is skipped and the page is returned unchanged.
    if (ids.isEmpty()) {
        return this
    }

    val storageFiles = StorageApi.findInfo(ids).map

    // Categories are changed in place; any ID missing from the lookup throws Error404Id and aborts
    // the page, leaving earlier categories already updated.
    content.forEach { category ->
        category.storageFilesMap =
            listOf(
                category.desktopPicture,
                category.mobilePicture,
            )
                .filterNotNull()
                .associateWith { fileId ->
                    storageFiles[fileId] ?:
                        throw ApiError.Error404Id("Нельзя отобразить категории так как некоторые файлы ($fileId) не найдены в файловом сервисе")
                }
    }

    return this
}
