/*
 * Bundles a dialog's look into one value: shape, colors, padding and text styles, plus composable
 * slots through which callers supply the warning icon, the close button and the content wrapper.
 * DefaultCloseButton, the drawn cross, is the close button a style gets by default.
 */
package common.ui.components.dialog

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * warningIcon is the only nullable slot. closeButton is given an onDismiss callback as its
 * parameter.
 */
data class PelvoviaDialogStyle(
    val shape: Shape,
    val containerColor: Color,
    val scrimColor: Color,
    val contentPadding: PaddingValues,
    val headerSpacing: Dp,
    val titleStyle: TextStyle,
    val textStyle: TextStyle,
    val infoTextStyle: TextStyle,
    val buttonStyle: TextStyle,
    val confirmColor: Color,
    val destructiveColor: Color,
    val warningIcon: (@Composable () -> Unit)?,
    // The base theme style leaves these two out: the drawn close button, and content shown as is.
    val closeButton: @Composable (onDismiss: () -> Unit) -> Unit = { onDismiss -> DefaultCloseButton(onDismiss) },
    val contentWrapper: @Composable (
        content: @Composable () -> Unit,
    ) -> Unit = { content -> content() },
)

@Composable
fun DefaultCloseButton(onClick: () -> Unit) {
    // The clip comes before the rectangle background, so the fill is drawn as a circle. The
    // clickable comes after the clip, so only the circle reacts to presses.
    Canvas(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.15f), RectangleShape)
            .clickable(onClick = onClick)
    ) {
        // Cross mark inside the circle
        val inset = size.minDimension * 0.3f
        // The inset is 30 percent of the smaller side. At 36 dp that is 10.8 dp, so this line runs
        // from (10.8, 10.8) to (25.2, 25.2).
        drawLine(
            color = Color.Black,
            start = Offset(inset, inset),
            end = Offset(size.width - inset, size.height - inset),
            strokeWidth = 2.dp.toPx(),
            cap = StrokeCap.Round
        )
        // The second stroke mirrors the first across the vertical axis, and together they form an
        // X with rounded ends.
        drawLine(
            color = Color.Black,
            start = Offset(size.width - inset, inset),
            end = Offset(inset, size.height - inset),
            strokeWidth = 2.dp.toPx(),
            cap = StrokeCap.Round
        )
    }
}
