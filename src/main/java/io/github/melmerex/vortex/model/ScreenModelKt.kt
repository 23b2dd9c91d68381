// PagerState.upDownDifference and PagerState.isNotGestureAction are internal to Compose Foundation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("ScreenModelKt")

package io.github.melmerex.vortex.model

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

@JvmField
var _Orders: ImageVector? = null

/**
 * Picks the component of the recorded drag offset that lies along the pager's own axis, so one
 * function serves both orientations.
 */
fun dragGestureDelta(state: PagerState): Float =
  when (state.layoutInfo.orientation) {
    Orientation.Vertical -> state.upDownDifference.y
    Orientation.Horizontal -> state.upDownDifference.x
  }

val ScreenModel.screenModelScope: CoroutineScope get() {
  // The key comes from the model's own store entry, then the last stored key plus a suffix (last
  // key "a" gives "a:ScreenModelCoroutineScope"), then one shared standalone key.
  val key = ScreenModelStore.screenModels.entries.find {
    it.value == this
  }?.key
    ?: ScreenModelStore.lastScreenModelKey.value?.let { "$it:ScreenModelCoroutineScope" }
    ?: "standalone:ScreenModelCoroutineScope"
  // getOrPut makes the scope once per key and returns the same one on later calls, and the paired
  // lambda lets the store cancel it.
  return ScreenModelStore.dependencies.getOrPut(key) {
    Pair(
      first = CoroutineScope(context = SupervisorJob()
        .plus(context = Dispatchers.Main.immediate)
        .plus(context = CoroutineName(name = key))),
      second = { scope -> (scope as CoroutineScope).cancel() })
  }.run {
    first as CoroutineScope
  }
}

fun isScrollingForward(state: PagerState, offset: Float): Boolean {
  // Programmatic scrolls have no drag, so the negated offset is used instead: an offset of 10f
  // gives a delta of -10f, which counts as forward.
  val delta = if (state.isNotGestureAction()) -offset else dragGestureDelta(state)
  // A zero delta also counts as forward.
  return !(delta > 0f)
}
