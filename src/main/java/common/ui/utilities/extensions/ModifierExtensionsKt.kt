/*
 * Supplies Compose Modifier helpers for fixed dp paddings, scrolling, circle and card backgrounds,
 * focus handling and two custom layouts, plus a CameraX provider initializer. Most helpers only
 * chain standard modifiers, so the order inside each chain decides what gets clipped, drawn,
 * padded or scrolled. circleLayout measures its content and hands positioning to
 * PlacementCentering, while extendSize measures its child under widened constraints.
 * (R8 had merged CameraX's ProcessCameraProvider.getInstance into this class; that library code
 * stays in camera-lifecycle. Two backing fields of a MeterSuccessfullySend icon, whose getter no
 * file holds and which nothing read, were dropped with it.)
 */
package common.ui.utilities.extensions


import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp


import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.pelvoviaDimen
import common.ui.theme.pelvoviaShape

import kotlin.math.max


@Composable
fun Modifier.defaultTopPadding(): Modifier {
    pelvoviaDimen
    return padding(top = 20.dp)
}

@Composable
fun Modifier.mediumTopPadding(): Modifier {
    pelvoviaDimen
    return padding(top = 15.dp)
}

@Composable
fun Modifier.largeTopPadding(): Modifier {
    pelvoviaDimen
    return padding(top = 35.dp)
}

@Composable
fun Modifier.largestTopPadding(): Modifier {
    pelvoviaDimen
    return padding(top = 40.dp)
}

@Composable
fun Modifier.bigTopPadding(): Modifier {
    pelvoviaDimen
    return padding(top = 25.dp)
}

@Composable
fun Modifier.littleTopPadding(): Modifier {
    pelvoviaDimen
    return padding(top = 5.dp)
}

@Composable
fun Modifier.smallTopPadding(): Modifier {
    pelvoviaDimen
    return padding(top = 10.dp)
}

@Composable
fun Modifier.defaultHorizontalPadding(): Modifier {
    pelvoviaDimen
    return padding(horizontal = 20.dp)
}

@Composable
fun Modifier.smallHorizontalPadding(): Modifier {
    pelvoviaDimen
    return padding(horizontal = 10.dp)
}

/**
 * Padding comes before verticalScroll, so the 20dp start, end and top spacing stays outside the
 * scrolling area and does not scroll away.
 */
@Composable
fun bottomSheetPage(): Modifier {
    return Modifier
        .defaultHorizontalPadding()
        .defaultTopPadding()
        .verticalScroll(rememberScrollState())
}

/**
 * A page that scrolls with scrollState; like bottomSheetPage, the side padding stays outside the
 * scrolling area.
 */
@Composable
fun defaultScrollablePage(scrollState: ScrollState = rememberScrollState()): Modifier {
    return Modifier
        .defaultHorizontalPadding()
        .verticalScroll(scrollState)
}

@Composable
fun Modifier.defaultVerticalPadding(): Modifier {
    pelvoviaDimen
    return padding(vertical = 20.dp)
}

@Composable
fun Modifier.mediumVerticalPadding(): Modifier {
    pelvoviaDimen
    return padding(vertical = 15.dp)
}

@Composable
fun Modifier.smallVerticalPadding(): Modifier {
    pelvoviaDimen
    return padding(vertical = 10.dp)
}

@Composable
fun Modifier.littleVerticalPadding(): Modifier {
    pelvoviaDimen
    return padding(vertical = 5.dp)
}

/**
 * Gives 20dp on all four sides; defaultCard falls back to this when it gets no padding.
 */
@Composable
fun Modifier.defaultPadding(): Modifier {
    return defaultVerticalPadding()
        .defaultHorizontalPadding()
}

@Composable
fun Modifier.smallPadding(): Modifier {
    return smallVerticalPadding()
        .smallHorizontalPadding()
}

/**
 * Gives 5dp on every side: 5dp vertical from littleVerticalPadding, then 5dp horizontal.
 */
@Composable
fun Modifier.littlePadding(): Modifier {
    val vertical = littleVerticalPadding()
    pelvoviaDimen
    return vertical.padding(horizontal = 5.dp)
}

@Composable
fun scrollable(state: ScrollState = rememberScrollState()) = Modifier.verticalScroll(state)

/**
 * navigationBarsPadding sits after verticalScroll, so the inset is added inside the scrolled
 * content and the last item can scroll clear of the navigation bar.
 */
@Composable
fun Modifier.scrollableAndInsets(state: ScrollState = rememberScrollState()) =
    verticalScroll(state)
        .navigationBarsPadding()

/**
 * The clip runs first so the background and click ripple take the circle shape. The padding comes
 * last, so it sits inside the circle and inside the click area. With no onClick, taps are still
 * consumed.
 */
@Composable
fun Modifier.drawCircleAround(
    backgroundColor: Color,
    paddingWithinCircle: PaddingValues,
    onClick: (() -> Unit)?,
): Modifier =
    clip(pelvoviaShape.circle)
        .background(backgroundColor)
        .let { modifier ->
            if (onClick != null) modifier.clickable { onClick() } else modifier.suppressClickOnUnderlyingLayer()
        }
        .padding(paddingWithinCircle)

