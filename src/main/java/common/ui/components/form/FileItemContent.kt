/*
 * Renders one storage file item through StorageFilePickerDefaults.FileItem, using the picker
 * state's displayed files and the selected and clickable settings captured at construction.
 */
package common.ui.components.form

import common.ui.utilities.composableOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import common.ui.components.form.picker.StorageFilePickerState
import services.storage.StorageFilePayload

private class FileItemContent(
    private val state: StorageFilePickerState,
    private val selected: Boolean,
    private val clickable: Boolean,
) : Function4<StorageFilePayload, () -> Unit, Composer, Int, Unit> {

    override fun invoke(
        item: StorageFilePayload,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // The click handler is passed only when clickable is true; otherwise the remove action
        // does nothing. The flags keep bits 1 to 3 of changed (mask 14), so changed 0b0111 becomes
        // 0b0110.
        composable4(fileItem).invoke(
            item,
            state.displayedStorageFiles,
            selected,
            if (clickable) onClick else ({}),
            composer,
            changed and 14,
        )
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: FileItem is called through
 * this lambda, cast to its compiled form (the arguments, then the composer and its change flags).
 */
@Suppress("UNCHECKED_CAST")
private fun composable4(lambda: Any) =
    composableOf<Function6<StorageFilePayload, List<StorageFilePayload>, Boolean, () -> Unit, Composer, Int, Unit>>(lambda)

private val fileItem: @Composable (StorageFilePayload, List<StorageFilePayload>, Boolean, () -> Unit) -> Unit =
    { file, files, isEnabled, onRemove -> StorageFilePickerDefaults.FileItem(file, files, isEnabled, onRemove) }
