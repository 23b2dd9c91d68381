/*
 * Shows a modal bottom sheet over a dimmed, tappable scrim, expands it when first composed, and
 * calls onDismiss only after it has animated back to Hidden. A single launched effect owns the
 * whole open and close sequence. Taps on the scrim or overlay ask for a close through shared state
 * instead of animating the sheet directly, and a sheet that reaches Hidden ends the same wait (it
 * is drawn with enabled = false, so it does not follow drags; back presses close it like a tap). A
 * second effect tracks the keyboard height, which the sheet's offset reads at layout time to lift
 * it above the keyboard.
 */
package common.ui.components.sheet

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.composables.core.BottomSheet
import com.composables.core.SheetDetent
import com.composables.core.rememberBottomSheetState

import common.ui.components.overlay.PelvoviaOverlay
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaStyles

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * How long a falling keyboard height waits before it is applied; any newer height that arrives
 * within this window cancels the pending fall.
 */
internal val ImeDipHold = 300.milliseconds

@Composable
public fun PelvoviaModalBottomSheet(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    style: PelvoviaSheetStyle = LocalPelvoviaStyles.current.sheet,
    content: @Composable () -> Unit,
) {

    // Once set, confirmDetentChange rejects every detent except Hidden, so a drag cannot reopen a
    // sheet that is already closing.
    val animateDismiss = remember {
        mutableStateOf(false)
    }
    val animationSpec = tween<Float>(durationMillis = 300)

    // Only Hidden is allowed while the sheet is not visible or is being dismissed
    val confirmDetentChange: (SheetDetent) -> Boolean = remember(visible) {
        { detent: SheetDetent ->
            detent == SheetDetent.Hidden || (visible && !animateDismiss.value)
        }
    }
    // With only these two stops, any drag settles either fully open or fully closed.
    val detents: List<SheetDetent> = listOf(SheetDetent.Hidden, SheetDetent.FullyExpanded)

    val bottomSheetState = rememberBottomSheetState(
        initialDetent = SheetDetent.Hidden,
        detents = detents,
        animationSpec = animationSpec,
        confirmDetentChange = confirmDetentChange,
    )

    // A non-null value lets the wait in the effect below finish even while the sheet still sits at
    // FullyExpanded.
    val pendingDismiss = remember { mutableStateOf<SheetDetent?>(null) }
    // Latest onDismiss without restarting the effect below
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    // Acts only on a close request (false) and only when the sheet is not already heading to
    // Hidden, so repeated taps during the close animation change nothing.
    val onStateChange: (Boolean) -> Unit = remember(bottomSheetState) {
        { isVisibleTarget: Boolean ->
            if (!isVisibleTarget && bottomSheetState.targetDetent != SheetDetent.Hidden) {
                animateDismiss.value = true
                pendingDismiss.value = SheetDetent.Hidden
            }
        }
    }
    // Runs once per sheet state. Expansion finishes first, so the Hidden that currentDetent starts
    // with cannot end the wait. The effect then waits for a close request or a drag to Hidden,
    // animates closed, clears the request, and reports dismissal last, after the sheet is gone.
    LaunchedEffect(bottomSheetState) {
        bottomSheetState.animateTo(SheetDetent.FullyExpanded)
        snapshotFlow { pendingDismiss.value ?: bottomSheetState.currentDetent }
            .first { it == SheetDetent.Hidden }
        bottomSheetState.animateTo(SheetDetent.Hidden)
        pendingDismiss.value = null
        currentOnDismiss.value()
    }


    var keyboardOpen by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val ime = WindowInsets.ime
    val imeHeightPx = remember { mutableIntStateOf(0) }
    LaunchedEffect(ime, density) {
        // collectLatest cancels a held dip when a newer height arrives; for example, 800 px
        // falling to 0 and back to 800 within 300 ms never applies the 0, so the sheet stays
        // lifted.
        snapshotFlow { ime.getBottom(density) }.distinctUntilChanged()
            .collectLatest { heightPx ->
                // A shrinking keyboard height is held briefly so short dips don't move the sheet
                if (heightPx < imeHeightPx.intValue) {
                    delay(ImeDipHold)
                }
                imeHeightPx.intValue = heightPx
                keyboardOpen = heightPx > 0
            }
    }
    val containerHeightPx = remember { mutableIntStateOf(0) }
    // The scrim fades to 0 as soon as a close starts, because it follows the target detent rather
    // than the settled one.
    val alpha = animateFloatAsState(
        if (bottomSheetState.targetDetent == SheetDetent.Hidden) 0f else 1f,
        animationSpec = tween(durationMillis = 300),
    )

    // Taps are ignored while visible is false.
    val onOverlayClick: () -> Unit = remember(visible, onStateChange) {
        { if (visible) onStateChange(false) }
    }

    PelvoviaOverlay(onDismiss = onOverlayClick) {
        Box(
            Modifier
                .fillMaxSize()
                .alpha(alpha.value)
                .background(style.scrimColor)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(visible, onStateChange) {
                        { if (visible) onStateChange(false) }
                    }
                )
        )
        // Measures the space below the top system inset, and that height caps how far the sheet
        // can be lifted.
        Box(
            Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
                .onSizeChanged { containerHeightPx.intValue = it.height }
        ) {
            // Lifts the sheet above the keyboard, at most by the container height
            val sheetOffset: Density.() -> IntOffset = remember(imeHeightPx, bottomSheetState) {
                {
                    // These values are read inside the offset lambda, so keyboard and detent
                    // changes move the sheet during layout without recomposition; with a 900 px
                    // keyboard and a 700 px container the lift is 700, giving IntOffset(0, -700),
                    // and a closing sheet drops back to 0.
                    val lift = if (bottomSheetState.targetDetent == SheetDetent.Hidden) 0
                    else minOf(imeHeightPx.intValue, containerHeightPx.intValue)
                    IntOffset(0, -lift)
                }
            }
            BottomSheet(
                bottomSheetState,
                modifier.offset(sheetOffset).widthIn(max = 640.dp).fillMaxWidth(),
                false,
                style.shape,
                style.containerColor,
            ) {
                content()
            }
        }
    }
}

/**
 * Draws a 32 by 4 dp bar with a 2 dp corner radius and 22 dp of space above and below it.
 */
@Composable
public fun DefaultDragHandle(color: Color = LocalPelvoviaColors.current.dragHandle) {
    Box(
        Modifier.padding(vertical = 22.dp)
            .size(width = 32.dp, height = 4.dp)
            .background(
                color = color,
                shape = RoundedCornerShape(size = 2.dp),
            )
    )
}
