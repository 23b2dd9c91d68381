/*
 * Routes one-argument callbacks by classId. Each branch casts its argument to the type its caller
 * sends. It then either stores that value, or one derived from it, in the shared state, or reads a
 * callback or flag out of the state and applies it to the argument. One instance holds one state
 * and one classId, so the state must hold what that branch casts to, or a ClassCastException
 * follows. Every branch except 4 also requires a non-null state, and all branches return Unit
 * except 2.
 */
package common.ui.components.form

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.unit.IntSize
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.ChatContentItemsLambda4
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.ChatLambda12
import services.storage.StorageFilePayload

/**
 * Single-argument state callbacks; [classId] selects which one runs.
 */
class SearchLambda0(
    val state: MutableState<Any?>?,
    val classId: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            // Branches 0, 11, 12, 13 and 20 all store the Boolean argument unchanged; a null or
            // non-Boolean argument throws at the cast.
            0 -> {
                val newFocused = p1 as Boolean
                state!!.value = newFocused
                return Unit
            }
            1 -> {
                val currentHeight = p1 as Float
                // Here the state holds a callback rather than data: branch 1 calls it with the
                // height and drops its result.
                val onLayoutHeightChanged = state!!.value as (Float) -> Any?
                onLayoutHeightChanged(currentHeight)
                return Unit
            }
            // Unlike branch 1, the callback's result is returned, converted through Number, so an
            // Int or Double result still comes back as a Float; a non-numeric result throws.
            2 -> {
                val currentHeight = p1 as Float
                val onLayoutHeightChanged = state!!.value as (Float) -> Any?
                return (onLayoutHeightChanged(currentHeight) as Number).toFloat()
            }
            3 -> {
                val textSubstitutionValue = p1 as TextAnnotatedStringNode.TextSubstitutionValue
                val newText = if (textSubstitutionValue.isShowingSubstitution) {
                    textSubstitutionValue.substitution
                } else {
                    textSubstitutionValue.original
                }
                state!!.value = newText
                return Unit
            }
            4 -> {
                // This is the only branch that tolerates a null state, in which case the list is
                // dropped; a null list is stored as null.
                val updatedMessages = p1 as List<*>?
                if (state != null) {
                    state.value = updatedMessages
                }
                return Unit
            }
            5 -> {
                val offset = p1 as Offset?
                val onFormPositionChanged = state!!.value as (Offset?) -> Any?
                onFormPositionChanged(offset)
                return Unit
            }
            6 -> {
                // Branches 6 to 9 behave identically, storing the latest coordinates with null
                // allowed.
                val coordinates = p1 as LayoutCoordinates?
                state!!.value = coordinates
                return Unit
            }
            7 -> {
                val coordinates = p1 as LayoutCoordinates?
                state!!.value = coordinates
                return Unit
            }
            8 -> {
                val coordinates = p1 as LayoutCoordinates?
                state!!.value = coordinates
                return Unit
            }
            9 -> {
                val coordinates = p1 as LayoutCoordinates?
                state!!.value = coordinates
                return Unit
            }
            10 -> {
                val coordinates = p1 as LayoutCoordinates
                // Maps the node's local origin to the screen, so the state holds its top-left
                // corner in screen pixels; unlike branches 6 to 9, null coordinates throw at the
                // cast.
                val newPositionInScreen = coordinates.localToScreen(Offset.Zero)
                state!!.value = newPositionInScreen
                return Unit
            }
            11 -> {
                val captured = p1 as Boolean
                state!!.value = captured
                return Unit
            }
            12 -> {
                val isHeaderVisible = p1 as Boolean
                state!!.value = isHeaderVisible
                return Unit
            }
            13 -> {
                val isTakePhoto = p1 as Boolean
                state!!.value = isTakePhoto
                return Unit
            }
            14 -> {
                val newOpenedUrl = p1 as String
                state!!.value = newOpenedUrl
                return Unit
            }
            15 -> {
                val focusProperties = p1 as FocusProperties
                // This reads the state rather than writing it: the stored Boolean becomes the
                // element's canFocus property.
                val newCanFocus = state!!.value as Boolean
                focusProperties.canFocus = newCanFocus
                return Unit
            }
            16 -> {
                // The stored picker callback may be null, in which case the files are ignored, but
                // the state holder itself must not be null. Branches 17 and 18 follow the same
                // pattern, except that 18 rejects a null file at the cast.
                val files = p1 as List<*>?
                val onImagePicked = state!!.value as ((List<*>?) -> Any?)?
                onImagePicked?.invoke(files)
                return Unit
            }
            17 -> {
                val file = p1 as StorageFilePayload?
                val onVideoPicked = state!!.value as ((StorageFilePayload?) -> Any?)?
                onVideoPicked?.invoke(file)
                return Unit
            }
            18 -> {
                val file = p1 as StorageFilePayload
                val onAudioRecorded = state!!.value as ((StorageFilePayload) -> Any?)?
                onAudioRecorded?.invoke(file)
                return Unit
            }
            19 -> {
                val size = p1 as IntSize
                state!!.value = size
                return Unit
            }
            20 -> {
                val isPressed = p1 as Boolean
                state!!.value = isPressed
                return Unit
            }
            21 -> {
                val imageBitmap = p1 as AndroidImageBitmap?
                val cameraConfiguration = common.ui.components.over.cameraConfiguration
                state!!.value = imageBitmap
                return Unit
            }
            22 -> {
                val it = p1 as IntSize
                state!!.value = it
                return Unit
            }
            23 -> {
                val it = p1 as IntSize
                state!!.value = it
                return Unit
            }
            24 -> {
                val focus = p1 as FocusStateImpl
                // hasFocus is also true when a child is focused, unlike the isFocused check in
                // branch 28.
                val hasFocused = focus.hasFocus
                state!!.value = hasFocused
                return Unit
            }
            25 -> {
                val coordinates = p1 as LayoutCoordinates
                val root = coordinates.findRootCoordinates()
                // Passing true clips the box to the bounds of the ancestors, so a node partly
                // scrolled out of its parent yields only its visible part, in root coordinates.
                val boundsInRoot = root.localBoundingBoxOf(coordinates, true)
                state!!.value = boundsInRoot
                return Unit
            }
            26 -> {
                val payload = p1 as String
                // Accepts a number that may be wrapped in double quotes: a quoted 240.5 is trimmed
                // to 240.5 and stored, while 0, -3 or abc leave the state unchanged.
                val strippedPayload = payload.trim('"')
                val height = strippedPayload.toFloatOrNull()
                if (height != null) {
                    val validatedHeight = height.takeIf { it > 0f }
                    if (validatedHeight != null) {
                        val knownHeights = common.ui.components.web.knownHeights
                        state!!.value = validatedHeight
                    }
                }
                return Unit
            }
            27 -> {
                val it = p1 as Boolean
                // Counts false events in the stored Int: each false raises it by one, so 2 becomes
                // 3, while true changes nothing.
                if (!it) {
                    state!!.value = (state.value as Number).toInt() + 1
                }
                return Unit
            }
            28 -> {
                val focusState = p1 as FocusStateImpl
                // Clears the state only when this node itself becomes focused; focus moving to a
                // child or away leaves it as it was.
                if (focusState.isFocused) {
                    state!!.value = null
                }
                return Unit
            }
            else -> {
                // Every other classId fills lazy list content with one item per element of the
                // stored list. The key, content type and item content are all built over that same
                // list. The state must hold a non-null List.
                val listImpl = p1 as LazyListIntervalContent
                val items = state!!.value as List<*>
                val keyFactory = ChatLambda12(0)
                val size = items.size
                val keySelector = `Latch$await$2$2`(20, keyFactory, items)
                val typeSelector = IntPickerItemsIndexedLambda1(6, items)
                val itemContent = ChatContentItemsLambda4(0, items)
                listImpl.items(size, ComposableLambdaImpl(802480018, true, itemContent), keySelector, typeSelector)
                return Unit
            }
        }
    }
}
