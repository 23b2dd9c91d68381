package common.ui.components.form

import androidx.compose.runtime.Composable
import common.ui.components.over.DocumentInfo
import common.ui.components.over.DocumentOpenerView
import common.ui.components.over.GalleryView
import common.ui.components.over.close
import common.ui.components.over.newFromStorageFiles
import services.storage.StorageFilePayload

/** Открытие файла в просмотрщике документов */
internal fun documentOpenerContent(file: StorageFilePayload): @Composable () -> Unit = {
    DocumentOpenerView(DocumentInfo.new(file.publicPathOrDownloadLink, file.filename, file.contentType))
}

/** Открытие файла в галерее; её кнопка закрывает оверлей, как у просмотрщика документов */
internal fun galleryContent(file: StorageFilePayload): @Composable () -> Unit = {
    GalleryView(newFromStorageFiles(file.id, listOf(file)), onBack = ::close)
}
