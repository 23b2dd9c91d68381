/*
 * Starts an upload for the selected byte arrays and does nothing when they are null or empty. For
 * a single-file picker it first clears the displayed files and missing ids, so the new upload
 * replaces them. It then hands the upload to the current launcher together with an error callback
 * and a progress reset.
 */
package common.ui.components.form.picker

import androidx.compose.runtime.MutableState
import common.ui.components.form.StorageFilePickerLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import services.storage.StorageFilePayload

internal fun startStorageFileUpload(
	lastByteArrays: List<ByteArray>?,
	isSingle: Boolean,
	state: StorageFilePickerState,
	currentRequestLauncher: MutableState<StorageFilePickerLauncher>,
	uploadProgress: MutableSharedFlow<Float>,
	setLastByteArrays: (List<ByteArray>) -> Unit,
	scope: CoroutineScope,
	currentUploadFilesApi: MutableState<suspend (List<ByteArray>, MutableSharedFlow<Float>) -> List<StorageFilePayload>>,
	currentOnSelectSingle: MutableState<((StorageFilePayload?) -> Unit)?>,
) {
	if (!lastByteArrays.isNullOrEmpty()) {
		// A single-file picker replaces whatever was shown before.
		if (isSingle) {
			state.displayedStorageFiles = emptyList()
			state.missingStorageIds = emptyList()
		}
		// The launcher is read once here, so changing it later only affects the next upload.
		val requestLauncher = currentRequestLauncher.value
		// Upload failures are passed to the picker state rather than thrown to the caller.
		val callback = { error: Throwable -> state.onUploadFailed(error) }
		val resetProgress: suspend () -> Unit = { uploadProgress.emit(0f) }
		// The upload runs inside the launcher, which also receives the failure handler and the
		// progress reset.
		requestLauncher.launch(callback, resetProgress) {
			uploadStorageFiles(lastByteArrays, uploadProgress, state, setLastByteArrays, isSingle, scope, currentUploadFilesApi, currentOnSelectSingle)
		}
	}
}
