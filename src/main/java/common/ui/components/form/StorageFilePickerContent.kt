/*
 * Replays a StorageFilePicker call with every argument captured at construction, so the same
 * picker can be composed again from a plain two-argument composable lambda.
 */
package common.ui.components.form

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.ui.Modifier

/**
 * changed and changed1 hold the flag words of the captured call, and defaultFlags is forwarded as
 * it is.
 */
private class StorageFilePickerContent(
    private val selection: MutableState<Any?>,
    private val files: List<*>,
    private val onFileClick: (Any?) -> Unit,
    private val onFileRemove: (Any?) -> Unit,
    private val showHeader: Boolean,
    private val showBottomBar: Boolean,
    private val multiple: Boolean,
    private val readOnly: Boolean,
    private val showPreview: Boolean,
    private val elevation: Float,
    private val sheetVisible: MutableState<Any?>,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
    private val defaultFlags: Int,
) : Function2<GapComposer, Int, Unit> {

    /**
     * The flags are rebuilt from the captured words. this.changed gets bit 0 forced on, so 0b0110
     * becomes 0b0111, and then both words go through Stack.updateChangedFlags.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        StorageFilePicker(
            selection = selection,
            files = files,
            onFileClick = onFileClick,
            onFileRemove = onFileRemove,
            showHeader = showHeader,
            showBottomBar = showBottomBar,
            multiple = multiple,
            readOnly = readOnly,
            showPreview = showPreview,
            elevation = elevation,
            sheetVisible = sheetVisible,
            enabled = enabled,
            modifier = modifier,
            composer = composer,
            changed = Stack.updateChangedFlags(this.changed or 0b01),
            changed1 = Stack.updateChangedFlags(changed1),
            defaultFlags = defaultFlags,
        )
    }
}
