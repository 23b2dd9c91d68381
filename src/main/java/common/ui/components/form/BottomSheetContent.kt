/*
 * Composable body for the picker's bottom sheet. It marks whether visible and its callback
 * changed, then calls StorageFilePickerDefaults.BottomSheet or skips the group.
 */
// shouldExecute is internal Compose API (compiled composable bodies call it).
@file:OptIn(InternalComposeApi::class)

package common.ui.components.form

import common.ui.utilities.composableOf
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

private class BottomSheetContent(
    private val visible: Boolean,
    private val state: MutableState<Any?>,
) : Function4<Boolean, (Boolean) -> Unit, Composer, Int, Unit> {

    override fun invoke(
        visible: Boolean,
        onVisibleChange: (Boolean) -> Unit,
        composer: Composer,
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
        if (composer.shouldExecute(flags and 0b010010011 != 0b010010010, flags and 0b01)) {
            // The field visible, not the parameter of the same name, picks the single-image sheet.
            // onFileChanged gets component2 of the held MutableState, which is its setter.
            composable4(bottomSheet).invoke(
                visible,
                onVisibleChange,
                this.visible,
                state.component2(),
                composer,
                (flags and 0b01110) or
                    (flags and 0b01110000),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: BottomSheet is called
 * through this lambda, cast to its compiled form (the arguments, then the composer and its change
 * flags).
 */
@Suppress("UNCHECKED_CAST")
private fun composable4(lambda: Any) =
    composableOf<Function6<Boolean, (Boolean) -> Unit, Boolean, (NativeFileList) -> Unit, Composer, Int, Unit>>(lambda)

private val bottomSheet: @Composable (Boolean, (Boolean) -> Unit, Boolean, (NativeFileList) -> Unit) -> Unit =
    { isOpened, setOpened, isSingleImage, onFileChanged ->
        StorageFilePickerDefaults.BottomSheet(isOpened, setOpened, isSingleImage, onFileChanged)
    }
