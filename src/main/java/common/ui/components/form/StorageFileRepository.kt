package common.ui.components.form

import common.network.ApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import services.storage.StorageFilePayload
import services.storage.UploadFile

/** Id файлов хранилища. */
typealias StorageFileIds = List<String>

/** Выбранные на устройстве файлы, готовые к выгрузке. */
typealias NativeFileList = List<UploadFile>

/** Загрузка и выгрузка файлов хранилища. */
interface StorageFileRepository {

    /** Выгружает файлы; progress receives the share of bytes sent, from 0 to 1. */
    @Throws(ApiError.Error404Id::class)
    suspend fun upload(
        files: NativeFileList,
        progress: MutableSharedFlow<Float>,
    ): List<StorageFilePayload>

    /** Загружает файлы по списку id. */
    suspend fun load(uuids: StorageFileIds): List<StorageFilePayload>
}
