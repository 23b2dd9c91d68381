/*
 * Holds the bottom bar settings read by BottomBarMenu and BottomBarMenuItem; each nullable field
 * makes those composables use a theme default instead.
 */
package common.ui.components.bars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class PelvoviaBottomBarStyle(
    val background: Color?,
    val shape: Shape?,
    val shadow: Boolean,
    val selectedColor: Color?,
    val color: Color?,
    val labelStyle: TextStyle?,
    val selectedLabelStyle: TextStyle?,
    val labelSpacing: Dp?,
    val labelMaxLines: Int
)