// Avoid calling onClick behind "drawCircleAround" circle
@Composable
fun Modifier.suppressClickOnUnderlyingLayer() =
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = {},
    )

/**
 * hasFocus is also true when a descendant holds focus, so focusing any child field clears the
 * error value to null.
 */
@Composable
fun <T> Modifier.clearErrorTipOnFocus(state: MutableState<T?>) =
    onFocusEvent { focusState ->
        if (focusState.hasFocus) state.value = null
    }

@Composable
fun Modifier.clearFocusOnTap(): Modifier {
    val focusManager = LocalFocusManager.current
    // Keying pointerInput on focusManager restarts tap detection if a different focus manager is
    // provided.
    return pointerInput(focusManager) {
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
}

@Composable
fun Modifier.smallEndPadding(): Modifier {
    pelvoviaDimen
    return padding(end = 10.dp)
}

/**
 * Builds on a fresh Modifier rather than extending a receiver, so callers chain further modifiers
 * onto the result.
 */
@Composable
fun defaultStartPadding(): Modifier {
    pelvoviaDimen
    return Modifier.padding(start = 20.dp)
}

@Composable
fun mediumStartPadding(): Modifier {
    pelvoviaDimen
    return Modifier.padding(start = 15.dp)
}

@Composable
fun Modifier.smallStartPadding(): Modifier {
    pelvoviaDimen
    return padding(start = 10.dp)
}

@Composable
fun Modifier.littleStartPadding(): Modifier {
    pelvoviaDimen
    return padding(start = 5.dp)
}

@Composable
fun Modifier.smallBottomPadding(): Modifier {
    pelvoviaDimen
    return padding(bottom = 10.dp)
}

@Composable
fun Modifier.defaultBottomPadding(): Modifier {
    pelvoviaDimen
    return padding(bottom = 20.dp)
}

@Composable
fun Modifier.bottomBarShadow() = shadow(
    shape = pelvoviaShape.bottomAppBar,
    elevation = 14.dp,
)

/**
 * Clipping first makes the border and background follow the card shape. The border wraps the
 * background and is drawn over it. A null paddingValues falls back to 20dp on every side.
 */
@Composable
fun Modifier.defaultCard(
    backgroundColor: Color = LocalPelvoviaColors.current.surface,
    paddingValues: PaddingValues? = null,
    border: BorderStroke? = null
) = clip(pelvoviaShape.card)
    .fillMaxWidth()
    .let { modifier ->
        if (border != null) modifier.border(border, pelvoviaShape.card) else modifier
    }
    .background(backgroundColor)
    .let { modifier ->
        if (paddingValues != null) modifier.padding(paddingValues) else modifier.defaultPadding()
    }

// Lays the content out in a square and centers it, so the circle background wraps it
fun Modifier.circleLayout(
    backgroundColor: Color,
    padding: Dp,
) =
    background(backgroundColor, CircleShape)
        .layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            // The box is square on the larger side. For example, 40×20 content gives a 40×40 box,
            // so the circle drawn behind it covers the whole content. Because padding follows in
            // the chain, it is part of the measured size.
            val squareSide = maxOf(placeable.width, placeable.height)
            layout(
                squareSide,
                squareSide,
                placementBlock = PlacementCentering(placeable, squareSide, placeable.width, placeable.height),
            )
        }
        .padding(padding)

// Grows bounded width constraints by the given size; height is left as is
@Composable
fun Modifier.extendSize(size: Dp) =
    layout { measurable, constraints ->
        val horizontalExtension = size.roundToPx()
        // Zero extension keeps a bounded height's range as it is.
        val verticalExtension = 0.dp.roundToPx()

        val newConstraints = constraints.copy(
            minWidth = if (constraints.hasBoundedWidth) {
                // When width is bounded, min and max both become maxWidth plus the extension, so
                // the child is forced to that exact width. For example, maxWidth 300px and 32px
                // gives 332px. A negative extension larger than maxWidth is clamped to 0.
                max(0, constraints.maxWidth + horizontalExtension)
            } else {
                // Unbounded constraints are kept as they are, since adding to an infinite maximum
                // has no meaning.
                constraints.minWidth
            },
            maxWidth = if (constraints.hasBoundedWidth) {
                max(0, constraints.maxWidth + horizontalExtension)
            } else {
                constraints.maxWidth
            },
            minHeight = if (constraints.hasBoundedHeight) {
                max(0, constraints.minHeight + verticalExtension)
            } else {
                constraints.minHeight
            },
            maxHeight = if (constraints.hasBoundedHeight) {
                max(0, constraints.maxHeight + verticalExtension)
            } else {
                constraints.maxHeight
            }
        )

        // The layout reports the child's own size and places it at the start corner, so the extra
        // width spills past the offered space.
        val placeable = measurable.measure(newConstraints)
        layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
