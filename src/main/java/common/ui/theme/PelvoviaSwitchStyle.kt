/*
 * Describes how a switch and its label are drawn, including thumb colors, scale, offsets and a
 * compact-touch flag.
 */
package common.ui.theme

import androidx.compose.material3.SwitchColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * colors, labelStyle and labelSpacing may be null, unlike the other fields.
 */
data class PelvoviaSwitchStyle(
    val checkedThumb: Color,
    val uncheckedThumb: Color,
    val colors: SwitchColors?,
    val labelStyle: TextStyle?,
    val scaleX: Float,
    val scaleY: Float,
    val offset: Dp,
    val labelSpacing: Dp?,
    val labelOffset: Dp,
    val compactTouch: Boolean,
)
