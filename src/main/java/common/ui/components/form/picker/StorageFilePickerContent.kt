/*
 * Builds the picker's lazy list by reading the shared picker state each time it is invoked and
 * handing every row index to a per-row renderer. The displayed payloads and missing ids are
 * captured once per invocation, so each renderer indexes the same lists that sized its items.
 */
package common.ui.components.form.picker

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import services.storage.StorageFilePayload

// Lazy list content: the displayed files first, then placeholders for the missing storage ids.
internal class StorageFilePickerContent(
	private val state: StorageFilePickerState,
	private val animated: Boolean,
	private val fileItemContent: @Composable (StorageFilePayload, removeItem: () -> Unit) -> Unit,
	private val style: StorageFilePickerStyle,
	private val isMissingClickable: Boolean,
) : (LazyListScope) -> Unit {
	override fun invoke(scope: LazyListScope) = scope.run {
		val payloads = state.displayedStorageFiles
		val fileItem = FileItemContent(payloads, animated, fileItemContent, state)
		// Rows are keyed by payload id so they keep their identity across re-sorting and removal;
		// ids must be unique because lazy lists reject duplicate keys.
		items(payloads.size, key = { index -> payloads[index].id }) { index -> with(fileItem) { invoke(index) } }
		val missingStorageIds = state.missingStorageIds
		val missingItem = MissingFileItemContent(missingStorageIds, style, state, isMissingClickable)
		// Missing rows are keyed by the raw id string, so a missing id equal to a displayed
		// payload's id would clash with that row's key.
		items(missingStorageIds.size, key = { index -> missingStorageIds[index] }) { index -> with(missingItem) { invoke(index) } }
	}
}
