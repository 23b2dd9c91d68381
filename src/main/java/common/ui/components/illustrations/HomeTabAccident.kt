/*
 * The accidents icon of the home tab: drawn with the current AppColors scheme and cached until the
 * scheme instance changes. (Moved out of common/ui/permissions/PermissionAskLogic.kt, where R8 had
 * merged it.)
 */
package common.ui.components.illustrations

import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

// Кэш: ImageVector + схема, для которой он построен
private var _HomeTabAccident: ImageVector? = null

/**
 * Compared by reference (===), so a new scheme instance with equal colors still causes a rebuild.
 */
private var _HomeTabAccidentScheme: ClientColorScheme? = null

/**
 * Built lazily on first read and rebuilt whenever AppColors.scheme is a different instance. Both
 * fill colors are read from the scheme at build time, so a cached vector keeps the colors of the
 * scheme it was built for.
 */
val HomeTabAccident: ImageVector
    get() {
        // Both conditions are needed: a null vector with a matching scheme (the first call) or a
        // vector built for another scheme both lead to a rebuild.
        if (_HomeTabAccident != null && _HomeTabAccidentScheme === AppColors.scheme) return _HomeTabAccident!!
        // The scheme is recorded before building, and the vector is stored by also only after
        // build() returns.
        _HomeTabAccidentScheme = AppColors.scheme
        // A 30dp default size over a 30×30 viewport means one path unit draws as 1dp at default
        // size.
        return ImageVector.Builder(
            name = "HomeTabAccident",
            defaultWidth = 30.0.dp,
            defaultHeight = 30.0.dp,
            viewportWidth = 30.0f,
            viewportHeight = 30.0f
        ).apply {
            // The first path is drawn first, so it sits beneath the brandText path declared after
            // it.
            path(
                fill = SolidColor(AppColors.scheme.brandContainer),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Outline of the full 30×30 viewport with rounded corners: straight edges run from
                // 5 to 25 on each side, with a clockwise arc of radius 5 at each corner.
                moveTo(5.0f, 0.0f); lineTo(25.0f, 0.0f)
                arcTo(5.0f, 5.0f, 0.0f, false, true, 30.0f, 5.0f); lineTo(30.0f, 25.0f)
                arcTo(5.0f, 5.0f, 0.0f, false, true, 25.0f, 30.0f); lineTo(5.0f, 30.0f)
                arcTo(5.0f, 5.0f, 0.0f, false, true, 0.0f, 25.0f); lineTo(0.0f, 5.0f)
                arcTo(5.0f, 5.0f, 0.0f, false, true, 5.0f, 0.0f)
                close()
            }
            // Several subpaths share one fill and the NonZero rule, so whether each subpath fills
            // or cuts a hole depends on its winding direction.
            path(
                fill = SolidColor(AppColors.scheme.brandText),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The first subpath traces its outline clockwise on screen, starting from (9,23).
                moveTo(9.0f, 23.0f)
                curveTo(8.717f, 23.0f, 8.479f, 22.904f, 8.288f, 22.712f)
                curveTo(8.096f, 22.521f, 8.0f, 22.283f, 8.0f, 22.0f)
                curveTo(8.0f, 21.717f, 8.096f, 21.479f, 8.288f, 21.288f)
                curveTo(8.479f, 21.096f, 8.717f, 21.0f, 9.0f, 21.0f)
                horizontalLineTo(9.6f)
                lineTo(11.575f, 14.425f)
                curveTo(11.708f, 13.992f, 11.954f, 13.646f, 12.313f, 13.387f)
                curveTo(12.671f, 13.129f, 13.067f, 13.0f, 13.5f, 13.0f)
                horizontalLineTo(16.5f)
                curveTo(16.933f, 13.0f, 17.329f, 13.129f, 17.688f, 13.387f)
                curveTo(18.046f, 13.646f, 18.292f, 13.992f, 18.425f, 14.425f)
                lineTo(20.4f, 21.0f)
                horizontalLineTo(21.0f)
                curveTo(21.283f, 21.0f, 21.521f, 21.096f, 21.712f, 21.288f)
                curveTo(21.904f, 21.479f, 22.0f, 21.717f, 22.0f, 22.0f)
                curveTo(22.0f, 22.283f, 21.904f, 22.521f, 21.712f, 22.712f)
                curveTo(21.521f, 22.904f, 21.283f, 23.0f, 21.0f, 23.0f)
                horizontalLineTo(9.0f)
                close()
                // This subpath runs counterclockwise, opposite to the one before it, so under
                // NonZero it cuts a trapezoid hole out of that shape. Reversing its point order
                // would fill the hole in.
                moveTo(11.7f, 21.0f)
                horizontalLineTo(18.3f)
                lineTo(16.5f, 15.0f)
                horizontalLineTo(13.5f)
                lineTo(11.7f, 21.0f)
                close()
                moveTo(14.0f, 10.0f)
                verticalLineTo(7.0f)
                curveTo(14.0f, 6.717f, 14.096f, 6.479f, 14.288f, 6.287f)
                curveTo(14.479f, 6.096f, 14.717f, 6.0f, 15.0f, 6.0f)
                curveTo(15.283f, 6.0f, 15.521f, 6.096f, 15.712f, 6.287f)
                curveTo(15.904f, 6.479f, 16.0f, 6.717f, 16.0f, 7.0f)
                verticalLineTo(10.0f)
                curveTo(16.0f, 10.283f, 15.904f, 10.521f, 15.712f, 10.712f)
                curveTo(15.521f, 10.904f, 15.283f, 11.0f, 15.0f, 11.0f)
                curveTo(14.717f, 11.0f, 14.479f, 10.904f, 14.288f, 10.712f)
                curveTo(14.096f, 10.521f, 14.0f, 10.283f, 14.0f, 10.0f)
                close()
                moveTo(19.25f, 11.35f)
                lineTo(21.375f, 9.225f)
                curveTo(21.558f, 9.042f, 21.788f, 8.946f, 22.063f, 8.938f)
                curveTo(22.337f, 8.929f, 22.575f, 9.025f, 22.775f, 9.225f)
                curveTo(22.958f, 9.408f, 23.05f, 9.642f, 23.05f, 9.925f)
                curveTo(23.05f, 10.208f, 22.958f, 10.442f, 22.775f, 10.625f)
                lineTo(20.65f, 12.775f)
                curveTo(20.45f, 12.975f, 20.217f, 13.075f, 19.95f, 13.075f)
                curveTo(19.683f, 13.075f, 19.45f, 12.975f, 19.25f, 12.775f)
                curveTo(19.05f, 12.575f, 18.95f, 12.337f, 18.95f, 12.063f)
                curveTo(18.95f, 11.788f, 19.05f, 11.55f, 19.25f, 11.35f)
                close()
                moveTo(22.0f, 16.0f)
                horizontalLineTo(25.0f)
                curveTo(25.283f, 16.0f, 25.521f, 16.096f, 25.712f, 16.288f)
                curveTo(25.904f, 16.479f, 26.0f, 16.717f, 26.0f, 17.0f)
                curveTo(26.0f, 17.283f, 25.904f, 17.521f, 25.712f, 17.712f)
                curveTo(25.521f, 17.904f, 25.283f, 18.0f, 25.0f, 18.0f)
                horizontalLineTo(22.0f)
                curveTo(21.717f, 18.0f, 21.479f, 17.904f, 21.288f, 17.712f)
                curveTo(21.096f, 17.521f, 21.0f, 17.283f, 21.0f, 17.0f)
                curveTo(21.0f, 16.717f, 21.096f, 16.479f, 21.288f, 16.288f)
                curveTo(21.479f, 16.096f, 21.717f, 16.0f, 22.0f, 16.0f)
                close()
                moveTo(9.35f, 12.75f)
                lineTo(7.225f, 10.625f)
                curveTo(7.042f, 10.442f, 6.946f, 10.212f, 6.938f, 9.938f)
                curveTo(6.929f, 9.663f, 7.025f, 9.425f, 7.225f, 9.225f)
                curveTo(7.408f, 9.042f, 7.642f, 8.95f, 7.925f, 8.95f)
                curveTo(8.208f, 8.95f, 8.442f, 9.042f, 8.625f, 9.225f)
                lineTo(10.775f, 11.35f)
                curveTo(10.975f, 11.55f, 11.075f, 11.783f, 11.075f, 12.05f)
                curveTo(11.075f, 12.317f, 10.975f, 12.55f, 10.775f, 12.75f)
                curveTo(10.575f, 12.95f, 10.337f, 13.05f, 10.063f, 13.05f)
                curveTo(9.788f, 13.05f, 9.55f, 12.95f, 9.35f, 12.75f)
                close()
                moveTo(5.0f, 18.0f)
                curveTo(4.717f, 18.0f, 4.479f, 17.904f, 4.287f, 17.712f)
                curveTo(4.096f, 17.521f, 4.0f, 17.283f, 4.0f, 17.0f)
                curveTo(4.0f, 16.717f, 4.096f, 16.479f, 4.287f, 16.288f)
                curveTo(4.479f, 16.096f, 4.717f, 16.0f, 5.0f, 16.0f)
                horizontalLineTo(8.0f)
                curveTo(8.283f, 16.0f, 8.521f, 16.096f, 8.712f, 16.288f)
                curveTo(8.904f, 16.479f, 9.0f, 16.717f, 9.0f, 17.0f)
                curveTo(9.0f, 17.283f, 8.904f, 17.521f, 8.712f, 17.712f)
                curveTo(8.521f, 17.904f, 8.283f, 18.0f, 8.0f, 18.0f)
                horizontalLineTo(5.0f)
                close()
            }
        }.build().also { _HomeTabAccident = it }
    }
