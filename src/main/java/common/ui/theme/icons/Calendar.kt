/*
 * Builds a 30-by-30 icon from the current color scheme and caches it the same way: it rebuilds
 * only when the `AppColors.scheme` instance differs from the one recorded at the last build. The
 * drawing is layered in declaration order. A rounded container-colored background comes first,
 * then a brandText outline. Container-colored shapes are painted over that outline, and three
 * brandText bars go on top. All shapes except the background use the EvenOdd fill rule. The
 * file also holds the small fixed-colour Calendar icon.
 */
package common.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

private var _Calendar: ImageVector? = null

/**
 * A 12-by-13 calendar sheet in a fixed grey (0xFFBAC3CF): two binding tabs on top and an empty
 * window in the lower half, cut out by the EvenOdd rule. Built on the first read and kept in
 * _Calendar. (R8 inlined this getter into its caller in GalleryViewLambda, where the same path
 * stands in decompiled form.)
 */
val Calendar: ImageVector
  get() = _Calendar ?: ImageVector.Builder(
    name = "Calendar",
    defaultWidth = 12.dp,
    defaultHeight = 13.dp,
    viewportWidth = 12f,
    viewportHeight = 13f,
  ).apply {
    path(fill = SolidColor(Color(0xFFBAC3CF)), pathFillType = EvenOdd) {
      moveTo(9f, 0f)
      curveTo(9.552f, 0f, 10f, 0.448f, 10f, 1f)
      verticalLineTo(2f)
      horizontalLineTo(11f)
      curveTo(11.552f, 2f, 12f, 2.448f, 12f, 3f)
      verticalLineTo(4f)
      verticalLineTo(5f)
      verticalLineTo(12f)
      curveTo(12f, 12.552f, 11.552f, 13f, 11f, 13f)
      horizontalLineTo(1f)
      curveTo(0.448f, 13f, 0f, 12.552f, 0f, 12f)
      verticalLineTo(5f)
      verticalLineTo(4f)
      verticalLineTo(3f)
      curveTo(0f, 2.448f, 0.448f, 2f, 1f, 2f)
      horizontalLineTo(2f)
      verticalLineTo(1f)
      curveTo(2f, 0.448f, 2.448f, 0f, 3f, 0f)
      curveTo(3.552f, 0f, 4f, 0.448f, 4f, 1f)
      verticalLineTo(2f)
      horizontalLineTo(8f)
      verticalLineTo(1f)
      curveTo(8f, 0.448f, 8.448f, 0f, 9f, 0f)
      close()
      moveTo(10f, 7f)
      horizontalLineTo(2f)
      lineTo(2f, 11f)
      horizontalLineTo(10f)
      verticalLineTo(7f)
      close()
    }
  }.build().also { _Calendar = it }

/**
 * Cached icon. It is null until first read.
 */
private var _HomeTabNews: ImageVector? = null
/**
 * Scheme instance the cached icon was built from.
 */
private var _HomeTabNewsScheme: ClientColorScheme? = null

