/*
 * The Clock icon of the theme (PelvoviaThemeIcons.clock; AppTheme passes it too): hands and a
 * ring filled with the scheme's brandStrong, rebuilt when AppColors.scheme refers to another
 * instance. (Moved here from ThemeKt.kt, where R8 had merged it.)
 */
package common.ui.theme.icons

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * Last built clock vector; null until first access.
 */
private var _Clock: ImageVector? = null
/**
 * The scheme instance the clock was built for, compared by reference in the getter.
 */
private var _ClockScheme: ClientColorScheme? = null

/** Clock icon, rebuilt whenever the color scheme changes. */
val Clock: ImageVector
    get() {
        val cached = _Clock
        // Rebuilt whenever AppColors.scheme refers to a different instance than the one recorded.
        if (cached != null && _ClockScheme === AppColors.scheme) return cached

        _ClockScheme = AppColors.scheme
        // The hands and the ring share the scheme's brandStrong fill.
        val fill = SolidColor(AppColors.scheme.brandStrong)
        // A 16 by 16 viewport drawn at 16 dp, so one unit is one dp.
        return ImageVector.Builder(
            name = "Clock",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // Clock hands
            path(fill = fill) {
                // Hand outline: from (8, 3.5) a half-unit arc caps the top at (7, 3.5), and a
                // vertical line runs down to y 9. A small arc then leads into a diagonal of 3.5 by
                // 2 reaching (10.752, 11.434), which is capped and brought back to (8, 8.71)
                // before close().
                moveTo(8f, 3.5f)
                arcToRelative(0.5f, 0.5f, 0f, false, false, -1f, 0f)
                verticalLineTo(9f)
                arcToRelative(0.5f, 0.5f, 0f, false, false, 0.252f, 0.434f)
                lineToRelative(3.5f, 2f)
                arcToRelative(0.5f, 0.5f, 0f, false, false, 0.496f, -0.868f)
                lineTo(8f, 8.71f)
                close()
            }
            // Circle outline
            path(fill = fill) {
                // Outer circle of radius 8 around (8, 8), drawn from the bottom point up and back
                // with sweep false.
                moveTo(8f, 16f)
                arcTo(8f, 8f, 0f, true, false, 8f, 0f)
                arcToRelative(8f, 8f, 0f, false, false, 0f, 16f)
                // Relative to (8, 16) this lands on (15, 8), the right edge of a radius-7 circle
                // traced with sweep true, opposite to the outer one. The default non-zero fill
                // therefore leaves the inner disc empty, and only a 1-unit ring remains around the
                // separately filled hands.
                moveToRelative(7f, -8f)
                arcTo(7f, 7f, 0f, true, true, 1f, 8f)
                arcToRelative(7f, 7f, 0f, false, true, 14f, 0f)
            }
        }.build().also { _Clock = it }
    }
