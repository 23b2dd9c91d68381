/*
 * Renders a stack of swipe-dismissable toasts from queue state held on a ToasterState, and adds
 * helpers that enqueue error and success toasts on it. Toaster publishes its style into
 * socket.style and draws the layer in a bottom-centred popup, while ToasterHost draws the same
 * layer inline. Every ToasterLayer registers a token in socket.layers, and only the last registered
 * one draws. The layer shows the newest maxVisibleToasts entries of socket.toasts and dismisses
 * the rest, and each ToastItem animates in and out and dismisses itself on a far or fast swipe.
 * Colors come from the style, or from the theme's toast colors when the style has none.
 */
package common.ui.components.toast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.window.Popup

import common.network.ApiError

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.Duration

import kotlinx.coroutines.launch

import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.PelvoviaToastColors

@Composable
fun Toaster(socket: ToasterState, style: ToasterStyle) {
  // Rewrites the style after each successful composition; ToasterLayer reads it back from
  // socket.style rather than taking it as a parameter.
  SideEffect { socket.style.value = style }
  ToasterLayer(socket) { toasts -> ToasterPopup(toasts) }
}

@Composable
fun ToasterHost(socket: ToasterState) {
  ToasterLayer(socket) { toasts -> toasts() }
}

@Composable
fun ToasterLayer(socket: ToasterState, content: @Composable (toasts: @Composable () -> Unit) -> Unit) {
  // Identifies this layer; only the most recently attached layer shows the toasts.
  val sink = remember { Any() }
  // Keyed on socket, so switching sockets moves the token from the old sink to the new one;
  // leaving composition removes it, making the previous layer last again.
  DisposableEffect(socket) {
    socket.layers.add(sink)
    onDispose { socket.layers.remove(sink) }
  }
  val queue by socket.toasts.collectAsState()
  // Tokens are plain Any objects, so identity (!==) decides whether this layer is the newest one.
  if (queue.isEmpty() || socket.layers.lastOrNull() !== sink) return
  val style = socket.style.value
  val colors = style.colors ?: LocalPelvoviaColors.current.toast
  // With maxVisibleToasts 3 and five queued toasts, the newest three are drawn and the effect
  // below dismisses the first two; it relaunches whenever queue changes.
  val visible = queue.takeLast(style.maxVisibleToasts)
  LaunchedEffect(queue) {
    queue.dropLast(style.maxVisibleToasts).forEach { socket.dismiss(it.id) }
  }
  content {
    Column {
      visible.fastForEach {
        key(it.id) { ToastItem(it, socket, style.shape, style.textStyle, colors.of(it.type)) }
      }
    }
  }
}

@Composable
fun ToastItem(
    toast: Toast,
    socket: ToasterState,
    shape: Shape,
    bodyTextStyle: TextStyle,
    colors: ToastColors,
) {
  // Starts false so the first composition plays the enter transition instead of appearing at once.
  val show = remember { MutableTransitionState(false) }
  val offsetX = remember { Animatable(0f) }
  val scope = rememberCoroutineScope()
  // Measured width of the toast, read when a swipe ends.
  val width = remember { intArrayOf(0) }
  // A null or false isDismissing keeps the toast shown; true flips the target and plays the exit
  // animation.
  LaunchedEffect(toast.isDismissing) { show.targetState = toast.isDismissing != true }
  AnimatedVisibility(
      visibleState = show,
      enter =
          slideInHorizontally(
              animationSpec = tween(300),
              initialOffsetX = { fullWidth -> fullWidth },
          ) +
              expandVertically(tween(300)) +
              fadeIn(tween(300)),
      exit = shrinkVertically(tween(250)) + fadeOut(tween(250)),
  ) {
    // Each drag delta is applied through snapTo in a coroutine because snapTo suspends, so the
    // toast follows the finger without easing.
    Box(
        Modifier.padding(bottom = 8.dp)
            .fillMaxWidth()
            .offset { IntOffset(offsetX.value.roundToInt(), 0) }
            .draggable(
                state =
                    rememberDraggableState { delta ->
                      scope.launch { offsetX.snapTo(offsetX.value + delta) }
                    },
                orientation = Orientation.Horizontal,
                onDragStopped = { velocity ->
                  // Dismiss when swiped past a third of the width or flung fast, else slide back.
                  if (abs(offsetX.value) > width[0] / 3f || abs(velocity) > 1500f) {
                    // For a 300 px wide toast the cutoff is 100 px: a 120 px drag dismisses, and
                    // an 80 px drag also dismisses if the velocity exceeds 1500.
                    socket.dismiss(toast.id)
                  } else {
                    offsetX.animateTo(0f)
                  }
                },
            )
            .onGloballyPositioned { coordinates -> width[0] = coordinates.size.width }
            .background(colors.background, shape)
            .border(1.dp, colors.border, shape)
            .padding(horizontal = 14.dp, vertical = 10.dp)
            .heightIn(min = 44.dp),
    ) {
      Text(text = toast.message, style = bodyTextStyle, color = colors.content)
    }
  }
}

@Composable
fun ToasterPopup(content: @Composable () -> Unit) {
  // Captured outside the popup and provided inside it, so content in the popup's window sees the
  // host view.
  val view = LocalView.current
  Popup(alignment = Alignment.BottomCenter) {
    CompositionLocalProvider(LocalView provides view) { Column { content() } }
  }
}

/**
 * Error toasts default to ToastDurations.Long; the Long from show is returned unchanged.
 */
fun ToasterState.error(text: String, duration: Duration = ToastDurations.Long): Long =
    show(text, ToastType.Error, duration)

/**
 * A null message becomes an empty string.
 */
fun ToasterState.error(error: ApiError, duration: Duration = ToastDurations.Long): Long =
    show(error.message ?: "", ToastType.Error, duration)

/**
 * Success toasts default to the shorter ToastDurations.Default.
 */
fun ToasterState.success(text: String, duration: Duration = ToastDurations.Default): Long =
    show(text, ToastType.Success, duration)

/** The colors of one toast kind. */
fun PelvoviaToastColors.of(type: ToastType): ToastColors =
    when (type) {
        ToastType.Normal -> normal
        ToastType.Success -> success
        ToastType.Info -> info
        ToastType.Warning -> warning
        ToastType.Error -> error
    }
