/*
 * Builds a 30-by-30 vector icon whose fills come from the app's current color scheme, and a helper
 * that lists two camera surface combinations. The getter keeps the built icon together with the
 * scheme instance it was built from. It rebuilds only when that instance changes, so colors stay
 * current without rebuilding on every read. The combination helper has no shared state and returns
 * a fresh list on each call: PRIV with JPEG first, then PRIV with JPEG_R.
 */
package common.ui.theme.icons

import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceConfig.ConfigSize
import androidx.camera.core.impl.SurfaceConfig.ConfigType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

private var _AddButton: ImageVector? = null

/**
 * Holds the last built icon. It is null until the first read, so that first read always builds.
 */
private var _HomeTabCameras: ImageVector? = null
/**
 * Holds the scheme whose colors were baked into the cached icon. It is compared by identity, not
 * by equality.
 */
private var _HomeTabCamerasScheme: ClientColorScheme? = null

// Cached icon, rebuilt whenever the active color scheme changes
val HomeTabCameras: ImageVector
  get() {
  // Both checks must pass. A different scheme instance forces a rebuild even if its colors are
  // equal, because `===` compares references.
  if (_HomeTabCameras != null && _HomeTabCamerasScheme === AppColors.scheme) {
    return _HomeTabCameras!!
  }
  // Records the scheme before building. The brushes below read the same `AppColors.scheme`, so the
  // stored reference matches the colors actually used.
  _HomeTabCamerasScheme = AppColors.scheme
  // The viewport equals the default size, so one path unit maps to 1 dp at default size, and the
  // coordinate 30 lands on the 30 dp edge.
  _HomeTabCameras = ImageVector.Builder(
    name = "HomeTabCameras",
    defaultWidth = 30.dp,
    defaultHeight = 30.dp,
    viewportWidth = 30f,
    viewportHeight = 30f
  ).apply {
    // Background shape: a square covering the whole 0..30 viewport. Its corners are cubic curves
    // that begin 6.12 units in from each edge.
    path(fill = SolidColor(AppColors.scheme.brandContainer)) {
      moveTo(23.88f, 30f)
      horizontalLineTo(6.12f)
      curveTo(2.74f, 30f, 0f, 27.26f, 0f, 23.88f)
      verticalLineTo(6.12f)
      curveTo(0f, 2.74f, 2.74f, 0f, 6.12f, 0f)
      horizontalLineToRelative(17.76f)
      curveTo(27.26f, 0f, 30f, 2.74f, 30f, 6.12f)
      verticalLineToRelative(17.76f)
      curveTo(30f, 27.26f, 27.26f, 30f, 23.88f, 30f)
      close()
    }
    // Paths are painted in declaration order, so this brandText shape and the ones after it draw
    // over the background. This path has three subpaths under the default nonzero fill rule.
    path(fill = SolidColor(AppColors.scheme.brandText)) {
      moveTo(4.66f, 5.83f)
      verticalLineToRelative(6.55f)
      horizontalLineToRelative(1.17f)
      verticalLineToRelative(0.28f)
      curveToRelative(0f, 0.41f, 0f, 0.76f, 0f, 1.17f)
      curveToRelative(0f, 0.28f, 0f, 0.55f, 0f, 0.76f)
      curveToRelative(0f, 0.76f, 0f, 1.52f, 0.21f, 2.27f)
      curveToRelative(0.9f, 4.41f, 4.55f, 7.31f, 8.96f, 7.31f)
      curveToRelative(0.55f, 0f, 1.03f, 0f, 1.59f, -0.07f)
      curveToRelative(3.93f, -0.62f, 7.17f, -4f, 7.51f, -8f)
      curveToRelative(0.07f, -0.76f, 0.07f, -1.59f, 0.07f, -2.48f)
      curveToRelative(0f, -0.34f, 0f, -0.69f, 0f, -1.17f)
      verticalLineToRelative(-0.07f)
      horizontalLineToRelative(1.17f)
      verticalLineTo(5.83f)
      horizontalLineTo(4.66f)
      close()
      // The second subpath shares this path's fill. Where it overlaps the first, the result
      // depends on the nonzero winding of both subpaths.
      moveTo(22.1f, 17.07f)
      curveToRelative(-0.69f, 2.62f, -3.24f, 4.83f, -5.86f, 5.17f)
      curveToRelative(-3.93f, 0.55f, -7.38f, -1.72f, -8.34f, -5.58f)
      curveToRelative(-0.07f, -0.41f, -0.21f, -0.9f, -0.21f, -1.24f)
      curveToRelative(0f, -0.76f, 0f, -1.52f, 0f, -2.27f)
      verticalLineToRelative(-0.62f)
      horizontalLineToRelative(14.75f)
      curveToRelative(0f, 0.41f, 0f, 0.76f, 0f, 1.24f)
      curveTo(22.38f, 14.86f, 22.38f, 16.03f, 22.1f, 17.07f)
      close()
      moveTo(23.48f, 7.69f)
      verticalLineToRelative(2.9f)
      horizontalLineTo(6.52f)
      verticalLineToRelative(-2.9f)
      horizontalLineTo(23.48f)
      close()
    }
    // This path again starts at (15, 13.35) and traces a closed loop, then a smaller inner loop.
    path(fill = SolidColor(AppColors.scheme.brandText)) {
      moveTo(15f, 13.35f)
      lineTo(15f, 13.35f)
      curveToRelative(-2.27f, 0f, -4.14f, 1.86f, -4.14f, 4.14f)
      // The reflective curve mirrors the previous control point, so the outline continues without
      // a corner at the join.
      reflectiveCurveToRelative(1.86f, 4f, 4.14f, 4f)
      lineToRelative(0f, 0f)
      curveToRelative(1.03f, 0f, 2.14f, -0.41f, 2.9f, -1.24f)
      curveToRelative(0.76f, -0.76f, 1.24f, -1.86f, 1.24f, -2.9f)
      reflectiveCurveToRelative(-0.41f, -2.14f, -1.24f, -2.9f)
      curveTo(17.14f, 13.83f, 16.03f, 13.35f, 15f, 13.35f)
      close()
      moveTo(17.34f, 17.41f)
      curveToRelative(0f, 0.62f, -0.28f, 1.24f, -0.69f, 1.65f)
      curveToRelative(-0.41f, 0.41f, -1.03f, 0.69f, -1.65f, 0.69f)
      lineToRelative(0f, 0f)
      curveToRelative(-0.62f, 0f, -1.24f, -0.28f, -1.65f, -0.69f)
      curveToRelative(-0.41f, -0.41f, -0.69f, -1.03f, -0.69f, -1.65f)
      curveToRelative(0f, -1.31f, 1.03f, -2.34f, 2.34f, -2.34f)
      lineToRelative(0f, 0f)
      curveTo(16.31f, 15.14f, 17.34f, 16.17f, 17.34f, 17.41f)
      close()
    }
    // This is the last path, so it paints on top of everything before it.
    path(fill = SolidColor(AppColors.scheme.brandText)) {
      moveTo(15f, 16.45f)
      lineTo(15f, 16.45f)
      curveToRelative(-0.28f, 0f, -0.55f, 0.07f, -0.69f, 0.28f)
      curveToRelative(-0.14f, 0.21f, -0.28f, 0.41f, -0.28f, 0.69f)
      curveToRelative(0f, 0.28f, 0.07f, 0.55f, 0.28f, 0.69f)
      curveToRelative(0.21f, 0.14f, 0.41f, 0.28f, 0.69f, 0.28f)
      lineToRelative(0f, 0f)
      curveToRelative(0.28f, 0f, 0.55f, -0.07f, 0.69f, -0.28f)
      curveToRelative(0.21f, -0.21f, 0.28f, -0.41f, 0.28f, -0.69f)
      curveTo(15.97f, 16.86f, 15.55f, 16.45f, 15f, 16.45f)
      close()
      moveTo(15.07f, 17.41f)
      curveTo(15.07f, 17.48f, 15.07f, 17.48f, 15.07f, 17.41f)
      curveTo(15f, 17.48f, 15f, 17.48f, 15f, 17.48f)
      lineToRelative(0f, 0f)
      curveToRelative(-0.07f, 0f, -0.07f, -0.07f, -0.07f, -0.07f)
      curveToRelative(0f, -0.07f, 0.07f, -0.07f, 0.07f, -0.07f)
      curveTo(15.07f, 17.34f, 15.07f, 17.34f, 15.07f, 17.41f)
      lineTo(15.07f, 17.41f)
      close()
    }
  }.build()
  // Returns the icon just built and cached for the recorded scheme.
  return _HomeTabCameras!!
}

