/*
 * One lambda class that can replay any of three composables: StorageFilePlaceholder,
 * BoxWithConstraints or SingleImagePickerBottomSheet. Each constructor stores its arguments in the
 * shared fields and sets classId. invoke then switches on classId, casts the fields back and
 * forwards the stored flags.
 */
// updateChangedFlags is internal to the runtime (compiled restart blocks call it).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common.ui.components.form

import common.ui.utilities.composableOf
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import io.github.vinceglb.filekit.PlatformFile
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.ui.components.form.picker.StorageFilePickerStyle
import services.storage.StorageFilePayload

private class StorageFilePickerRecomposer : Function2<Composer, Int, Unit> {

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
        onFilesClick: (PlatformFile) -> Unit,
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
     * Every branch forces bit 0 of the stored changed word before updateChangedFlags, so a
     * stored 0b0100 is passed in as 0b0101. The composables are called through the lambdas below,
     * which pass every argument, so defaultFlags is not needed.
     */
    override fun invoke(composer: Composer, changed: Int) = when (classId) {
        0 -> composable4(storageFilePlaceholder).invoke(
            flag,
            first as Modifier,
            second as StorageFilePickerStyle,
            third as StorageFilePayload,
            composer,
            updateChangedFlags(this.changed or 0b01),
        )

        1 -> composable4(boxWithConstraints).invoke(
            first as Modifier,
            second as Alignment,
            flag,
            third as ComposableLambdaImpl,
            composer,
            updateChangedFlags(this.changed or 0b01),
        )

        // The three callbacks are the sheet's visibility change, its remove action and its
        // result, in SingleImagePickerBottomSheet's parameter order.
        else -> composable4(singleImagePickerBottomSheet).invoke(
            flag,
            first,
            second,
            third,
            composer,
            updateChangedFlags(this.changed or 0b01),
        )
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: each branch calls its
 * composable through one of these lambdas, cast to its compiled form (the four arguments, then the
 * composer and its change flags).
 */
@Suppress("UNCHECKED_CAST")
private fun composable4(lambda: Any) = composableOf<Function6<Any?, Any?, Any?, Any?, Composer, Int, Unit>>(lambda)

private val storageFilePlaceholder: @Composable (Boolean, Modifier, StorageFilePickerStyle, StorageFilePayload) -> Unit =
    { loading, modifier, style, payload -> StorageFilePlaceholder(loading, modifier, style, payload) }

@Suppress("UNCHECKED_CAST")
private val boxWithConstraints: @Composable (Modifier, Alignment, Boolean, ComposableLambdaImpl) -> Unit =
    { modifier, alignment, propagateMinConstraints, content ->
        BoxWithConstraints(modifier, alignment, propagateMinConstraints, content as @Composable BoxWithConstraintsScope.() -> Unit)
    }

@Suppress("UNCHECKED_CAST")
private val singleImagePickerBottomSheet: @Composable (Boolean, Any?, Any?, Any?) -> Unit =
    { visible, onVisibleChange, onRemove, onResult ->
        SingleImagePickerBottomSheet(
            visible,
            onVisibleChange as (Boolean) -> Unit,
            onRemove as (() -> Unit)?,
            onResult as (PlatformFile) -> Unit,
        )
    }
