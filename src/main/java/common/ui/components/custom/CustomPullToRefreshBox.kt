/*
 * Wraps content in a Box that reacts to pull-down gestures and draws a refresh indicator over it,
 * and sets whether the status bar icons use the light appearance. A pull marks a local pending
 * flag and runs the caller's onRefresh in a coroutine. The combined refreshing value drives both
 * the gesture modifier and the indicator.
 */
package common.ui.components.custom

import android.app.Activity
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun CustomPullToRefreshBox(
  isRefreshing: Boolean,
  onRefresh: () -> Unit,
  modifier: Modifier = Modifier,
  state: PullToRefreshState = rememberPullToRefreshState(),
  contentAlignment: Alignment = Alignment.TopStart,
  content: @Composable BoxScope.() -> Unit,
) {
  val scope: CoroutineScope = rememberCoroutineScope()
  // Set while a refresh started from this box is still running.
  val isPending: MutableState<Boolean> = remember { mutableStateOf(false) }
  // Either source keeps the box refreshing, so the indicator shows as soon as a pull starts,
  // before the caller raises isRefreshing.
  val refreshing = isRefreshing || isPending.value
  // Keyed on scope and onRefresh so that a new callback replaces the cached action instead of a
  // stale one being invoked.
  val pullAction: () -> Unit = remember(scope, onRefresh) {
    {
      isPending.value = true
      scope.launch {
        try {
          onRefresh()
        } finally {
          // Runs even when onRefresh throws, so the pending flag cannot leave the indicator stuck
          // on.
          isPending.value = false
        }
      }
    }
  }
  Box(
    modifier = modifier.pullToRefresh(
      isRefreshing = refreshing,
      state = state,
      onRefresh = pullAction,
    ),
    contentAlignment = contentAlignment,
  ) {
    content()
    // Declared after content so it is drawn above it, pinned to the top centre.
    PullToRefreshDefaults.Indicator(
      state = state,
      isRefreshing = refreshing,
      modifier = Modifier.align(Alignment.TopCenter),
    )
  }
}

@Composable
public fun SystemAppearance(isLight: Boolean) {
  val view: View = LocalView.current
  // Keyed on isLight, so the effect reruns only when the requested appearance changes.
  LaunchedEffect(isLight) {
    // Does nothing when the view's context is not an Activity, because then there is no window to
    // adjust.
    val window = (view.context as? Activity)?.window ?: return@LaunchedEffect
    WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = isLight
  }
}
