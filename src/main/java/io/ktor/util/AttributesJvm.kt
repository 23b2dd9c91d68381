/*
 * Draws a small arrow whose size, rotation and opacity follow a progress value. The composable keeps one
 * even-odd path across recompositions. It reads progress through a derived state, so the alpha
 * animation retargets only when the produced value changes. It then passes the path, canvas
 * rectangle, color and animated alpha to drawArrow, which clears and rebuilds the path on every
 * draw. (The themed Visibility icon R8 had merged here is in common/ui/theme/icons/VisibilityVisible.kt.)
 */
package io.ktor.util

import androidx.compose.animation.FlingCalculator
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.tokens.MotionSchemeKeyTokens
import androidx.compose.material3.value
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.dp
import kotlin.math.min


@Composable
public fun CircularArrowProgressIndicator(
    progressProducer: FloatProducer,
    color: Color,
) {
    // Created once and reused by every draw pass; drawArrow resets it first, so nothing carries
    // over between frames.
    val progressPath = remember { (Path() as AndroidPath).apply { fillType = PathFillType.EvenOdd } }

    // derivedStateOf runs the producer again only when state it reads changes, and readers of
    // targetValue are notified only when the result differs.
    val targetValue = remember(progressProducer) { derivedStateOf { progressProducer() } }
    // The animated value becomes the arrow's alpha, so opacity eases toward the current progress
    // using the motion scheme's default effects spec.
    val animatedValue = animateFloatAsState(
        targetValue = targetValue.value,
        animationSpec = MotionSchemeKeyTokens.DefaultEffects.value(),
    )

    Canvas(
        modifier = Modifier
            .clearAndSetSemantics {
                // The producer is read directly here, so accessibility gets the target value
                // rather than the animated one, within the range 0 to 1.
                progressBarRangeInfo = ProgressBarRangeInfo(progressProducer(), 0f..1f)
            }
            .size(16.dp)
    ) {
        // A new FlingCalculator is built from the current progress on every draw, and the
        // rectangle spans the whole 16 dp canvas from its origin.
        drawArrow(
            scope = this,
            path = progressPath,
            rect = size.toRect(),
            color = color,
            alpha = animatedValue.value,
            calculator = FlingCalculator(progressProducer(), this),
        )
    }
}

/**
 * Builds an open two-segment chevron in local coordinates and moves it onto the right edge of the
 * circle inscribed in rect. It then strokes the chevron rotated about the scope's center, saving
 * and restoring drawing state so that later draws in the same scope are unaffected.
 */
fun drawArrow(
    scope: DrawScope,
    path: AndroidPath,
    rect: Rect,
    color: Color,
    alpha: Float,
    calculator: FlingCalculator,
) {
    // Without this reset the path would collect one more chevron on every draw.
    path.reset()

    val smallLength = with(scope) { 10.dp.toPx() }
    val bigLength = with(scope) { 5.dp.toPx() }

    // Radius of the largest circle that fits in rect; for a 16 dp square it is 8 dp.
    val radius = min(rect.right - rect.left, rect.bottom - rect.top) / 2f

    // Both dimensions scale by the same coefficient, so the chevron keeps a 2:1 width-to-height
    // ratio (10 dp by 5 dp at coefficient 1).
    val arrowWidth = smallLength * calculator.magicPhysicalCoefficient
    val arrowHeight = bigLength * calculator.magicPhysicalCoefficient

    // With coefficient 1 and density 1, the points are (0,0), (5,5) and (10,0), giving a downward
    // apex at the midpoint.
    path.moveTo(0f, 0f)
    path.lineTo(arrowWidth / 2, arrowHeight)
    path.lineTo(smallLength * calculator.magicPhysicalCoefficient, 0f)

    // The same pixel value serves as the stroke width and as the offset subtracted from the
    // rotation angle.
    val compensationAngle = with(scope) { 2.5.dp.toPx() }

    // Move the arrow so that its middle sits on the right edge of the circle
    val dx = rect.center.x + radius - (smallLength * calculator.magicPhysicalCoefficient / 2)

    // Places the chevron's top edge 2.5 dp above the vertical center; at coefficient 1 the apex
    // lands 2.5 dp below it.
    val dy =
        rect.center.y - with(scope) { 2.5.dp.toPx() }

    // The translation changes the path geometry itself, so only the canvas rotation has to be
    // undone afterwards.
    path.translate(Offset(dx, dy))

    // DrawScope rotation takes degrees, clockwise, about center2.
    val rotationAngle = calculator.friction - compensationAngle

    val center2 = scope.center
    val drawContext = scope.drawContext
    val drawSize = drawContext.size
    // save is paired with restore in finally, so the rotation is undone even if drawPath throws.
    drawContext.canvas.save()
    try {
        drawContext.transform.rotate(rotationAngle, center2)
        scope.drawPath(
            path, color = color, alpha = alpha, style = Stroke(
                width = compensationAngle,
            )
        )
    } finally {
        drawContext.canvas.restore()
        // The captured size is written back together with the canvas restore.
        drawContext.size = drawSize
    }

}
