/*
 * Performs the upload step of the picker: it sends the pending byte arrays through the current
 * upload function and merges the results into the displayed list. It then clears the pending
 * arrays and syncs storage ids before notifying a single-selection caller and scrolling.
 */
package common.ui.components.form.picker

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import services.storage.StorageFilePayload

internal suspend fun uploadStorageFiles(
	lastByteArrays: List<ByteArray>,
	uploadProgress: MutableSharedFlow<Float>,
	state: StorageFilePickerState,
	setLastByteArrays: (List<ByteArray>) -> Unit,
	isSingle: Boolean,
	scope: CoroutineScope,
	currentUploadFilesApi: MutableState<suspend (List<ByteArray>, MutableSharedFlow<Float>) -> List<StorageFilePayload>>,
	currentOnSelectSingle: MutableState<((StorageFilePayload?) -> Unit)?>,
) {
	// Reading value here uses the upload function current when the upload runs, not when it was
	// scheduled.
	val uploadedStorageFiles = currentUploadFilesApi.value(lastByteArrays, uploadProgress)
	val displayedStorageFiles = state.displayedStorageFiles
	// New and existing payloads are merged and then ordered by id; uploading b and a onto a
	// displayed c gives a, b, c.
	state.displayedStorageFiles = (uploadedStorageFiles + displayedStorageFiles).sortedBy { it.id }
	setLastByteArrays(emptyList())
	// applyStorageIds runs only after the displayed list is replaced, so it sees the merged files.
	state.applyStorageIds()
	// The first file after sorting is reported, or null if the list is empty.
	if (isSingle) currentOnSelectSingle.value?.invoke(state.displayedStorageFiles.firstOrNull())
	val updatedDisplayedStorageFiles = state.displayedStorageFiles
	if (updatedDisplayedStorageFiles.isNotEmpty()) scope.launch { state.scrollToStart() }
}
