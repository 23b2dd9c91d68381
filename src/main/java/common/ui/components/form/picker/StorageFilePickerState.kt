/*
 * Holds the state of a stored-file picker. The displayed files, missing ids, upload progress and
 * failure flag are Compose-observable, and the class also keeps a list scroll state.
 * applyStorageIds merges the displayed and missing ids, records them as a set, and passes them on
 * through setStorageIds. The members below load, upload and remove files through
 * UiSettings.storageFiles and keep those lists in step.
 */
package common.ui.components.form.picker

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import common.ui.UiSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import services.storage.StorageFilePayload
import services.storage.UploadFile

class StorageFilePickerState(
    val isSingle: Boolean,
    val uploadIsLoading: MutableState<Boolean>,
    private val setStorageIds: (List<String>?) -> Unit,
    val onSelectSingle: (StorageFilePayload) -> Unit,
    val onDelete: (StorageFilePayload) -> Unit,
) {
    /**
     * Each plain property forwards to a backing state object, so reading it during composition
     * recomposes on change.
     */
    private val displayedStorageFilesDelegate = mutableStateOf<List<StorageFilePayload>>(listOf())
    var displayedStorageFiles: List<StorageFilePayload>
        get() = displayedStorageFilesDelegate.value
        set(value) {
            displayedStorageFilesDelegate.value = value
        }

    /**
     * This is not state-backed, so assigning it triggers no recomposition.
     */
    var appliedStorageIds: Set<String>? = null

    private val uploadProgressValueDelegate = mutableStateOf(0f)
    var uploadProgressValue: Float
        get() = uploadProgressValueDelegate.value
        set(value) {
            uploadProgressValueDelegate.value = value
        }

    private val missingStorageIdsDelegate = mutableStateOf<List<String>>(listOf())
    var missingStorageIds: List<String>
        get() = missingStorageIdsDelegate.value
        set(value) {
            missingStorageIdsDelegate.value = value
        }

    private val missingFilesFailedDelegate = mutableStateOf(false)
    var missingFilesFailed: Boolean
        get() = missingFilesFailedDelegate.value
        set(value) {
            missingFilesFailedDelegate.value = value
        }

    val scrollState = LazyListState()

    internal fun applyStorageIds() {
        // Missing ids stay part of the selection, so two displayed files and one missing id report
        // three ids.
        val ids = displayedStorageFiles.map { it.id } + missingStorageIds
        // Duplicates collapse here, but the list passed to setStorageIds keeps them.
        appliedStorageIds = ids.toSet()
        // An empty selection is reported as null
        setStorageIds(ids.takeIf { it.any() })
    }

    /** Убирает файл из выбранных и сообщает об этом через onDelete. */
    fun removeStorageFile(file: StorageFilePayload) {
        displayedStorageFiles = displayedStorageFiles - file
        applyStorageIds()
        onDelete(file)
    }

    /** Убирает id, файл которого не удалось найти. */
    fun removeMissingStorageId(id: String) {
        missingStorageIds = missingStorageIds - id
        applyStorageIds()
    }

    /** Убирает все файлы, сообщая о каждом через onRemoved. */
    fun removeAll(onRemoved: ((StorageFilePayload) -> Unit)?) {
        val removed = displayedStorageFiles
        displayedStorageFiles = emptyList()
        missingStorageIds = emptyList()
        applyStorageIds()
        removed.forEach { onRemoved?.invoke(it) }
    }

    /** Ошибку выгрузки уже показал запускающий запрос; здесь только снимается загрузка. */
    fun onUploadFailed(error: Throwable) {
        uploadIsLoading.value = false
    }

    suspend fun scrollToStart() {
        scrollState.animateScrollToItem(0)
    }

    /**
     * Loads the payloads of ids through UiSettings.storageFiles. While loading, every id is a
     * missing id, shown as a loading placeholder. Ids the storage does not return stay missing,
     * and missingFilesFailed is then set, as it is for every id when loading fails. Ids equal to
     * the ones this state reported last are not loaded again.
     */
    fun load(
        ids: List<String>?,
        launch: (suspend CoroutineScope.() -> Unit) -> Unit,
        onError: suspend (Throwable) -> Unit,
    ) {
        if (ids.orEmpty().toSet() == appliedStorageIds.orEmpty()) return
        appliedStorageIds = ids.orEmpty().toSet()
        displayedStorageFiles = emptyList()
        missingStorageIds = ids.orEmpty()
        missingFilesFailed = false
        launch {
            try {
                val files = if (ids.isNullOrEmpty()) emptyList() else UiSettings.storageFiles.load(ids)
                val loadedIds = files.map { it.id }.toSet()
                displayedStorageFiles = files
                missingStorageIds = ids.orEmpty().filter { it !in loadedIds }
                missingFilesFailed = missingStorageIds.isNotEmpty()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                missingFilesFailed = true
                onError(e)
            }
        }
    }

    private var activeUploads = 0

    /**
     * Uploads one file through UiSettings.storageFiles, showing its progress in
     * uploadProgressValue, and returns its payload, or null after handing the error to onError.
     */
    suspend fun upload(
        file: UploadFile,
        launch: (suspend CoroutineScope.() -> Unit) -> Unit,
        onError: suspend (UploadFile, Throwable) -> Unit,
    ): StorageFilePayload? {
        activeUploads++
        uploadIsLoading.value = true
        return try {
            coroutineScope {
                val progress = MutableSharedFlow<Float>(extraBufferCapacity = 1)
                val progressJob = this.launch { progress.collect { uploadProgressValue = it } }
                try {
                    UiSettings.storageFiles.upload(listOf(file), progress).firstOrNull()
                } finally {
                    progressJob.cancel()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            launch { onError(file, e) }
            null
        } finally {
            // With several files at once, loading ends with the last of them.
            if (--activeUploads == 0) {
                uploadIsLoading.value = false
                uploadProgressValue = 0f
            }
        }
    }

    /** Добавляет выгруженный файл к показанным и сообщает о нём через onSelectSingle. */
    fun onUploaded(file: StorageFilePayload) {
        displayedStorageFiles = displayedStorageFiles + file
        applyStorageIds()
        onSelectSingle(file)
    }
}
