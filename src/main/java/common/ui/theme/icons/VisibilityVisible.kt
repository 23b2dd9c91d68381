/*
 * Builds and caches a vector illustration whose colors come from the current color scheme, and
 * also turns a bit mask into readable flag names. The meterListEmptyStub getter compares the
 * current scheme with the one its cached ImageVector was built from. If they are equal it returns
 * the cache; otherwise it records the new scheme, rebuilds the whole image and returns that. The
 * build puts every path in one group, painted in order so later paths cover earlier ones: three
 * borderless fill-colored areas first, then shade-colored outlines, solid shapes and strokes, and
 * last a few thin fill-colored strokes. Both cache fields are private and used only by this
 * getter, so the first read after a scheme change pays for a full rebuild. The file also holds
 * the themed VisibilityVisible icon (an eye in the scheme's text colour), cached the same way.
 */
package common.ui.theme.icons

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import common.ui.components.custom.pelvoviaColors
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/** Имена установленных флагов (4, 1, 2), через "|". */
fun getHumanReadableName(value: Int): String {
    // Bits are tested in the order 4, 1, 2, so the names are not sorted by bit value. For example,
    // 5 (4+1) gives "IMAGE_CAPTURE|PREVIEW", 3 (1+2) gives "PREVIEW|VIDEO_CAPTURE" and 7 gives all
    // three names. Bits other than these three are ignored without error, so 8 gives the same
    // result as 0. A negative value such as -1 has all three bits set and yields all three names.
    val parts = mutableListOf<String>()
    if ((value and 4) != 0) { parts += "IMAGE_CAPTURE" }
    if ((value and 1) != 0) { parts += "PREVIEW" }
    if ((value and 2) != 0) { parts += "VIDEO_CAPTURE" }
    // With no matching bit the list is empty and joinToString returns an empty string. With one
    // name there is no separator.
    return parts.joinToString("|")
}

/**
 * Last built illustration; it stays null until the first read of meterListEmptyStub.
 */
private var _MeterEmptyStub: ImageVector? = null
/**
 * Key for the cache above, compared with ==, so whether an equal but distinct scheme object reuses
 * the image depends on how ClientColorScheme defines equals.
 */
private var _MeterEmptyStubScheme: ClientColorScheme? = null
/**
 * The image is built lazily on the first read and rebuilt on any read that sees a scheme not equal
 * to the stored one; otherwise the same ImageVector instance is returned each time.
 */
