/*
 * Optional text style and height for LinkButton, which falls back when either is null.
 */
package common.ui.components.form.buttons

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class PelvoviaLinkButtonStyle(
    val textStyle: TextStyle?,
    val height: Dp?,
)
