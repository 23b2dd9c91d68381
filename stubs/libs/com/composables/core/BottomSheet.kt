// Stand-in for the unserved com.composables:core library (its bottom sheet only), written for this
// app: the members its callers use, built on Compose's own animation and drag support.
/*
 * A bottom sheet that rests on detents. The sheet is drawn at the bottom of its container and
 * shifted down by the hidden part of its height; the state animates the shown part between the
 * detents, and drags move it when the sheet is enabled, settling on the nearest detent that
 * confirmDetentChange allows.
 */
package com.composables.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * A resting height of the sheet, computed from the container and sheet heights.
 */
class SheetDetent(
    val identifier: String,
    val calculateDetentHeight: (containerHeight: Dp, sheetHeight: Dp) -> Dp,
) {
    override fun equals(other: Any?): Boolean = other is SheetDetent && other.identifier == identifier
    override fun hashCode(): Int = identifier.hashCode()
    override fun toString(): String = "SheetDetent($identifier)"

    companion object {
        val Hidden = SheetDetent("hidden") { _, _ -> 0.dp }
        val FullyExpanded = SheetDetent("fully-expanded") { _, sheetHeight -> sheetHeight }
    }
}

class BottomSheetState internal constructor(
    initialDetent: SheetDetent,
    val detents: List<SheetDetent>,
    private val animationSpec: AnimationSpec<Float>,
    private val confirmDetentChange: (SheetDetent) -> Boolean,
) {
    /** The shown height of the sheet in pixels. */
    internal val shown = Animatable(0f)
    internal var containerHeight by mutableFloatStateOf(0f)
    internal var sheetHeight by mutableFloatStateOf(0f)
    internal var density: Float = 1f

    var currentDetent: SheetDetent by mutableStateOf(initialDetent)
        private set
    var targetDetent: SheetDetent by mutableStateOf(initialDetent)
        private set

    internal fun heightOf(detent: SheetDetent): Float =
        detent.calculateDetentHeight((containerHeight / density).dp, (sheetHeight / density).dp).value * density

    /** Animates the sheet to detent; a detent that confirmDetentChange refuses is ignored. */
    suspend fun animateTo(detent: SheetDetent) {
        if (!confirmDetentChange(detent)) return
        targetDetent = detent
        shown.animateTo(heightOf(detent), animationSpec)
        currentDetent = detent
    }

    /** Puts the sheet on detent at once. */
    suspend fun jumpTo(detent: SheetDetent) {
        if (!confirmDetentChange(detent)) return
        targetDetent = detent
        shown.snapTo(heightOf(detent))
        currentDetent = detent
    }

    internal suspend fun settle() {
        // The nearest allowed detent to the shown height wins.
        val nearest = detents.filter(confirmDetentChange)
            .minByOrNull { abs(heightOf(it) - shown.value) } ?: return
        animateTo(nearest)
    }
}

@Composable
fun rememberBottomSheetState(
    initialDetent: SheetDetent,
    detents: List<SheetDetent> = listOf(SheetDetent.Hidden, SheetDetent.FullyExpanded),
    animationSpec: AnimationSpec<Float> = tween(),
    confirmDetentChange: (SheetDetent) -> Boolean = { true },
): BottomSheetState = remember {
    BottomSheetState(initialDetent, detents, animationSpec, confirmDetentChange)
}

/** The receiver of a sheet's content. */
interface BottomSheetScope : BoxScope

private class BottomSheetScopeImpl(scope: BoxScope) : BottomSheetScope, BoxScope by scope

/**
 * Draws the sheet at the bottom of the available space with shape and containerColor, shifted
 * down so that only the state's shown height is visible. While enabled, vertical drags move it.
 */
@Composable
fun BottomSheet(
    state: BottomSheetState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    containerColor: Color = Color.Unspecified,
    content: @Composable BottomSheetScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    state.density = LocalDensity.current.density
    Box(
        Modifier
            .fillMaxSize()
            .onSizeChanged { state.containerHeight = it.height.toFloat() },
        contentAlignment = Alignment.BottomCenter,
    ) {
        Box(
            modifier
                .offset { IntOffset(0, (state.sheetHeight - state.shown.value).coerceAtLeast(0f).roundToInt()) }
                .onSizeChanged {
                    val first = state.sheetHeight == 0f
                    state.sheetHeight = it.height.toFloat()
                    // Once measured, a sheet that rests on a detent follows its new height.
                    if (!state.shown.isRunning) {
                        scope.launch { state.shown.snapTo(state.heightOf(state.targetDetent)) }
                    } else if (first) {
                        scope.launch { state.animateTo(state.targetDetent) }
                    }
                }
                .draggable(
                    state = rememberDraggableState { delta ->
                        scope.launch {
                            state.shown.snapTo((state.shown.value - delta).coerceIn(0f, state.sheetHeight))
                        }
                    },
                    orientation = Orientation.Vertical,
                    enabled = enabled,
                    onDragStopped = { state.settle() },
                )
                .clip(shape)
                .background(containerColor, shape),
        ) {
            BottomSheetScopeImpl(this).content()
        }
    }
}
