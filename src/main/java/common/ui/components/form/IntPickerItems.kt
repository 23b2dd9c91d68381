/*
 * Builds the lazy list content for an integer picker: invoking the object adds one row per entry
 * of items, and each row is drawn by a single IntPickerItemContent that shares the same list
 * state, styles and mid offset.
 */
package common.ui.components.form

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class IntPickerItems(
  private val items: List<Int?>,
  private val listState: LazyListState,
  private val selectedTextStyle: TextStyle,
  private val textStyle: TextStyle,
  private val itemHeight: Dp,
  private val itemTextAlignment: BiasAlignment.Vertical,
  private val itemPadding: PaddingValues,
  private val density: Density,
  private val mid: Int,
) : (LazyListScope) -> Unit {

  override operator fun invoke(scope: LazyListScope) {
    // The renderer is built once per invocation and reused for every index, so all rows read the
    // same listState and mid.
    val content =
      IntPickerItemContent(
        items,
        listState,
        selectedTextStyle,
        textStyle,
        itemHeight,
        itemTextAlignment,
        itemPadding,
        density,
        mid,
      )
    // Index keys stay unique even when values repeat or are null, and the content type is always
    // null, so all rows share one reuse pool.
    scope.items(
      count = items.size,
      // Items are keyed by their index; the item itself is still read.
      key = { i ->
        items[i]
        i
      },
      contentType = { i ->
        items[i]
        null
      },
    ) { i ->
      content(i)
    }
  }
}
