/*
 * One lambda class that can replay any of three composables: StorageFilePlaceholder,
 * BoxWithConstraints or SingleImagePickerBottomSheet. Each constructor stores its arguments in the
 * shared fields and sets classId. invoke then switches on classId, casts the fields back and
 * forwards the stored flags.
 */
package common.ui.components.form

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.ui.components.form.picker.StorageFilePickerStyle
import services.storage.StorageFilePayload

private class StorageFilePickerRecomposer : Function2<GapComposer, Int, Unit> {

    /**
     * Holds 0, 1 or 2 and is set only by the constructors. It decides how first, second and third
     * are cast in invoke.
     */
    private val classId: Int
    private val flag: Boolean
    /**
     * Untyped slots whose real type depends on classId. A constructor and its invoke branch must
     * keep the same slot order.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val changed: Int
    private val defaultFlags: Int

    constructor(
        flag: Boolean,
        modifier: Modifier,
        style: StorageFilePickerStyle,
        item: StorageFilePayload,
        changed: Int,
        defaultFlags: Int,
    ) {
        // classId 0: the slots hold modifier, style and item for StorageFilePlaceholder.
        this.flag = flag
        this.first = modifier
        this.second = style
        this.third = item
        this.changed = changed
        this.defaultFlags = defaultFlags
        classId = 0
    }

    constructor(
        modifier: Modifier,
        alignment: Alignment,
        propagateMinConstraints: Boolean,
        content: ComposableLambdaImpl,
        changed: Int,
        defaultFlags: Int,
    ) {
        // classId 1: flag carries propagateMinConstraints, and the slots hold modifier, alignment
        // and content.
        flag = propagateMinConstraints
        first = modifier
        second = alignment
        third = content
        this.changed = changed
        this.defaultFlags = defaultFlags
        classId = 1
    }

    constructor(
        showPrev: Boolean,
        onCameraClick: (Any?) -> Unit,
        onGalleryClick: () -> Unit,
        onFilesClick: (Int) -> Unit,
        changed: Int,
        defaultFlags: Int,
    ) {
        // classId 2: the three click callbacks fill the slots in camera, gallery, files order.
        flag = showPrev
        first = onCameraClick
        second = onGalleryClick
        third = onFilesClick
        this.changed = changed
        this.defaultFlags = defaultFlags
        classId = 2
    }

    /**
     * Every branch forces bit 0 of the stored changed word before Stack.updateChangedFlags, so a
     * stored 0b0100 is passed in as 0b0101.
     */
    override fun invoke(composer: GapComposer, changed: Int) = when (classId) {
        0 -> StorageFilePlaceholder(
            flag = flag,
            modifier = first as Modifier,
            style = second as StorageFilePickerStyle,
            item = third as StorageFilePayload,
            composer = composer,
            changed = Stack.updateChangedFlags(this.changed or 0b01),
            defaultFlags = defaultFlags,
        )

        1 -> BoxWithConstraints(
            modifier = first as Modifier,
            contentAlignment = second as Alignment,
            propagateMinConstraints = flag,
            content = third as ComposableLambdaImpl,
            composer = composer,
            changed = Stack.updateChangedFlags(this.changed or 0b01),
            defaultFlags = defaultFlags,
        )

        else -> SingleImagePickerBottomSheet(
            showPrev = flag,
            onCameraClick = first as (Any?) -> Unit,
            onGalleryClick = second as () -> Unit,
            onFilesClick = third as (Any?) -> Unit,
            composer = composer,
            changed = Stack.updateChangedFlags(this.changed or 0b01),
            defaultFlags = defaultFlags,
        )
    }
}
