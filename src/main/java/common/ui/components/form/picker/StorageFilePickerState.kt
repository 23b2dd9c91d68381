/*
 * Holds the state of a stored-file picker. The displayed files, missing ids, upload progress and
 * failure flag are Compose-observable, and the class also keeps a list scroll state.
 * applyStorageIds merges the displayed and missing ids, records them as a set, and passes them on
 * through setStorageIds.
 */
package common.ui.components.form.picker

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import services.storage.StorageFilePayload

@OptIn(ExperimentalUuidApi::class)
class StorageFilePickerState(
    val isSingle: Boolean,
    val uploadIsLoading: MutableState<Boolean>,
    private val setStorageIds: (List<Uuid>?) -> Unit,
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
    var appliedStorageIds: Set<Uuid>? = null

    private val uploadProgressValueDelegate = mutableStateOf(0f)
    var uploadProgressValue: Float
        get() = uploadProgressValueDelegate.value
        set(value) {
            uploadProgressValueDelegate.value = value
        }

    private val missingStorageIdsDelegate = mutableStateOf<List<Uuid>>(listOf())
    var missingStorageIds: List<Uuid>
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
}
