/*
 * Replays a StorageFilePicker call with every argument captured at construction, so the same
 * picker can be composed again from a plain two-argument composable lambda.
 */
// updateChangedFlags is internal to the runtime (compiled restart blocks call it).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common.ui.components.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import services.storage.StorageFilePayload
import services.storage.UploadFile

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
) : Function2<Composer, Int, Unit> {

    /**
     * The flags are rebuilt from the captured words. this.changed gets bit 0 forced on, so 0b0110
     * becomes 0b0111, and then both words go through updateChangedFlags. The captured values
     * are StorageFilePicker's arguments in order, so defaultFlags is not needed by the lambda.
     */
    override fun invoke(composer: Composer, changed: Int) {
        storageFilePicker(
            selection,
            files,
            onFileClick,
            onFileRemove,
            showHeader,
            showBottomBar,
            multiple,
            readOnly,
            showPreview,
            elevation,
            sheetVisible,
            enabled,
            modifier,
            composer,
            updateChangedFlags(this.changed or 0b01),
            updateChangedFlags(changed1),
        )
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: StorageFilePicker is called
 * through this lambda, cast to its compiled form (the arguments, then the composer and its two
 * change-flag words). The captured slots map onto StorageFilePicker's parameters by position:
 * loading state, ids, ids callback, upload callback, then multiple, editable, compact, removable,
 * imagesOnly, the item size, the picked-files state and showFileInfo.
 */
@Suppress("UNCHECKED_CAST")
private val storageFilePicker = (@Composable { isLoading: MutableState<Any?>, ids: List<*>, onIdsChange: (Any?) -> Unit,
        onUploaded: (Any?) -> Unit, multiple: Boolean, editable: Boolean, compact: Boolean, removable: Boolean,
        imagesOnly: Boolean, itemSize: Float, pickedFiles: MutableState<Any?>, showFileInfo: Boolean, modifier: Modifier ->
    StorageFilePicker(
        isLoading as MutableState<Boolean>,
        ids as List<String>,
        onIdsChange,
        onUploaded,
        multiple = multiple,
        editable = editable,
        compact = compact,
        removable = removable,
        imagesOnly = imagesOnly,
        itemSize = Dp(itemSize),
        pickedFilesState = pickedFiles as MutableState<List<UploadFile>>,
        showFileInfo = showFileInfo,
        modifier = modifier,
    )
} as Any) as Function16<MutableState<Any?>, List<*>, (Any?) -> Unit, (Any?) -> Unit, Boolean, Boolean, Boolean, Boolean,
    Boolean, Float, MutableState<Any?>, Boolean, Modifier, Composer, Int, Int, Unit>
