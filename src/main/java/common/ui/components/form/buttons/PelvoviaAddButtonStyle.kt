/*
 * Sets defaults for an add button: 24 dp size, 13 dp padding, drawn in a circle, no ripple, no
 * tint.
 */
package common.ui.components.form.buttons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class PelvoviaAddButtonStyle(
    val inCircle: Boolean = true,
    val size: Dp = 24.dp,
    val padding: Dp = 13.dp,
    val ripple: Boolean = false,

    val iconTint: Color? = null,
)
