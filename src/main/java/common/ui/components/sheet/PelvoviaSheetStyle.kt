/*
 * Bundles a modal bottom sheet's look: its shape, its container color and the color of the scrim
 * drawn behind it, with the drag handle and the wrapper its content is framed in.
 */
package common.ui.components.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class PelvoviaSheetStyle(
    val shape: Shape,
    val containerColor: Color,
    val scrimColor: Color,
    // The base theme style leaves these two out: the drawn drag handle (null for none), shown
    // centred above the content, and content shown as is.
    val dragHandle: (@Composable () -> Unit)? = { DefaultDragHandle() },
    val contentWrapper: @Composable (
        content: @Composable () -> Unit,
    ) -> Unit = { content -> content() },
)
