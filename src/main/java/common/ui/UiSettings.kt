/*
 * Holds process-wide UI settings and hooks in one singleton. The var hooks onBadToken, shareText
 * and storageFiles start as no-op or unsupported defaults and can be reassigned.
 * isSystemBarsHidden is a flow that any screen can read or write.
 */
package common.ui

import androidx.compose.runtime.Composable
import common.ui.components.form.StorageFileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import common.ui.components.toast.ToasterState
import services.storage.StorageFilePayload
import services.storage.UploadFile

object UiSettings {
    // Эффекты

    val toast = ToasterState()
    val topBarBanner: @Composable () -> Unit = {}

    // Среда

    val connectivity = Connectivity.AlwaysOnline

    // Глобально
    var onBadToken: suspend () -> Unit = {}
    /**
     * Starts false; collectors always see the latest value, and writing the current value again
     * emits nothing.
     */
    val isSystemBarsHidden = MutableStateFlow(false)

    // Реализации зависимостей

    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val filtersStorage = KeyValueStorage.InMemory

    var shareText: (String) -> Unit = { _ -> }
    val photoStamp: suspend () -> String? = { null }
    val savePhotosToGallery: () -> Boolean = { true }
    var storageFiles: StorageFileRepository = UnsupportedStorageFileRepository
}

/** The default storageFiles until the app sets its own: files can be neither loaded nor uploaded. */
object UnsupportedStorageFileRepository : StorageFileRepository {
    override suspend fun load(uuids: List<String>): List<StorageFilePayload> =
        throw UnsupportedOperationException("Storage files are not supported: set UiSettings.storageFiles")

    override suspend fun upload(files: List<UploadFile>, progress: MutableSharedFlow<Float>): List<StorageFilePayload> =
        throw UnsupportedOperationException("Storage files are not supported: set UiSettings.storageFiles")
}
