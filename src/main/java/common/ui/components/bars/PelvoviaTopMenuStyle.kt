/*
 * Holds the visual settings of a top menu: background, elevation, label styles, vertical padding
 * and whether touches show a ripple.
 */
package common.ui.components.bars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class PelvoviaTopMenuStyle(
  val background: Color?,
  val elevation: Dp,
  val labelStyle: TextStyle?,
  val selectedLabelStyle: TextStyle?,
  val verticalPadding: Dp?,
  val ripple: Boolean,
)
