/*
 * Renders a placeholder row for a storage id that has no payload, offering a removal callback only
 * when missing rows are clickable.
 */
package common.ui.components.form.picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import common.ui.components.form.MissingFilePlaceholder

internal class MissingFileItemContent(
	private val missingIds: List<String>,
	private val style: StorageFilePickerStyle,
	private val state: StorageFilePickerState,
	private val isMissingClickable: Boolean,
) {
	@Composable
	operator fun LazyItemScope.invoke(index: Int) {
		val id = missingIds[index]
		val removeItem = { state.removeMissingStorageId(id) }
		// The second argument stays true until the state reports that loading the missing files
		// failed.
		MissingFilePlaceholder(style, !state.missingFilesFailed, if (isMissingClickable) removeItem else null)
	}
}
