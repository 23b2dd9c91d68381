/*
 * Composable body for the picker's bottom sheet. It marks whether visible and its callback
 * changed, then calls StorageFilePickerDefaults.BottomSheet or skips the group.
 */
package common.ui.components.form

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState

private class BottomSheetContent(
    private val visible: Boolean,
    private val state: MutableState<Any?>,
) : Function4<Boolean, (Boolean) -> Unit, GapComposer, Int, Unit> {

    override fun invoke(
        visible: Boolean,
        onVisibleChange: (Boolean) -> Unit,
        composer: GapComposer,
        changed: Int,
    ) {
        var flags = changed
        if (changed and 0b0110 == 0) flags = flags or when {
            composer.changed(visible) -> 0b0100
            else -> 0b0010
        }
        if (changed and 0b00110000 == 0) flags = flags or when {
            composer.changedInstance(onVisibleChange) -> 0b00100000
            else -> 0b00010000
        }

        // False only when bit 0 is clear and bits 1, 4 and 7 are all set.
        if (composer.shouldExecute(flags and 0b01, flags and 0b010010011 != 0b010010010)) {
            // The field visible, not the parameter of the same name, feeds displayedStorageFiles.
            // sheetState gets component2 of the held MutableState, which is its setter.
            StorageFilePickerDefaults.BottomSheet(
                visible = visible,
                onVisibleChange = onVisibleChange,
                displayedStorageFiles = this.visible,
                sheetState = state.component2(),
                composer = composer,
                changed = 0b110000000000000 or
                    (flags and 0b01110) or
                    (flags and 0b01110000),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
