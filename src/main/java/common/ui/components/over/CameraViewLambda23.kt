/*
 * Runs one of six callback bodies, picked by the integer id, whose four captured values are read
 * by position and cast to whatever that branch needs. A slot's name doesn't tell its contents; the
 * casts in each branch do, and a wrong type throws ClassCastException. Branch 2 returns true and
 * branch 3 returns a log string. The others return Unit and act only through the state objects,
 * callbacks and controllers they were given.
 */
package common.ui.components.over

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FloatToVector
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.github.panpf.zoomimage.subsampling.internal.TileManager

import common.ui.components.dialog.DialogState
import common.ui.components.form.PickerState
import common.ui.scopes.doRequests

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.datetime.LocalTime

/** Shared body for several captured callbacks; `$id` selects which one runs. */
class CameraViewLambda23(
    val `arg$persons`: Any?,
    val `arg$lazyListState`: Any?,
    val `arg$fetchedIndices`: Any?,
    val `arg$fetchMore`: Any?,
    val `$id`: Int,
) : () -> Any? {

  /**
   * Builds the id 4 variant by reordering arguments: scope goes to the first slot, the list state
   * to the second, loading to the third and the function to the fourth.
   */
  constructor(
      loading: MutableState<*>,
      scope: CoroutineScope,
      listState: LazyListState,
      function: Function1<*, *>,
  ) : this(scope, listState, loading, function, 4)

  override fun invoke(): Any? {
    return when (`$id`) {
      0 -> {
        val items = `arg$persons` as SnapshotStateList<*>
        val pendingCount = `arg$lazyListState` as ParcelableSnapshotMutableIntState
        val confirmShown = `arg$fetchedIndices` as MutableState<Boolean>
        val selectedIndex = `arg$fetchMore` as MutableState<Int>
        // A positive pending count shows the confirmation instead of changing the selection.
        // Otherwise the last item is selected, so three items give index 2. An empty list with no
        // pending count changes nothing.
        if (pendingCount.intValue > 0) {
          confirmShown.value = true
        } else if (!items.isEmpty()) {
          selectedIndex.value = items.size - 1
        }
        Unit
      }
      1 -> {
        val initialValue = `arg$persons` as Float
        val animationState =
            `arg$lazyListState` as InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>
        val targetValue = `arg$fetchedIndices` as Float
        val spec = `arg$fetchMore` as InfiniteRepeatableSpec<Float>
        // The animation is rebuilt only when the start or end value differs from the stored one,
        // so repeated calls with the same values leave a running animation alone.
        if (initialValue != animationState.initialValue || targetValue != animationState.targetValue) {
          animationState.initialValue = initialValue
          animationState.targetValue = targetValue
          animationState.animation =
              TargetBasedAnimation(spec, FloatToVector, initialValue, targetValue, null)
          // These flags make the owning transition refresh its children and restart this animation
          // from the next frame.
          animationState.`this$0`.refreshChildNeeded = true
          animationState.isFinished = false
          animationState.startOnTheNextFrame = true
        }
        Unit
      }
      2 -> {
        val menuType = `arg$persons` as String
        val focusRequester = `arg$lazyListState` as FocusRequester
        val onExpand = `arg$fetchedIndices` as () -> Any?
        val keyboardController = `arg$fetchMore` as SoftwareKeyboardController?
        if (menuType == "PrimaryEditable") {
          // Focus is requested before onExpand runs. The keyboard is shown only afterwards, only
          // for this menu type and only if a controller exists.
          focusRequester.requestFocus()
        }
        onExpand()
        if (menuType == "PrimaryEditable" && keyboardController != null) {
          keyboardController.show()
        }
        true
      }
      3 -> {
        // Builds a log message from the caller, the running flag, whether the scope is still
        // active and the image key; it changes nothing.
        val caller = `arg$persons` as String?
        val running = `arg$lazyListState` as Ref.BooleanRef
        val scope = `arg$fetchedIndices` as CoroutineScope
        val tileManager = `arg$fetchMore` as TileManager
        "TileManager. updateTileSnapshotList:" + caller + ". end. running=" + running.element +
            ", active=" + scope.isActive + ". '" + tileManager.subsamplingImage.key + "'"
      }
      4 -> {
        val loading = `arg$fetchedIndices` as MutableState<Boolean>
        val scope = `arg$persons` as CoroutineScope
        val listState = `arg$lazyListState` as LazyListState
        val fetchMore = `arg$fetchMore` as (Any?) -> Any?
        // Only start a new request when none is running.
        if (!loading.value) {
          // The first lambda writes each loading value it receives back into the flag. The scroll
          // to item 0 and fetchMore are handed over as callbacks, and doRequests decides when they
          // run.
          scope.doRequests(
              { loading.value = it },
              false,
              null,
              { listState.scrollToItem(0) },
              null,
              { fetchMore(it) },
          )
        }
        Unit
      }
      else -> {
        val onSelected = `arg$persons` as (LocalTime) -> Unit
        val hourPicker = `arg$lazyListState` as PickerState
        val minutePicker = `arg$fetchedIndices` as PickerState
        val dialogState = `arg$fetchMore` as DialogState
        // The picker selections must be Numbers. Hour 9 and minute 5 give 09:05, and out-of-range
        // values make LocalTime throw. The callback runs before the dialog is hidden.
        onSelected(
            LocalTime(
                (hourPicker.selectedItem as Number).toInt(),
                (minutePicker.selectedItem as Number).toInt(),
            )
        )
        dialogState.setVisible(false)
        Unit
      }
    }
  }
}
