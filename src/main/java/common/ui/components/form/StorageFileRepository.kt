package common.ui.components.form

import common.network.ApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import services.storage.StorageFilePayload
import services.storage.UploadFile

/** Загрузка и выгрузка файлов хранилища. */
interface StorageFileRepository {

    /** Выгружает файлы; progress receives the share of bytes sent, from 0 to 1. */
    @Throws(ApiError.Error404Id::class)
    suspend fun upload(
        files: List<UploadFile>,
        progress: MutableSharedFlow<Float>,
    ): List<StorageFilePayload>

    /** Загружает файлы по списку id. */
    suspend fun load(uuids: List<String>): List<StorageFilePayload>
}
