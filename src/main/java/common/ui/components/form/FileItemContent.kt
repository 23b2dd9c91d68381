/*
 * Renders one storage file item through StorageFilePickerDefaults.FileItem, using the picker
 * state's displayed files and the selected and clickable settings captured at construction.
 */
package common.ui.components.form

import androidx.compose.runtime.GapComposer
import common.ui.components.form.picker.StorageFilePickerState
import services.storage.StorageFilePayload

private class FileItemContent(
    private val state: StorageFilePickerState,
    private val selected: Boolean,
    private val clickable: Boolean,
) : Function4<StorageFilePayload, () -> Unit, GapComposer, Int, Unit> {

    override fun invoke(
        item: StorageFilePayload,
        onClick: () -> Unit,
        composer: GapComposer,
        changed: Int,
    ) {
        // The click handler is passed only when clickable is true. The flags keep bits 1 to 3 of
        // changed (mask 14) and add 0x30000, so changed 0b0111 becomes 0x30006.
        StorageFilePickerDefaults.FileItem(
            item = item,
            displayedStorageFiles = state.displayedStorageFiles,
            selected = selected,
            onClick = if (clickable) onClick else null,
            actions = null,
            composer = composer,
            changed = 0x30000 or (changed and 14),
        )
    }
}