val meterListEmptyStub: ImageVector
    get() {
        // The scheme is read once here so that the cache check and the stored key use the same
        // value.
        val currentColorScheme = pelvoviaColors
        // The cache is reused only when an image exists and its key equals the current scheme. On
        // the first read both fields are null, so the build always runs once.
        if (_MeterEmptyStub != null && _MeterEmptyStubScheme == currentColorScheme) {
            return _MeterEmptyStub!!
        }
        _MeterEmptyStubScheme = currentColorScheme
        // Default size matches the viewport, so one viewport unit is one dp at default size. Drawn
        // at another size the coordinates scale; for example, at 124.5 dp wide each unit becomes
        // 0.5 dp horizontally, and height scales on its own.
        _MeterEmptyStub = ImageVector.Builder(
            name = "MeterEmptyStub",
            defaultWidth = 249.dp,
            defaultHeight = 280.dp,
            viewportWidth = 249f,
            viewportHeight = 280f
        ).apply {
            // An empty clip path list applies no clipping, so the group only collects the paths
            // that follow.
            group(
                clipPathData = listOf()
            ) {
                // The stroke is null, so the width, cap, join and miter settings here and in the
                // next two paths have no effect; only the fill is drawn. These three areas are
                // painted first, so every later path lies on top of them.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationFill),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The second curve has a control point at y -9.6, above the viewport, but only
                    // the curve is painted. Traced through the cubic formula, its lowest y is
                    // about 0.07 near t = 0.9, just inside the top edge.
                    moveTo(119.1f, 49.5f)
                    curveTo(130.4f, 47.4f, 156.4f, 70.9f, 182.5f, 54.0f)
                    curveTo(206.6f, 38.4f, 164.5f, -9.6f, 107.8f, 1.8f)
                    curveTo(51.1f, 13.2f, 37.2f, 73.6f, 60.5f, 81.2f)
                    curveTo(89.1f, 90.4f, 91.5f, 54.5f, 119.1f, 49.5f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationFill),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Several control points (x -3.1; y 284.7 and 281.3) lie outside the 249 by
                    // 280 viewport. A cubic curve stays inside the hull of its control points, not
                    // its endpoints, so this area can reach closer to the edges than the endpoints
                    // alone suggest.
                    moveTo(38.9f, 124.4f)
                    curveTo(73.0f, 111.4f, 107.1f, 128.3f, 129.9f, 164.8f)
                    curveTo(147.8f, 193.7f, 154.8f, 172.5f, 182.4f, 194.3f)
                    curveTo(212.3f, 217.9f, 199.8f, 256.5f, 164.5f, 273.0f)
                    curveTo(139.6f, 284.7f, 88.8f, 281.3f, 58.0f, 261.0f)
                    curveTo(-3.1f, 220.8f, 5.1f, 137.2f, 38.9f, 124.4f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationFill),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // A curve followed by a polyline. The largest x, 247.3, stays within the
                    // 249-unit viewport width.
                    moveTo(141.9f, 113.5f)
                    curveTo(140.0f, 136.6f, 142.5f, 148.4f, 159.4f, 156.6f)
                    curveTo(176.3f, 164.8f, 193.2f, 147.1f, 228.9f, 153.9f)
                    curveTo(229.9f, 148.9f, 231.3f, 143.3f, 231.3f, 143.3f)
                    lineTo(235.7f, 132.7f)
                    lineTo(240.7f, 124.9f)
                    lineTo(247.3f, 117.4f)
                    lineTo(238.1f, 112.6f)
                    lineTo(225.9f, 107.6f)
                    lineTo(213.5f, 103.5f)
                    lineTo(200.4f, 99.7f)
                    lineTo(186.2f, 95.3f)
                    lineTo(173.7f, 90.4f)
                    lineTo(165.6f, 86.0f)
                    lineTo(161.7f, 83.3f)
                    lineTo(155.4f, 87.9f)
                    lineTo(149.4f, 94.4f)
                    lineTo(143.8f, 105.5f)
                    lineTo(141.9f, 113.5f)
                    // The lineTo before this already ends at the start point (141.9, 113.5), so
                    // close() adds a zero-length edge; it only marks the contour as closed.
                    close()
                }
                // An outline only, since fill is null. It starts at (161.7, 83.4) and passes
                // through (247.4, 117.4), within 0.1 of two corners of the filled area above,
                // (161.7, 83.3) and (247.3, 117.4), so the outline and that fill meet at those
                // corners. The miter limit of 4.0 has no effect here or below, because every
                // stroked path uses Round joins.
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(161.7f, 83.4f)
                    curveTo(120.7f, 109.3f, 162.3f, 152.9f, 111.3f, 198.0f)
                    curveTo(149.9f, 228.6f, 179.3f, 222.0f, 206.9f, 246.3f)
                    curveTo(244.4f, 198.0f, 209.9f, 154.3f, 247.4f, 117.4f)
                    curveTo(217.8f, 100.2f, 183.0f, 99.6f, 161.7f, 83.4f)
                    close()
                }
                // Filled and stroked in the same shade color, so the 2.5-unit stroke widens the
                // edges by 1.25 units on each side of both contours.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(120.1f, 78.7f)
                    curveTo(110.7f, 50.5f, 73.5f, 30.6f, 37.8f, 46.8f)
                    curveTo(15.6f, 56.9f, -2.4f, 89.5f, 11.0f, 120.3f)
                    curveTo(24.4f, 151.1f, 62.7f, 158.6f, 88.5f, 148.6f)
                    curveTo(114.5f, 138.6f, 129.5f, 107.0f, 120.1f, 78.7f)
                    close()
                    // A second contour in the same path. Under NonZero it cuts a hole only if it
                    // winds the other way round. It does: the outer contour runs from (120.1,
                    // 78.7) up-left to (37.8, 46.8) and then down, while this one runs from (84.4,
                    // 139.9) left to (20.1, 116.4) and then up. The shoelace sums over their
                    // endpoints come out near -13200 and +9100, opposite signs, so the result is a
                    // ring, not a solid disc.
                    moveTo(84.4f, 139.9f)
                    curveTo(63.0f, 148.2f, 31.3f, 142.0f, 20.1f, 116.4f)
                    curveTo(8.9f, 90.8f, 23.8f, 63.4f, 42.3f, 55.4f)
                    curveTo(71.1f, 43.0f, 102.8f, 58.5f, 110.6f, 81.9f)
                    curveTo(118.4f, 105.4f, 106.0f, 131.6f, 84.4f, 139.9f)
                    close()
                }
                // A closed outline with four rounded corners near (33.0, 85.8), (81.3, 67.9),
                // (92.8, 85.3) and (41.0, 106.9).
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(33.0f, 85.8f)
                    curveTo(41.5f, 82.6f, 77.4f, 69.4f, 81.3f, 67.9f)
                    curveTo(85.2f, 66.4f, 85.9f, 67.0f, 87.6f, 71.4f)
                    curveTo(89.3f, 75.7f, 91.5f, 82.5f, 92.8f, 85.3f)
                    curveTo(94.1f, 88.1f, 93.0f, 89.0f, 89.1f, 90.5f)
                    curveTo(85.2f, 92.0f, 44.1f, 105.6f, 41.0f, 106.9f)
                    curveTo(38.0f, 108.2f, 38.0f, 107.1f, 36.4f, 103.4f)
                    curveTo(34.8f, 99.7f, 32.5f, 91.5f, 31.4f, 88.9f)
                    curveTo(30.4f, 86.2f, 30.9f, 86.6f, 33.0f, 85.8f)
                    close()
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // This stroke joins the frame's top and bottom edges. The top edge from (33.0,
                    // 85.8) to (81.3, 67.9) is at y ≈ 72.9 when x = 67.7, and the bottom edge from
                    // (89.1, 90.5) to (41.0, 106.9) is at y ≈ 95.0 when x = 75.9, which are this
                    // stroke's two ends.
                    moveTo(67.7f, 72.9f)
                    curveTo(68.7f, 75.3f, 72.9f, 87.4f, 75.9f, 94.9f)
                }
                // From here many paths are a single moveTo with one segment and no close(). With
                // fill null, each renders as one open 2.5-unit stroke with round ends; adding
                // close() would also draw a straight return edge.
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(42.1f, 118.7f)
                    curveTo(47.7f, 116.7f, 82.3f, 106.6f, 97.2f, 100.2f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(45.8f, 128.2f)
                    curveTo(63.7f, 122.9f, 86.8f, 114.0f, 100.2f, 109.4f)
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // A solid shape in shade color. Its last curve has the second control point
                    // equal to the end point (84.7, 146.5), so the curve meets that point along
                    // the direction from the first control point.
                    moveTo(71.0f, 152.9f)
                    curveTo(73.3f, 158.7f, 74.5f, 161.0f, 75.1f, 162.4f)
                    curveTo(75.7f, 163.8f, 76.0f, 165.3f, 80.4f, 163.8f)
                    curveTo(85.5f, 162.1f, 97.3f, 157.8f, 102.1f, 155.5f)
                    curveTo(106.9f, 153.2f, 106.0f, 152.3f, 105.0f, 149.9f)
                    curveTo(103.8f, 147.2f, 102.1f, 143.8f, 99.6f, 137.8f)
                    curveTo(98.5f, 135.0f, 84.7f, 146.5f, 84.7f, 146.5f)
                    lineTo(71.0f, 152.9f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Nearly the same shape as the one above, turned 180 degrees about about
                    // (65.75, 97.2). Each pair of matching coordinates sums to about 131.5 in x
                    // and 194.4 in y, for example 71.0 + 60.5 and 152.9 + 41.5.
                    moveTo(60.5f, 41.5f)
                    curveTo(58.2f, 35.7f, 57.0f, 33.4f, 56.4f, 32.0f)
                    curveTo(55.8f, 30.6f, 55.5f, 29.1f, 51.1f, 30.6f)
                    curveTo(46.0f, 32.3f, 34.3f, 36.9f, 29.4f, 38.9f)
                    curveTo(25.2f, 40.6f, 25.5f, 42.1f, 26.5f, 44.5f)
                    curveTo(27.7f, 47.2f, 29.7f, 51.5f, 32.5f, 56.6f)
                    curveTo(34.0f, 59.3f, 46.9f, 48.0f, 46.9f, 48.0f)
                    lineTo(60.5f, 41.5f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // This small closed loop, about 3 units across, repeats in the next three
                    // paths shifted by about (9.8, -3.2), then (9.6, -3.4), then (18.8, -6.5),
                    // which is roughly two steps. The first three copies lie left of the divider
                    // drawn inside the four-cornered outline, and the fourth lies right of it.
                    moveTo(42.0f, 92.9f)
                    curveTo(41.4f, 93.2f, 40.9f, 94.1f, 41.2f, 95.0f)
                    curveTo(41.6f, 95.9f, 42.7f, 96.1f, 43.4f, 95.8f)
                    curveTo(44.1f, 95.5f, 44.5f, 94.5f, 44.3f, 93.8f)
                    curveTo(44.0f, 93.0f, 43.1f, 92.3f, 42.0f, 92.9f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(51.8f, 89.7f)
                    curveTo(51.2f, 90.0f, 50.7f, 90.9f, 51.0f, 91.8f)
                    curveTo(51.4f, 92.7f, 52.5f, 92.9f, 53.2f, 92.6f)
                    curveTo(53.9f, 92.3f, 54.3f, 91.3f, 54.1f, 90.6f)
                    curveTo(53.8f, 89.8f, 52.9f, 89.1f, 51.8f, 89.7f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(61.4f, 86.3f)
                    curveTo(60.8f, 86.6f, 60.3f, 87.5f, 60.6f, 88.4f)
                    curveTo(60.9f, 89.3f, 62.1f, 89.5f, 62.8f, 89.2f)
                    curveTo(63.5f, 88.9f, 63.9f, 87.9f, 63.7f, 87.2f)
                    curveTo(63.4f, 86.4f, 62.5f, 85.8f, 61.4f, 86.3f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(80.2f, 79.8f)
                    curveTo(79.6f, 80.1f, 79.1f, 81.0f, 79.4f, 81.9f)
                    curveTo(79.7f, 82.8f, 80.9f, 83.0f, 81.6f, 82.7f)
                    curveTo(82.3f, 82.4f, 82.7f, 81.4f, 82.5f, 80.7f)
                    curveTo(82.2f, 79.9f, 81.3f, 79.2f, 80.2f, 79.8f)
                    close()
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Starts at (80.4, 163.8), an end point in the solid shape drawn earlier, so
                    // the stroke leaves from that shape's edge.
                    moveTo(80.4f, 163.8f)
                    curveTo(83.8f, 172.3f, 90.4f, 192.2f, 97.2f, 208.3f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Starts at (103.3, 154.9), about 1.3 units from the point (102.1, 155.5) of
                    // the same solid shape.
                    moveTo(103.3f, 154.9f)
                    curveTo(105.3f, 159.4f, 113.8f, 180.9f, 118.5f, 191.0f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Starts at (29.4, 38.9), an end point of the second solid shape, and extends
                    // away from it.
                    moveTo(29.4f, 38.9f)
                    curveTo(23.2f, 25.7f, 22.9f, 25.1f, 20.1f, 18.8f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Starts at (54.1, 33.3), near that shape's edge between (56.4, 32.0) and
                    // (51.1, 30.6).
                    moveTo(54.1f, 33.3f)
                    curveTo(50.0f, 24.8f, 44.3f, 9.4f, 41.0f, 1.7f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(159.5f, 102.7f)
                    curveTo(166.9f, 110.7f, 203.3f, 114.0f, 218.1f, 124.4f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(156.4f, 117.5f)
                    curveTo(164.1f, 122.2f, 183.0f, 124.1f, 192.8f, 128.2f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(206.4f, 225.1f)
                    curveTo(191.6f, 208.2f, 145.7f, 204.5f, 131.5f, 193.7f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(182.5f, 200.4f)
                    curveTo(193.4f, 203.3f, 204.8f, 207.3f, 209.8f, 213.1f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(88.8f, 168.4f)
                    curveTo(90.3f, 172.6f, 93.9f, 181.6f, 95.0f, 184.8f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(29.4f, 24.6f)
                    curveTo(30.8f, 27.7f, 33.8f, 34.5f, 34.9f, 36.7f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // A straight segment from (97.2, 191.7) to (98.2, 194.3) is about 2.8 units
                    // long. Round caps add 1.25 units at each end, so it paints as a dash about
                    // 5.3 units long and 2.5 wide.
                    moveTo(97.2f, 191.7f)
                    lineTo(98.2f, 194.3f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // This stroke and the next one have facing ends at (9.1, 137.6) and (5.6,
                    // 131.0), about 7.5 units apart, so they show as two separate strokes with a
                    // gap.
                    moveTo(9.1f, 137.6f)
                    curveTo(18.2f, 150.8f, 29.9f, 159.6f, 52.5f, 161.8f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(5.6f, 131.0f)
                    curveTo(4.4f, 129.0f, 2.3f, 123.9f, 1.3f, 120.7f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(235.4f, 208.3f)
                    curveTo(233.2f, 222.9f, 225.0f, 245.9f, 208.2f, 261.1f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The first control point equals the start point, so the curve leaves the
                    // start toward the second control point (182.3, 30.6).
                    moveTo(169.1f, 36.9f)
                    curveTo(169.1f, 36.9f, 182.3f, 30.6f, 188.8f, 26.9f)
                }
                // The thin 1.0-unit strokes in the fill color are painted after the shade shapes,
                // so wherever they cross those shapes they show in the fill color over them.
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(107.8f, 62.4f)
                    curveTo(109.6f, 64.4f, 111.3f, 66.6f, 113.0f, 69.1f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(73.5f, 44.0f)
                    curveTo(78.2f, 44.7f, 91.0f, 47.3f, 102.7f, 57.3f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(52.9f, 32.7f)
                    curveTo(51.3f, 33.2f, 43.9f, 35.8f, 41.6f, 36.8f)
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The first control point repeats the start (154.0, 52.5), like the stroke at
                    // (169.1, 36.9).
                    moveTo(154.0f, 52.5f)
                    curveTo(154.0f, 52.5f, 196.2f, 29.3f, 199.5f, 27.5f)
                    curveTo(202.8f, 25.7f, 206.0f, 30.0f, 203.5f, 31.5f)
                    curveTo(201.0f, 33.0f, 162.4f, 53.3f, 156.2f, 55.9f)
                    curveTo(154.5f, 55.4f, 153.8f, 53.8f, 154.0f, 52.5f)
                    close()
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // An open stroke with no close(), so its two ends, (154.1, 54.0) and (154.7,
                    // 55.0), stay separate points about 1.2 units apart, rounded by the caps.
                    moveTo(154.1f, 54.0f)
                    curveTo(153.1f, 54.7f, 151.4f, 55.5f, 151.1f, 55.6f)
                    curveTo(150.3f, 55.2f, 148.4f, 54.4f, 147.3f, 55.9f)
                    curveTo(146.1f, 57.4f, 145.5f, 60.1f, 144.9f, 61.0f)
                    curveTo(147.1f, 60.9f, 148.7f, 60.8f, 150.4f, 60.9f)
                    curveTo(152.1f, 61.0f, 152.5f, 59.1f, 152.0f, 57.9f)
                    curveTo(153.0f, 56.7f, 154.7f, 55.0f, 154.7f, 55.0f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // This stroke and the next run along the solid bar drawn just before. That
                    // bar's top edge, sloping about -0.55 from (154.0, 52.5) to (199.5, 27.5), is
                    // near y 35.1 at x 185.7, close to where this stroke ends at y 36.4.
                    moveTo(199.8f, 28.8f)
                    curveTo(198.2f, 29.7f, 187.3f, 35.3f, 185.7f, 36.4f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(182.4f, 38.2f)
                    curveTo(181.6f, 38.6f, 180.4f, 39.1f, 179.9f, 39.5f)
                }
            }
        }.build()
        // Returns the image stored just above, which the next read returns again while the scheme
        // stays equal.
        return _MeterEmptyStub!!
    }

/**
 * Cached icon, rebuilt whenever it is null or the scheme it was built with is no longer the
 * current one.
 */
private var _Visibility: ImageVector? = null
/**
 * Scheme the cached icon was built for, compared by identity (===) rather than by equality.
 */
private var _VisibilityScheme: ClientColorScheme? = null

// (Moved here from io/ktor/util/AttributesJvm.kt, where R8 had merged it.)
val VisibilityVisible: ImageVector
    get() {
        if (_Visibility != null && _VisibilityScheme === AppColors.scheme) {
            return _Visibility!!
        }

        // Recorded before building, so the cache key matches the scheme whose text color is read
        // below.
        _VisibilityScheme = AppColors.scheme

        // A 24 dp icon on a 960-unit viewport, so one viewport unit is 0.025 dp.
        _Visibility = ImageVector.Builder(
            name = "Visibility",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 960f,
            viewportHeight = 960f,
        ).apply {
            path(
                fill = SolidColor(AppColors.scheme.text),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Four closed outlines, each started by a move; each pair is traced in opposite
                // directions, so NonZero filling leaves the inner area of each pair empty.
                moveTo(480f, 640f)
                quadToRelative(75f, 0f, 127.5f, -52.5f)
                reflectiveQuadTo(660f, 460f)
                reflectiveQuadToRelative(-52.5f, -127.5f)
                reflectiveQuadTo(480f, 280f)
                reflectiveQuadToRelative(-127.5f, 52.5f)
                reflectiveQuadTo(300f, 460f)
                reflectiveQuadToRelative(52.5f, 127.5f)
                reflectiveQuadTo(480f, 640f)
                moveToRelative(0f, -72f)
                quadToRelative(-45f, 0f, -76.5f, -31.5f)
                reflectiveQuadTo(372f, 460f)
                reflectiveQuadToRelative(31.5f, -76.5f)
                reflectiveQuadTo(480f, 352f)
                reflectiveQuadToRelative(76.5f, 31.5f)
                reflectiveQuadTo(588f, 460f)
                reflectiveQuadToRelative(-31.5f, 76.5f)
                reflectiveQuadTo(480f, 568f)
                moveToRelative(0f, 192f)
                quadToRelative(-146f, 0f, -266f, -81.5f)
                reflectiveQuadTo(40f, 460f)
                quadToRelative(54f, -137f, 174f, -218.5f)
                reflectiveQuadTo(480f, 160f)
                reflectiveQuadToRelative(266f, 81.5f)
                reflectiveQuadTo(920f, 460f)
                quadToRelative(-54f, 137f, -174f, 218.5f)
                reflectiveQuadTo(480f, 760f)
                moveToRelative(0f, -80f)
                quadToRelative(113f, 0f, 207.5f, -59.5f)
                reflectiveQuadTo(832f, 460f)
                quadToRelative(-50f, -101f, -144.5f, -160.5f)
                reflectiveQuadTo(480f, 240f)
                reflectiveQuadToRelative(-207.5f, 59.5f)
                reflectiveQuadTo(128f, 460f)
                quadToRelative(50f, 101f, 144.5f, 160.5f)
                reflectiveQuadTo(480f, 680f)
            }
        }.build()

        return _Visibility!!
    }
