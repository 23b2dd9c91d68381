/*
 * Draws a checkbox row: a 20 dp shaped box, filled and outlined in the given color, followed by an
 * optional label in the given text style. The outer row gets its click handling from
 * SwitchNoRippleClickable through a composed modifier built from onCheckedChange and visible. The
 * visible flag drives an AnimatedVisibility inside the box, using the enter and exit transitions
 * defined at the top of invoke.
 */
package common.ui.components.form

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import common.ui.theme.pelvoviaShape
import common.ui.utilities.extensions.smallStartPadding

/** Content of the checkbox: a clickable row with the box and an optional label. */
internal class CheckboxBody(
    private val modifier: Modifier,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val visible: Boolean,
    private val color: Color,
    private val label: String?,
    private val textStyle: TextStyle
) {
    /**
     * Silences the lint check on the composed call used for the outer row.
     */
    @SuppressLint("UnnecessaryComposedModifier")
    @Composable
    operator fun invoke() {
        val checkboxShape = pelvoviaShape.checkbox
        // Enter runs a 150 ms fade together with a default spring that grows the content from 70%
        // to full size.
        val fadeIn =
            fadeIn(
                animationSpec =
                tween(
                    durationMillis = 150
                )
            ) +
                scaleIn(
                    animationSpec = spring(),
                    initialScale = 0.7f
                )
        // Exit fades and shrinks to 85% over the same 120 ms, so both parts end together, and the
        // origin at 0.5, 0.5 scales about the centre.
        val fadeOut =
            fadeOut(
                animationSpec =
                tween(
                    durationMillis = 120
                )
            ) +
                scaleOut(
                    animationSpec =
                    tween(
                        durationMillis = 120
                    ),
                    targetScale = 0.85f,
                    transformOrigin =
                    TransformOrigin(
                        0.5f,
                        0.5f
                    )
                )
        Row(
            modifier =
            modifier.composed(
                SwitchNoRippleClickable(onCheckedChange, visible)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clipping to checkboxShape first gives the plain rectangular background the checkbox
            // outline, and the 2 dp border follows the same shape, so fill and edge share one
            // color.
            Row(
                modifier =
                Modifier.clip(checkboxShape)
                    .background(color, RectangleShape)
                    .size(
                        20.dp
                    )
                    .border(
                        2.dp,
                        color,
                        shape = checkboxShape
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The enter and exit transitions above run whenever visible changes.
                AnimatedVisibility(
                    visible = visible,
                    enter = fadeIn,
                    exit = fadeOut
                ) {
                }
            }
            // With a null label only the box is drawn, with no text or padding.
            if (label != null) {
                Text(
                    text = label,
                    modifier = Modifier.smallStartPadding(),
                    style = textStyle
                )
            }
        }
    }
}
