package common.ui.components.form

import common.network.ApiError
import kotlinx.coroutines.flow.MutableSharedFlow

/** Загрузка и выгрузка файлов хранилища. */
internal interface StorageFileRepository {

    /** Выгружает файлы. */
    @Throws(ApiError.Error404Id::class)
    suspend fun upload(
        files: List<Any?>,
        progress: MutableSharedFlow<Any?>,
    ): Any?

    /** Загружает файлы по списку. */
    suspend fun load(files: List<Any?>): Any?
}
