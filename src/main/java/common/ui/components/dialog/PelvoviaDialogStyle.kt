/*
 * Bundles a dialog's look into one value: shape, colors, padding and text styles, plus composable
 * slots through which callers supply the warning icon, the close button and the content wrapper.
 */
package common.ui.components.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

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
    val closeButton: @Composable (onDismiss: () -> Unit) -> Unit,
    val contentWrapper: @Composable (
        content: @Composable () -> Unit,
    ) -> Unit,
)
