/*
 * Groups top bar style values: an optional shape, title style, padding and side slot weight, plus
 * two required minimum heights.
 */
package common.ui.components.bars

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class PelvoviaTopBarStyle(
    val shape: Shape?,
    val titleStyle: TextStyle?,
    val padding: PaddingValues?,
    val minHeight: Dp,
    val contentMinHeight: Dp,
    val sideSlotWeight: Float?
)
