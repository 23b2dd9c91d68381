/*
 * Draws one picker row whose text moves toward the selected style as the row nears the mid
 * position. Each call reads the visible item positions from listState and turns the row's offset
 * into a distance measured in item heights. That distance blends font size and color between
 * selectedTextStyle and textStyle, and the value is then drawn centred in a box of fixed height.
 */
package common.ui.components.form

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.lerp

import kotlin.math.absoluteValue

class IntPickerItemContent(
  private val items: List<Int?>,
  private val listState: LazyListState,
  private val selectedTextStyle: TextStyle,
  private val textStyle: TextStyle,
  private val itemHeight: Dp,
  private val itemTextAlignment: BiasAlignment.Vertical,
  private val itemPadding: PaddingValues,
  private val density: Density,
  private val mid: Int,
) {
  @Composable
  operator fun invoke(index: Int) {
    val item = items[index]

    // 0 at the mid position, growing to 1 one item away or when not visible.
    val distanceFromMid =
      listState.layoutInfo.visibleItemsInfo
        .firstOrNull { it.index == index }
        ?.let { itemInfo ->
          val itemMid = with(density) { itemInfo.offset.toDp() } / itemHeight
          (itemMid - mid).coerceIn(-1f, 1f).absoluteValue
        } ?: 1f

    // A distance of 0 gives the selected size and color and a distance of 1 gives the plain ones;
    // every other style field comes from textStyle.
    val fontSize =
      lerp(selectedTextStyle.fontSize, textStyle.fontSize, distanceFromMid)
    val color =
      lerp(selectedTextStyle.color, textStyle.color, distanceFromMid)
    val style =
      textStyle.copy(
        color = color,
        fontSize = fontSize,
      )

    // A null item is drawn as an empty string and still takes the full itemHeight, so the row
    // spacing does not change.
    Text(
      item?.toString() ?: "",
      modifier =
        Modifier
          .height(itemHeight)
          .wrapContentHeight(itemTextAlignment)
          .fillMaxWidth()
          .padding(itemPadding),
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = style,
    )
  }
}
