/*
 * Supplies small Compose helpers: a vector image built once from four filled paths and then
 * cached, a form-state holder, a plain loading flag and a size-reduction function. The form-state
 * holder is the involved part. When a screen state key is present, it keeps the state in a shared
 * screen model store under a key that combines the screen key with a saveable random id. The state
 * therefore outlives the composition that created it. It is reset only when the caller's key list
 * changes.
 */
package common.ui.utilities.help

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import io.github.melmerex.vortex.model.ScreenModelStore
import io.github.melmerex.vortex.navigator.LocalScreenStateKey
import kotlin.math.max
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Cache for the built image; it stays null until the first read of Mir, and every later read
 * returns the same instance.
 */
private var _Mir: ImageVector? = null
val Mir: ImageVector get() {
      // After the first build, reads return the cached vector without rebuilding its paths.
      if (_Mir != null) {
            return _Mir!!
      }
      // The viewport matches the 780 by 500 default size, so one path unit maps to one dp at the
      // default size.
      _Mir = ImageVector.Builder(
            name = "Mir",
            defaultWidth = 780.0.dp,
            defaultHeight = 500.0.dp,
            viewportWidth = 780.0f,
            viewportHeight = 500.0f
      ).apply {
            // First solid shape: it starts at (544.1, 240.5), goes 108 units down and 60 right,
            // then back up 64, and closes along a curve and a horizontal line back to x 544.1.
            path(
                  fill = SolidColor(Color(0xff37a72e)),
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
            ) {
                  moveTo(544.1f, 240.5f)
                  verticalLineToRelative(108.0f)
                  horizontalLineToRelative(60.0f)
                  verticalLineToRelative(-64.0f)
                  horizontalLineToRelative(68.0f)
                  curveToRelative(28.6f, -0.2f, 52.9f, -18.5f, 62.1f, -44.0f)
                  horizontalLineTo(544.1f)
                  close()
            }
            // The gradient runs horizontally along y 191, from x 536.13 to 737.89. That spans the
            // whole shape: it starts at 536.1 and reaches 536.1 + 96.3 + 104.3 + 1.2 = 737.9, so
            // the colour change covers exactly its width.
            path(
                  fill = Brush.linearGradient(
                        0.0f to Color(0xff00a0e5),
                        1.0f to Color(0xff0077c3),
                        start = Offset(536.13f, 191.0f),
                        end = Offset(737.89f, 191.0f)
                  ),
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
            ) {
                  moveTo(536.1f, 151.5f)
                  curveToRelative(3.5f, 44.1f, 45.3f, 79.0f, 96.3f, 79.0f)
                  curveToRelative(0.2f, 0.0f, 104.3f, 0.0f, 104.3f, 0.0f)
                  curveToRelative(0.8f, -4.0f, 1.2f, -8.2f, 1.2f, -12.5f)
                  curveToRelative(0.0f, -36.6f, -29.5f, -66.2f, -66.0f, -66.5f)
                  lineTo(536.1f, 151.5f)
                  close()
            }
            path(
                  fill = SolidColor(Color(0xff37a72e)),
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
            ) {
                  // Third solid shape: two 60-wide vertical bars, each 196 units tall, joined by a
                  // slanted band whose ends are rounded by the small curves.
                  moveTo(447.3f, 229.4f)
                  lineToRelative(0.0f, -0.1f)
                  lineTo(447.3f, 229.4f)
                  curveToRelative(0.7f, -1.2f, 1.8f, -1.9f, 3.2f, -1.9f)
                  curveToRelative(2.0f, 0.0f, 3.5f, 1.6f, 3.6f, 3.5f)
                  lineToRelative(0.0f, 0.0f)
                  verticalLineToRelative(116.5f)
                  horizontalLineToRelative(60.0f)
                  verticalLineToRelative(-196.0f)
                  horizontalLineToRelative(-60.0f)
                  curveToRelative(-7.6f, 0.3f, -16.2f, 5.8f, -19.4f, 12.7f)
                  lineTo(387.0f, 266.6f)
                  curveToRelative(-0.1f, 0.4f, -0.3f, 0.8f, -0.5f, 1.2f)
                  lineToRelative(0.0f, 0.0f)
                  lineToRelative(0.0f, 0.0f)
                  curveToRelative(-0.7f, 1.0f, -1.9f, 1.7f, -3.3f, 1.7f)
                  curveToRelative(-2.2f, 0.0f, -4.0f, -1.8f, -4.0f, -4.0f)
                  verticalLineToRelative(-114.0f)
                  horizontalLineToRelative(-60.0f)
                  verticalLineToRelative(196.0f)
                  horizontalLineToRelative(60.0f)
                  verticalLineToRelative(0.0f)
                  curveToRelative(7.5f, -0.4f, 15.9f, -5.9f, 19.1f, -12.7f)
                  lineToRelative(49.0f, -105.1f)
                  curveTo(447.2f, 229.6f, 447.3f, 229.5f, 447.3f, 229.4f)
                  lineTo(447.3f, 229.4f)
                  close()
            }
            path(
                  fill = SolidColor(Color(0xff37a72e)),
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
            ) {
                  // Fourth solid shape: two 60-wide, 196-tall outer bars joined by a V formed from
                  // the two 29.2-unit diagonal runs.
                  moveTo(223.3f, 232.8f)
                  lineToRelative(-35.1f, 114.7f)
                  horizontalLineTo(145.0f)
                  lineTo(110.0f, 232.7f)
                  curveToRelative(-0.3f, -1.8f, -1.9f, -3.2f, -3.9f, -3.2f)
                  curveToRelative(-2.2f, 0.0f, -3.9f, 1.8f, -3.9f, 3.9f)
                  curveToRelative(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
                  lineToRelative(0.0f, 114.0f)
                  horizontalLineToRelative(-60.0f)
                  verticalLineToRelative(-196.0f)
                  horizontalLineToRelative(51.5f)
                  horizontalLineTo(109.0f)
                  curveToRelative(11.0f, 0.0f, 22.6f, 8.6f, 25.8f, 19.1f)
                  lineToRelative(29.2f, 95.5f)
                  curveToRelative(1.5f, 4.8f, 3.8f, 4.7f, 5.3f, 0.0f)
                  lineToRelative(29.2f, -95.5f)
                  curveToRelative(3.2f, -10.6f, 14.8f, -19.1f, 25.8f, -19.1f)
                  horizontalLineToRelative(15.3f)
                  horizontalLineToRelative(51.5f)
                  verticalLineToRelative(196.0f)
                  horizontalLineToRelative(-60.0f)
                  verticalLineToRelative(-114.0f)
                  curveToRelative(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -0.1f)
                  curveToRelative(0.0f, -2.2f, -1.8f, -3.9f, -3.9f, -3.9f)
                  curveTo(225.2f, 229.5f, 223.6f, 230.9f, 223.3f, 232.8f)
                  lineTo(223.3f, 232.8f)
                  close()
            }
      }.build()
      return _Mir!!
}
/**
 * The unchecked casts rely on each store entry under this key only ever holding a RetainedValue of
 * MutableState<T> for the same T.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalUuidApi::class)
@Composable
fun <T> rememberFormState(defaultValue: T, vararg keys: Any): MutableState<T> {
    val init = { mutableStateOf(defaultValue) }

    val screenStateKey = LocalScreenStateKey.current
    // Without a screen state key, the state lives only as long as this composition and is
    // recreated whenever any of the keys change.
    return if (screenStateKey == null) { // Just a simple state, if there is no screen state key
        remember(*keys) { init() }
    } else {
        // rememberSaveable keeps this random id across recreation, so the same store entry is
        // found again afterwards; each call site gets its own id.
        var restorableKey = rememberSaveable { Uuid.random().toString() }
        // Prefixing with the screen key and the RetainedValue class name keeps entries from
        // different screens, and from other model types, apart in the shared store.
        restorableKey = "$screenStateKey:${RetainedValue::class.qualifiedName}:${restorableKey ?: "default"}"
        val retainedValue = remember(restorableKey) {
            // The key is recorded as the last screen model key before the entry is looked up or
            // created; getOrPut reuses an existing entry instead of replacing it.
            ScreenModelStore.lastScreenModelKey.value = restorableKey
            ScreenModelStore.screenModels.getOrPut(restorableKey) {
                RetainedValue<MutableState<T>>()
            } as RetainedValue<MutableState<T>>
        }

        // The block reruns only when retainedValue or a key changes. It compares the stored key
        // list with the current one. With keys changed from (1) to (2), the lists differ, so the
        // value is replaced with a fresh state holding defaultValue. With equal lists, as after
        // recreation, the existing state and its current value are returned.
        remember(retainedValue, *keys) {
            val keyList = keys.toList()
            if (retainedValue.keys != keyList) {
                retainedValue.keys = keyList
                retainedValue.value = init()

            }
            retainedValue.value as MutableState<T>
        }

    }
}


/**
 * The flag is held only by remember and is not saved, so it restarts at the default whenever this
 * composition is recreated.
 */
@Composable
fun rememberIsLoading(default: Boolean) = remember{mutableStateOf(default)}

/** A remembered flag, not saved: value and setter, or a delegated var. */
@Composable
fun rememberBoolean(default: Boolean) = remember { mutableStateOf(default) }


/**
 * Both sides are reduced by the same amount and floored at zero. For example, shrinking Size(10,
 * 4) by 6 gives Size(4, 0), and a negative amount enlarges both sides.
 */
inline fun shrink(
    amount: Float, size: Size
): Size {
    val width = max(0f, size.width - amount)
    val height = max(0f, size.height - amount)

    return Size(width, height)
}