// Cached icon, rebuilt whenever the active color scheme changes
val HomeTabNews: ImageVector
  get() {
  // Reference comparison, so any new scheme object triggers a rebuild.
  if (_HomeTabNews != null && _HomeTabNewsScheme === AppColors.scheme) {
    return _HomeTabNews!!
  }
  _HomeTabNewsScheme = AppColors.scheme
  _HomeTabNews = ImageVector.Builder(
    name = "HomeTabNews",
    defaultWidth = 30.dp,
    defaultHeight = 30.dp,
    viewportWidth = 30f,
    viewportHeight = 30f
  ).apply {
    // Background: a full-viewport square whose corners are radius-5 arcs, e.g. the top edge runs
    // from (5, 0) to (25, 0) before arcing down to (30, 5).
    path(fill = SolidColor(AppColors.scheme.brandContainer)) {
      moveTo(5f, 0f)
      lineTo(25f, 0f)
      arcTo(5f, 5f, 0f, false, true, 30f, 5f)
      lineTo(30f, 25f)
      arcTo(5f, 5f, 0f, false, true, 25f, 30f)
      lineTo(5f, 30f)
      arcTo(5f, 5f, 0f, false, true, 0f, 25f)
      lineTo(0f, 5f)
      arcTo(5f, 5f, 0f, false, true, 5f, 0f)
      close()
    }
    // The EvenOdd rule decides inside or outside by crossing count, so overlapping regions within
    // one path do not add up.
    path(fill = SolidColor(AppColors.scheme.brandText), pathFillType = EvenOdd) {
      moveTo(18.75f, 13.25f)
      verticalLineTo(8f)
      arcTo(1.75f, 1.75f, 0f, false, false, 17f, 6.25f)
      horizontalLineTo(8f)
      arcTo(1.75f, 1.75f, 0f, false, false, 6.25f, 8f)
      verticalLineTo(19f)
      arcTo(3.75f, 3.75f, 0f, false, false, 10f, 22.75f)
      horizontalLineTo(20.5f)
      arcToRelative(3.26f, 3.26f, 0f, false, false, 3.25f, -3.25f)
      verticalLineTo(15f)
      arcTo(1.75f, 1.75f, 0f, false, false, 22f, 13.25f)
      close()
    }
    // Drawn after the brandText shape in the container color, so it covers part of that shape and
    // shows as a gap.
    path(
      fill = SolidColor(AppColors.scheme.brandContainer),
      pathFillType = EvenOdd
    ) {
      moveTo(20.5f, 21.25f)
      arcToRelative(1.75f, 1.75f, 0f, false, false, 1.75f, -1.75f)
      verticalLineTo(15f)
      arcToRelative(0.25f, 0.25f, 0f, false, false, -0.25f, -0.25f)
      horizontalLineTo(18.75f)
      verticalLineTo(19.5f)
      arcTo(1.75f, 1.75f, 0f, false, false, 20.5f, 21.25f)
      close()
    }
    // Second container-colored region. It spans x 7.75 to 17.76 and y 7.75 to 21.25, and is
    // painted over the brandText shape in the same way.
    path(
      fill = SolidColor(AppColors.scheme.brandContainer),
      pathFillType = EvenOdd
    ) {
      moveTo(8f, 7.75f)
      arcTo(0.25f, 0.25f, 0f, false, false, 7.75f, 8f)
      verticalLineTo(19f)
      arcTo(2.25f, 2.25f, 0f, false, false, 10f, 21.25f)
      horizontalLineToRelative(7.76f)
      arcToRelative(3.29f, 3.29f, 0f, false, true, -0.51f, -1.75f)
      verticalLineTo(8f)
      arcTo(0.25f, 0.25f, 0f, false, false, 17f, 7.75f)
      close()
    }
    // First bar. From (9.25, 11) it arcs to (10, 10.25), runs 5 units to (15, 10.25), then arcs
    // down to (15, 11.75) and returns. The result is a bar 1.5 units tall with radius-0.75 rounded
    // ends, spanning x 9.25 to 15.75.
    path(fill = SolidColor(AppColors.scheme.brandText), pathFillType = EvenOdd) {
      moveTo(9.25f, 11f)
      arcToRelative(0.76f, 0.76f, 0f, false, true, 0.75f, -0.75f)
      horizontalLineToRelative(5f)
      arcToRelative(0.75f, 0.75f, 0f, false, true, 0f, 1.5f)
      horizontalLineTo(10f)
      arcTo(0.76f, 0.76f, 0f, false, true, 9.25f, 11f)
      close()
    }
    // Same bar shifted down 3 units, to y 12.5..14.
    path(fill = SolidColor(AppColors.scheme.brandText), pathFillType = EvenOdd) {
      moveTo(9.25f, 14f)
      arcToRelative(0.76f, 0.76f, 0f, false, true, 0.75f, -0.75f)
      horizontalLineToRelative(5f)
      arcToRelative(0.75f, 0.75f, 0f, false, true, 0f, 1.5f)
      horizontalLineTo(10f)
      arcTo(0.76f, 0.76f, 0f, false, true, 9.25f, 14f)
      close()
    }
    // Same bar shifted down another 3 units, to y 15.5..17.
    path(fill = SolidColor(AppColors.scheme.brandText), pathFillType = EvenOdd) {
      moveTo(9.25f, 17f)
      arcToRelative(0.76f, 0.76f, 0f, false, true, 0.75f, -0.75f)
      horizontalLineToRelative(5f)
      arcToRelative(0.75f, 0.75f, 0f, false, true, 0f, 1.5f)
      horizontalLineTo(10f)
      arcTo(0.76f, 0.76f, 0f, false, true, 9.25f, 17f)
      close()
    }
  }.build()
  // Returns the freshly built icon, which is now cached for the recorded scheme.
  return _HomeTabNews!!
}
