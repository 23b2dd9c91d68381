/*
 * Bundles a modal bottom sheet's look: its shape, its container color and the color of the scrim
 * drawn behind it.
 */
package common.ui.components.sheet

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class PelvoviaSheetStyle(
    val shape: Shape,
    val containerColor: Color,
    val scrimColor: Color,
)
