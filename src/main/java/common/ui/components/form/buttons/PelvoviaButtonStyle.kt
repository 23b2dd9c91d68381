/*
 * Bundles a button's colors, shape, text style, sizing, padding, border and enabled-state
 * decoration into one immutable value.
 */
package common.ui.components.form.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only colors, shape and text style are required. The height defaults to 53 dp but can be null,
 * the regular padding is 14 by 20 dp, the small padding is 8 by 12 dp, and the decoration defaults
 * to an empty Modifier.
 */
data class PelvoviaButtonStyle(
    val colors: PelvoviaButtonColors,
    val shape: Shape,
    val textStyle: TextStyle,

    val inCardColors: PelvoviaButtonColors? = null,
    val height: Dp? = 53.dp,
    val contentPadding: PaddingValues = PaddingValues(
        vertical = 14.dp,
        horizontal = 20.dp
    ),

    val smallContentPadding: PaddingValues = PaddingValues(
        vertical = 8.dp,
        horizontal = 12.dp
    ),
    val enabledDecoration: Modifier = Modifier,

    val border: BorderStroke? = null,
)
