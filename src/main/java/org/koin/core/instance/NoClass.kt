/*
 * Draws a close icon inside a tappable circle and sorts content types into image or video by the
 * extension AllMimeTypes detects. newFromStorageFiles keeps only the openable storage files and
 * builds a gallery model from them: their links in order, where the opened file sits among them,
 * and each link's media type.
 */
@file:JvmName("NoClass")

package org.koin.core.instance

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import common.network.ApiError
import common.support.mime.AllMimeTypes
import common.ui.components.over.GalleryInfo
import common.ui.utilities.extensions.drawCircleAround
import services.storage.StorageFilePayload

/**
 * Иконка закрытия, обведённая кругом цвета [color]; по нажатию вызывает [onClick].
 *
 */
@Composable
fun CloseIcon(
    modifier: Modifier,
    size: Dp = 36.dp,
    containerSize: Dp = 42.dp,
    color: Color,
    onClick: () -> Unit
) {
    Box(modifier = modifier.size(size)) {
        // The padding given to drawCircleAround is containerSize minus size; with the defaults
        // 42.dp and 36.dp that is 6.dp.
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = null,
            modifier = Modifier.size(size).drawCircleAround(
                color,
                PaddingValues(containerSize - size + 0.dp),
                onClick
            ),
            tint = Color.White
        )
    }
}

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
        openIndex = files.filter { it.contentType.canOpen() }
            .indexOfFirst { it.id == openedFileId },
        mapsLinkAndType = files.filter { it.contentType.canOpen() }.associate {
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
