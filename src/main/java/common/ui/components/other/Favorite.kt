/*
 * A lazily built, cached vector icon (a filled heart): the getter builds a single filled path on
 * first read and keeps it in a file-level nullable field, so later reads return the same instance.
 * (Moved out of androidx/arch/core/executor/TaskExecutor.kt, where R8 had merged it.)
 */
package common.ui.components.other

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

// ─── Favorite (filled heart) ─────────────────────────────────────────────────

private var _Favorite: ImageVector? = null

/**
 * Built on first access, then cached through also, so the path data is parsed only once per
 * process.
 */
internal val Favorite: ImageVector
    get() {
        // Once the backing field is set, the cached instance is returned unchanged.
        if (_Favorite != null) return _Favorite!!
        return ImageVector.Builder(
            name = "Favorite", defaultWidth = 21.dp, defaultHeight = 18.dp,
            viewportWidth = 21f, viewportHeight = 18f,
        ).addPath(
            pathData = PathBuilder().apply {
                // Coordinates are in the 21 by 18 viewport, so at the default 21.dp by 18.dp size
                // one unit is one dp; some control points, such as -1.144, lie just outside the
                // viewport.
                moveTo(10.482f, 3.082f)
                curveTo(10.861f, 2.598f, 11.195f, 2.121f, 11.589f, 1.695f)
                curveTo(14.226f, -1.144f, 18.824f, -0.255f, 20.377f, 3.168f)
                curveTo(21.417f, 5.465f, 21.097f, 7.654f, 19.701f, 9.72f)
                curveTo(18.824f, 11.020f, 17.703f, 12.111f, 16.514f, 13.129f)
                curveTo(14.709f, 14.682f, 12.874f, 16.206f, 11.047f, 17.745f)
                curveTo(10.668f, 18.062f, 10.371f, 18.084f, 10.022f, 17.788f)
                curveTo(7.801f, 15.888f, 5.557f, 14.010f, 3.366f, 12.074f)
                curveTo(2.237f, 11.078f, 1.241f, 9.936f, 0.640f, 8.550f)
                curveTo(-0.415f, 6.115f, -0.207f, 3.797f, 1.576f, 1.760f)
                curveTo(3.782f, -0.768f, 7.756f, -0.530f, 9.843f, 2.200f)
                curveTo(10.074f, 2.475f, 10.274f, 2.778f, 10.482f, 3.082f)
                // close joins the last end point (10.482, 3.082) back to the start, giving one
                // closed outline for the solid fill.
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFBAC3CF)),
        ).build().also { _Favorite = it }
    }
