/*
 * Renders one displayed-file row by looking up the payload at the given index and wrapping the
 * caller's item content in a box, passing it a callback that removes that payload from the shared
 * picker state.
 */
package common.ui.components.form.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import services.storage.StorageFilePayload

internal class FileItemContent(
	private val payloads: List<StorageFilePayload>,
	private val animated: Boolean,
	private val fileItemContent: @Composable (StorageFilePayload, removeItem: () -> Unit) -> Unit,
	private val state: StorageFilePickerState,
) {
	@Composable
	operator fun LazyItemScope.invoke(index: Int) {
		// The index always comes from an items count equal to payloads.size, so it stays in range.
		val payload = payloads[index]
		// animateItem is only reachable inside a LazyItemScope, which is why invoke is an
		// extension on it.
		val itemModifier = if (animated) Modifier.animateItem() else Modifier
		Box(modifier = itemModifier, contentAlignment = Alignment.TopStart) { fileItemContent(payload) { state.removeStorageFile(payload) } }
	}
}