/**
 * Builds two combinations. `privWidth` and `jpegWidth` are `ConfigSize` size classes, not pixel
 * widths. Each combination pairs a PRIV surface at `privWidth` with a JPEG-type surface at
 * `jpegWidth`.
 */
fun createPrivJpegXCombinations(
    privWidth: ConfigSize,
    jpegWidth: ConfigSize,
): ArrayList<SurfaceCombination> {
    val priJpegXCombination = ArrayList<SurfaceCombination>()
    // Every surface in both combinations uses the default stream use case, so none of them is tied
    // to a particular use case.
    val streamUseCase = SurfaceConfig.DEFAULT_STREAM_USE_CASE
    // PRIV + JPEG combination
    priJpegXCombination.add(
        SurfaceCombination(
            *arrayOf(
                SurfaceConfig.create(
                    ConfigType.PRIV, privWidth,
                    streamUseCase
                ),
                SurfaceConfig.create(
                    ConfigType.JPEG,
                    jpegWidth, streamUseCase
                )
            )
        )
    )

    // PRIV + JPEG_R combination
    priJpegXCombination.add(
        SurfaceCombination(
            *arrayOf(
                SurfaceConfig.create(
                    ConfigType.PRIV, privWidth,
                    streamUseCase
                ),
                SurfaceConfig.create(
                    ConfigType.JPEG_R,
                    jpegWidth, streamUseCase
                )
            )
        )
    )
    // The list is new on each call, so a caller can modify it without affecting other callers.
    return priJpegXCombination
}
