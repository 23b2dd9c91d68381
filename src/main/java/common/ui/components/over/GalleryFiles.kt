/*
 * Sorts content types into image or video by the extension AllMimeTypes detects, and builds a
 * gallery model from storage files: newFromStorageFiles keeps only the openable ones, their links in
 * order, where the opened file sits among them, and each link's media type. (Moved out of
 * org/koin/core/instance/NoClass.kt, where R8 had merged them into koin's NoClass.)
 */
package common.ui.components.over

import common.network.ApiError
import common.support.mime.AllMimeTypes
import common.ui.components.over.GalleryInfo
import services.storage.StorageFilePayload

/**
 * Проверяет, относится ли тип содержимого к фотографии или видео.
 *
 */
fun String.canOpen(): Boolean = isImage() || isVideo()

/**
 * Проверяет, относится ли тип содержимого к фото-документу.
 *
 */
fun String.isImage(): Boolean {
    // Any detected extension other than the three listed counts as not an image.
    return when (AllMimeTypes.detectExtension(this)) {
        "jpg", "png", "heic" -> true
        else -> false
    }
}

/**
 * Проверяет, относится ли тип содержимого к видео-документу.
 *
 */
fun String.isVideo(): Boolean {
    return when (AllMimeTypes.detectExtension(this)) {
        "avi", "flv", "m4v", "mkv", "mp4", "mov", "wmv", "mpeg", "webm" -> true
        else -> false
    }
}

/**
 * Создаёт модель для галереи из списка [StorageFilePayload].
 *
 */
fun newFromStorageFiles(
    openedFileId: String,
    files: List<StorageFilePayload>
): GalleryInfo {
    // Each field filters the list again with the same predicate, so all fields share one order.
    // For example, [pdf, jpg with id a, mp4] with openedFileId a gives two links and openIndex 0.
    // openIndex is -1 if the file is missing or cannot be opened.
    return GalleryInfo(
        links = files.filter { it.contentType.canOpen() }.map { it.publicPathOrDownloadLink },
        initialLinkIndex = files.filter { it.contentType.canOpen() }
            .indexOfFirst { it.id == openedFileId },
        types = files.filter { it.contentType.canOpen() }.associateTo(LinkedHashMap()) {
            // Files sharing one link become a single map entry, and the last one wins. Links still
            // keeps every duplicate.
            it.publicPathOrDownloadLink to when {
                it.contentType.isImage() -> GalleryInfo.Type.image
                it.contentType.isVideo() -> GalleryInfo.Type.video
                else -> throw ApiError.ProgrammerError("Неизвестный тип файла")
            }
        }
    )
}
