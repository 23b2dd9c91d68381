/*
 * Runs one of four bodies, picked by the integer id, using five captured values read by position.
 * Id 0 forwards them unchanged to CameraView$finish, and id 1 pushes new parameters into a
 * DialogWrapper. Id 2 returns a TileManager log string, and any other id builds a CalendarState
 * with the last argument null. Each branch casts the slots to its own types, so a wrong type
 * throws ClassCastException.
 */
package common.ui.components.over

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper

import com.github.panpf.zoomimage.subsampling.internal.TileManager
import com.github.panpf.zoomimage.util.IntRectCompat
import com.github.panpf.zoomimage.util.toShortString
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.OutDateStyle

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.YearMonth

/** Shared body for several captured callbacks; `$id` selects which one runs. */
class CameraViewLambda24(
    val `arg$persons`: Any?,
    val `arg$lazyListState`: Any?,
    val `arg$fetchedIndices`: Any?,
    val `arg$fetchMore`: Any?,
    val `arg$loading`: Any?,
    val `$id`: Int,
) : () -> Any? {
  override fun invoke(): Any? {
    return when (`$id`) {
      0 -> {
        `CameraView$finish`(
            `arg$persons` as MutableState<Boolean>,
            `arg$lazyListState` as CoroutineScope,
            `arg$fetchedIndices` as SnapshotStateList<Any>,
            `arg$fetchMore` as (Long) -> SnapshotStateList<Int?>,
            `arg$loading` as ParcelableSnapshotMutableIntState,
        )
        Unit
      }
      // Passes the callback, properties, layout direction and density from the second to fifth
      // slots to the wrapper in that order.
      1 -> {
        (`arg$persons` as DialogWrapper).updateParameters(
            `arg$lazyListState` as () -> Unit,
            `arg$fetchedIndices` as DialogProperties,
            `arg$fetchMore` as LayoutDirection,
            `arg$loading` as Density,
        )
        Unit
      }
      2 -> {
        // The message prints the second slot before the arrow and the third after it, showing the
        // load rectangle's old and new value. It also includes the image, content and preferred
        // tile sizes, the visible rectangle and the image key.
        val caller = `arg$persons` as String?
        val previousLoadRect = `arg$lazyListState` as IntRectCompat
        val imageLoadRect = `arg$fetchedIndices` as IntRectCompat
        val tileManager = `arg$fetchMore` as TileManager
        val contentVisibleRect = `arg$loading` as IntRectCompat
        "TileManager. refreshTiles:" + caller +
            ". interrupted, imageLoadRect is empty. imageLoadRect=" + previousLoadRect.toShortString() +
            " -> " + imageLoadRect.toShortString() +
            ", imageSize=" + tileManager.imageInfo.size.toShortString() +
            ", contentSize=" + tileManager.contentSize.toShortString() +
            ", preferredTileSize=" + tileManager.preferredTileSize.toShortString() +
            ", contentVisibleRect=" + contentVisibleRect.toShortString() +
            ", '" + tileManager.subsamplingImage.key + "'"
      }
      else -> CalendarState(
          `arg$persons` as YearMonth,
          `arg$lazyListState` as YearMonth,
          `arg$fetchedIndices` as DayOfWeek,
          `arg$fetchMore` as YearMonth,
          `arg$loading` as OutDateStyle,
          null,
      )
    }
  }
}
