/*
 * Coroutine helpers for the integer picker: one turns the scroll position into the selected value,
 * the other holds back a shrinking Int state while scrolling. observeListState keeps collecting
 * until its coroutine is cancelled. debounceMid keeps its timing in the caller-held markRef, so
 * one mark spans a whole run of delayed values.
 */
package common.ui.components.form

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import common.ui.components.sheet.ImeDipHold

import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.TimeSource

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

/**
 * Follows the item at the mid position of the list and hands it to the
 * picker state whenever it changes.
 * */
suspend fun observeListState(
  listState: LazyListState,
  mid: Int,
  items: List<Int?>,
  pickerState: PickerState,
) {
  // For example, firstVisibleItemIndex 3 with mid 2 selects items[5]. Indices past either end and
  // null entries are dropped, and a repeat of the same value is not sent again.
  snapshotFlow { listState.firstVisibleItemIndex + mid }
    .filter { it >= 0 && it < items.size }
    .mapNotNull { items[it] }
    .distinctUntilChanged()
    .collect { pickerState.selectedItem = it }
}

/**
 * Values that are not smaller than the current one, are zero or arrive while
 * not scrolling are applied at once. Otherwise the value is applied once
 * [ImeDipHold] has passed since the first delayed value.
 * */
suspend fun debounceMid(
  state: MutableIntState,
  scrolling: State<Boolean>,
  markRef: Ref.ObjectRef<TimeSource.Monotonic.ValueTimeMark?>,
  mid: Int,
) {
  if (mid >= state.intValue || mid == 0 || !scrolling.value) {
    markRef.element = null
    state.intValue = mid
  } else {
    // Only the first delayed value sets the mark, so later smaller values wait out what is left of
    // that same hold rather than restarting it.
    if (markRef.element == null) markRef.element = TimeSource.Monotonic.markNow()
    val remaining =
      (ImeDipHold - markRef.element!!.elapsedNow())
        .coerceAtLeast(Duration.ZERO)
    // If the hold has already passed, remaining is zero and the value is applied without waiting.
    delay(remaining)
    state.intValue = mid
  }
}
