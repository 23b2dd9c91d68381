/*
 * The success illustration shown after an appeal or reception is sent, built from the client color
 * scheme and cached: a read returns the cached vector only while a vector exists and its stored
 * scheme equals the current one; otherwise the getter records the scheme, adds every path in paint
 * order, builds the vector and stores it. (Moved out of com/google/mlkit/common/model/CustomRemoteModel.kt,
 * where R8 had merged it into an ML Kit class.)
 */
package common.ui.components.illustrations

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import common.ui.components.custom.pelvoviaColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * The getter runs on every read. Repeated reads with an unchanged scheme return the same instance,
 * with no allocation. After a scheme change the read builds and returns a new instance, and the
 * old one is no longer referenced by this file.
 */
val AppealSuccessfullySend: ImageVector
    get() {
        // The cached vector is rebuilt whenever the color scheme changes
        _AppealSuccessfullySend?.also {
            // The check uses ==, so ClientColorScheme's equals decides whether the stored and
            // current schemes count as the same. When the cached vector is null this block is
            // skipped entirely, which forces a build even if the stored scheme would match.
            if (_AppealSuccessfullySendScheme == pelvoviaColors) {
                // This is a non-local return out of the property getter, not only out of the
                // lambda. It works because also is inline, and it is what skips the rebuild below.
                return it
            }
        }
        // The scheme is stored before any path is added, while the vector is assigned only in the
        // final also after build(). Once the getter returns normally, the two variables describe
        // the same build. Colors are read into SolidColor brushes at build time, so a built vector
        // never follows later scheme changes by itself; only the comparison above triggers a new
        // one.
        _AppealSuccessfullySendScheme = pelvoviaColors
        // The default size and the viewport are both 266 by 307, so at default size one path unit
        // is one dp. If the vector is drawn 133 dp wide, every x coordinate scales by 0.5, and the
        // point at x 220.5 lands at 110.25 dp.
        return ImageVector.Builder(
            name = "AppealSuccessfullySend",
            defaultWidth = 266.dp,
            defaultHeight = 307.dp,
            viewportWidth = 266f,
            viewportHeight = 307f
        ).apply {
            // Paths are painted in the order they are added. This brand-filled shape goes down
            // first, and the two outlines that follow pass through its corners (123.0, 57.6),
            // (220.5, 2.1) and (104.7, 39.8) to within 0.1 units, so they are drawn over its
            // edges. The stroke is null, so the width, cap and join settings have no effect on
            // this path.
            path(
                fill = SolidColor(pelvoviaColors.illustrationBrand),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(123.0f, 57.6f)
                lineTo(220.5f, 2.1f)
                lineTo(104.7f, 39.8f)
                // The second curve ends exactly at the start point (123.0, 57.6), so the following
                // close() adds a zero-length segment. It only marks the subpath as closed for
                // filling.
                curveTo(106.3f, 49.2f, 115.7f, 71.0f, 121.5f, 81.1f)
                curveTo(121.9f, 75.8f, 123.0f, 57.6f, 123.0f, 57.6f)
                close()
            }
            // This path is an outline only. The fill is null, so the NonZero fill type is never
            // used, and the 2.5-unit stroke spreads 1.25 units to each side of the path. Round
            // joins make the miter limit of 4 irrelevant here and in every other round-joined path
            // below.
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(89.2f, 23.7f)
                // Starting at (89.2, 23.7), the subpath visits (220.5, 2.0), (142.7, 77.5),
                // (123.0, 57.5), then (220.5, 2.0) a second time, then (104.7, 39.8), and returns
                // to its start. Because it has no fill, the revisit only makes the strokes
                // overlap.
                curveTo(115.3f, 21.0f, 202.3f, 4.8f, 220.5f, 2.0f)
                curveTo(209.5f, 16.4f, 156.2f, 64.4f, 142.7f, 77.5f)
                curveTo(129.9f, 65.2f, 125.9f, 60.7f, 123.0f, 57.5f)
                curveTo(133.8f, 51.8f, 210.9f, 9.4f, 220.5f, 2.0f)
                curveTo(197.2f, 7.5f, 114.5f, 37.4f, 104.7f, 39.8f)
                curveTo(96.6f, 32.3f, 94.6f, 28.9f, 89.2f, 23.7f)
                close()
            }
            // This subpath stays open because there is no close(), so round caps finish both of
            // its ends. It retraces the two curved edges of the first filled shape in reverse,
            // ending 0.1 units off that shape's vertices: (121.4, 81.2) against (121.5, 81.1).
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(123.0f, 57.6f)
                // The first control point coincides with the current point (123.0, 57.6). The
                // curve therefore leaves its start heading straight toward the second control
                // point at (121.9, 75.8).
                curveTo(123.0f, 57.6f, 121.9f, 75.8f, 121.4f, 81.2f)
                curveTo(115.6f, 71.1f, 106.2f, 49.2f, 104.6f, 39.9f)
            }
            // The fill and the stroke use the same line color, so the visible area is the fill
            // plus 1.25 units of stroke outside its edge. The region spans the three points
            // (121.5, 81.1), (135.2, 70.3) and (123.0, 57.6).
            path(
                fill = SolidColor(pelvoviaColors.illustrationLine),
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(121.5f, 81.1f)
                curveTo(121.5f, 81.1f, 133.5f, 72.2f, 135.2f, 70.3f)
                lineTo(123.0f, 57.6f)
                // The last lineTo already returns to the start, so the close() below adds no
                // length. Closing still turns the meeting point at (121.5, 81.1) into a round join
                // instead of two round caps.
                lineTo(121.5f, 81.1f)
                close()
            }
            // This is an open stroke from (90.8, 77.6) to (45.0, 96.8). Each round cap extends
            // 1.25 units past an end point, so the drawn length is about 2.5 units longer than the
            // curve itself.
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(90.8f, 77.6f)
                curveTo(82.6f, 81.1f, 61.1f, 90.5f, 45.0f, 96.8f)
            }
            // This is a shorter open stroke of the same style, further along the same direction.
            // Its left end sits at x 22.2, and the cap brings it to 20.95.
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(34.9f, 101.0f)
                curveTo(30.8f, 102.5f, 25.7f, 104.9f, 22.2f, 106.0f)
            }
            // This stroke runs from (94.2, 45.7) to (48.7, 54.4). Its second control point and its
            // end point share y 54.4, so the curve arrives horizontally.
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(94.2f, 45.7f)
                curveTo(85.1f, 48.8f, 55.4f, 54.4f, 48.7f, 54.4f)
            }
            // This open stroke descends from (128.2, 94.1) to (103.1, 113.8), below the first
            // group of outlines.
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(128.2f, 94.1f)
                curveTo(123.0f, 99.8f, 109.2f, 110.9f, 103.1f, 113.8f)
            }
            // The fill and the 2.0-unit stroke use the same brand color, so the edge grows by 1.0
            // unit. At t = 0.5, the first curve's y is 0.125·281.5 + 0.375·315.7 + 0.375·314.3 +
            // 0.125·273.3 ≈ 305.6. Adding the half stroke gives about 306.6, just inside the
            // viewport height of 307, even though both control points lie beyond it.
            path(
                fill = SolidColor(pelvoviaColors.illustrationBrand),
                stroke = SolidColor(pelvoviaColors.illustrationBrand),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(61.6f, 281.5f)
                curveTo(100.6f, 315.7f, 190.7f, 314.3f, 233.6f, 273.3f)
                // The first control point's x of 276.5 is past the viewport width of 266, but only
                // the curve is drawn. Sampling at t = 0.22 gives x ≈ 247.1, about its furthest
                // reach, which leaves the 1.0-unit stroke well inside at 248.1.
                curveTo(276.5f, 232.3f, 206.3f, 243.8f, 173.8f, 235.6f)
                curveTo(141.3f, 227.4f, 119.0f, 200.0f, 90.8f, 195.5f)
                curveTo(58.2f, 190.3f, 20.0f, 245.0f, 61.6f, 281.5f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This horizontal stroke at y 268.3 is painted after the brand shape, so it sits
                // on top of it. A second stroke at the same y ends at x 155.1. The 11.8-unit gap
                // between 155.1 and 166.9, minus two 1.25-unit caps, leaves 9.3 units unstroked.
                moveTo(166.9f, 268.3f)
                curveTo(194.3f, 268.1f, 207.8f, 268.2f, 223.9f, 268.3f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This closed loop of four curves spans x 141.5 to 155.4 and y 247.9 to 259.7. Its
                // first and last points are both (147.9, 247.9), so close() adds nothing.
                moveTo(147.9f, 247.9f)
                curveTo(143.6f, 247.8f, 141.5f, 252.0f, 141.5f, 253.8f)
                curveTo(141.5f, 255.7f, 142.6f, 259.7f, 147.9f, 259.7f)
                curveTo(153.2f, 259.7f, 155.4f, 256.4f, 155.4f, 253.8f)
                curveTo(155.4f, 251.2f, 152.4f, 248.1f, 147.9f, 247.9f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This loop repeats the previous one shifted exactly 22.4 units in x: 147.9
                // becomes 170.3, 141.5 becomes 163.9, and 155.4 becomes 177.8. Every y value is
                // unchanged.
                moveTo(170.3f, 247.9f)
                curveTo(166.0f, 247.8f, 163.9f, 252.0f, 163.9f, 253.8f)
                curveTo(163.9f, 255.7f, 165.0f, 259.7f, 170.3f, 259.7f)
                curveTo(175.6f, 259.7f, 177.8f, 256.4f, 177.8f, 253.8f)
                curveTo(177.8f, 251.2f, 174.8f, 248.1f, 170.3f, 247.9f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This stroke joins x 155.4, the right edge of the first loop, to x 163.9, the
                // left edge of the second. It runs at y 253.9, 0.1 below the loops' side points at
                // 253.8.
                moveTo(155.4f, 253.9f)
                curveTo(157.1f, 252.2f, 162.4f, 253.1f, 163.9f, 253.9f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This stroke starts at x 141.5, the first loop's left edge, and runs leftward.
                // Its second curve then turns back down to end at (120.7, 260.9).
                moveTo(141.5f, 253.9f)
                curveTo(137.1f, 252.8f, 131.4f, 251.8f, 127.3f, 251.0f)
                curveTo(122.0f, 250.0f, 116.1f, 253.9f, 120.7f, 260.9f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This short stroke lies inside the first loop. The matching stroke in the second
                // loop is shifted by 22.7 units in x, 0.3 more than the shift between the loops,
                // so the two do not sit identically within their loops.
                moveTo(146.8f, 252.0f)
                curveTo(146.8f, 252.0f, 150.3f, 251.2f, 151.4f, 253.4f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(169.5f, 252.0f)
                curveTo(169.5f, 252.0f, 173.0f, 251.2f, 174.1f, 253.4f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This stroke shares y 268.3 with the stroke from 166.9 to 223.9 and ends 11.8
                // units before it. Its second control point is also at the end point's height,
                // within 0.3 units.
                moveTo(74.8f, 268.3f)
                curveTo(86.2f, 267.7f, 148.8f, 268.6f, 155.1f, 268.3f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is the widest stroke in the image, from x 254.1 down to 2.2. With the
                // 1.25-unit round caps its ends reach 255.35 and 0.95, so it stays inside the 0 to
                // 266 viewport width. Its y drifts from 259.7 to 262.0.
                moveTo(254.1f, 259.7f)
                curveTo(231.0f, 259.7f, 47.0f, 262.0f, 2.2f, 262.0f)
            }
            path(
                fill = SolidColor(pelvoviaColors.illustrationLine),
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This filled block in the line color spans x 71.6 to 99.3 and y 147.8 to 261.4.
                // The fill-colored shapes and strokes that follow fall inside it and are visible
                // only because they are painted after it, so it must stay ahead of them.
                moveTo(71.6f, 147.8f)
                curveTo(80.7f, 147.8f, 93.6f, 148.0f, 99.3f, 147.8f)
                curveTo(99.3f, 170.3f, 98.4f, 239.3f, 99.3f, 261.4f)
                curveTo(79.8f, 261.4f, 71.6f, 260.8f, 71.6f, 260.8f)
                curveTo(72.8f, 217.9f, 71.5f, 160.7f, 71.6f, 147.8f)
                close()
            }
            // A fill-colored closed shape spanning 79.1 to 92.1 by 232.9 to 245.6, that is, 13.0
            // by 12.7 units, drawn over the dark block. Its 1.0-unit stroke adds only 0.5 units
            // around the fill.
            path(
                fill = SolidColor(pelvoviaColors.illustrationFill),
                stroke = SolidColor(pelvoviaColors.illustrationFill),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(85.4f, 232.9f)
                curveTo(88.5f, 232.9f, 92.1f, 235.7f, 92.1f, 239.9f)
                curveTo(92.1f, 244.1f, 87.7f, 245.6f, 85.4f, 245.6f)
                curveTo(82.0f, 245.6f, 79.1f, 242.5f, 79.1f, 239.2f)
                curveTo(79.1f, 236.0f, 80.8f, 232.9f, 85.4f, 232.9f)
                close()
            }
            // This fill-colored region spans 77.4 to 93.1 by 162.6 to 200.3 and also lies inside
            // the block. It in turn must precede the two line-colored strokes that are drawn on
            // it.
            path(
                fill = SolidColor(pelvoviaColors.illustrationFill),
                stroke = SolidColor(pelvoviaColors.illustrationFill),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(77.4f, 162.6f)
                curveTo(77.4f, 162.6f, 77.6f, 189.6f, 77.4f, 200.3f)
                curveTo(82.6f, 200.3f, 89.8f, 200.1f, 93.1f, 200.3f)
                curveTo(93.1f, 181.4f, 92.9f, 169.5f, 93.1f, 162.6f)
                curveTo(87.1f, 162.6f, 83.1f, 162.9f, 77.4f, 162.6f)
                close()
            }
            // All three points of this curve share y 169.1, so it draws a straight 5.6-unit
            // segment from 82.5 to 88.1, or 8.1 units with both caps. It lies within the
            // fill-colored region above, so it only shows when drawn after that region.
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(82.5f, 169.1f)
                curveTo(82.5f, 169.1f, 86.4f, 169.1f, 88.1f, 169.1f)
            }
            // This is the second short line, 4.4 units lower at y 173.5, with the same x range of
            // 82.5 to 88.1.
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(82.5f, 173.5f)
                curveTo(83.5f, 173.6f, 87.6f, 173.5f, 88.1f, 173.5f)
            }
            // This stroke begins exactly at (71.6, 147.8), the start point of the dark block. From
            // there it runs left to x 45.2 and then down to y 261.8, so the outline continues from
            // that corner.
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(71.6f, 147.8f)
                curveTo(62.5f, 147.9f, 50.7f, 147.7f, 45.2f, 147.8f)
                curveTo(46.4f, 181.5f, 45.0f, 249.3f, 45.2f, 261.8f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This closed outline spans 51.4 to 65.6 by 163.7 to 201.9. The four short strokes
                // that follow all start at x 55.2, inside this range.
                moveTo(51.4f, 163.7f)
                curveTo(51.5f, 167.9f, 52.0f, 195.6f, 51.4f, 201.9f)
                curveTo(56.9f, 201.9f, 61.6f, 201.7f, 65.6f, 201.9f)
                curveTo(64.8f, 186.7f, 65.4f, 168.1f, 65.6f, 163.7f)
                curveTo(61.8f, 163.7f, 55.3f, 163.7f, 51.4f, 163.7f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The three short strokes here sit at y 169.9, 174.3 and 178.2, steps of 4.4 and
                // 3.9 units. Their ends vary: 60.9, 61.5 and 58.3.
                moveTo(55.2f, 169.9f)
                curveTo(55.2f, 169.9f, 60.1f, 170.0f, 60.9f, 169.9f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(55.2f, 174.3f)
                curveTo(55.2f, 174.3f, 60.3f, 173.8f, 61.5f, 174.3f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(55.2f, 178.2f)
                curveTo(55.2f, 178.2f, 58.0f, 178.0f, 58.3f, 178.2f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This fourth short stroke is set apart at y 196.0, 17.8 below the third. It ends
                // at x 60.9, like the first.
                moveTo(55.2f, 196.0f)
                curveTo(56.2f, 196.1f, 60.5f, 196.2f, 60.9f, 196.0f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This closed loop of four curves spans 51.4 to 64.2 by 235.6 to 247.3, that is,
                // 12.8 by 11.7 units. It starts and ends at (58.1, 235.6).
                moveTo(58.1f, 235.6f)
                curveTo(62.2f, 235.6f, 64.2f, 239.7f, 64.2f, 241.1f)
                curveTo(64.2f, 244.4f, 61.3f, 247.3f, 58.1f, 247.3f)
                curveTo(54.9f, 247.3f, 51.4f, 244.8f, 51.4f, 241.4f)
                curveTo(51.4f, 238.1f, 53.8f, 235.6f, 58.1f, 235.6f)
                close()
            }
            // This line-colored filled block spans 26.1 to 39.6 by 199.4 to 232.9. Three
            // fill-colored strokes drawn later cross it at x 30.1 to 35.8, so the block must stay
            // earlier in the order.
            path(
                fill = SolidColor(pelvoviaColors.illustrationLine),
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(26.1f, 199.4f)
                curveTo(26.1f, 204.2f, 26.1f, 227.7f, 26.1f, 232.9f)
                curveTo(35.5f, 232.9f, 37.9f, 233.2f, 39.6f, 232.9f)
                curveTo(39.6f, 219.1f, 40.2f, 205.6f, 39.6f, 199.4f)
                curveTo(34.8f, 199.4f, 28.4f, 199.3f, 26.1f, 199.4f)
                close()
            }
            // This is the first of three fill-colored marks inside the block. They sit at y 204.8,
            // 211.8 and 218.8, exactly 7.0 units apart.
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationFill),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(30.2f, 204.8f)
                curveTo(31.2f, 204.9f, 35.3f, 204.8f, 35.8f, 204.8f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // These two line-colored strokes run from x 26.1 to 39.9 at y 178.1 and 253.4.
                // Both lie outside the block's own range of 199.4 to 232.9.
                moveTo(26.1f, 178.1f)
                curveTo(26.1f, 178.1f, 37.2f, 177.6f, 39.9f, 178.1f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(26.1f, 253.4f)
                curveTo(26.1f, 253.4f, 37.2f, 252.9f, 39.9f, 253.4f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationFill),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(30.1f, 211.8f)
                curveTo(31.1f, 211.9f, 34.9f, 211.6f, 35.8f, 211.8f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationFill),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(30.1f, 218.8f)
                curveTo(31.1f, 218.9f, 35.4f, 219.0f, 35.8f, 218.8f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This stroke starts at x 45.7, 0.5 units right of the vertical stroke at 45.2. It
                // runs left to x 21.0 and then down to y 261.3.
                moveTo(45.7f, 169.9f)
                curveTo(39.1f, 170.1f, 27.4f, 169.5f, 21.0f, 169.9f)
                curveTo(21.0f, 184.4f, 19.9f, 239.0f, 21.0f, 261.3f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationFill),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This thin fill-colored vertical runs at x 74.5 from y 208.0 to 223.0. That is
                // inside the dark block's x range of 71.6 to 99.3, so it is visible only because
                // it comes after the block.
                moveTo(74.5f, 208.0f)
                curveTo(74.5f, 208.0f, 74.6f, 217.3f, 74.5f, 223.0f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationFill),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // verticalLineTo changes only y, so the pen moves from (73.2, 158.2) to (73.2,
                // 150.1), 8.1 units up. The curve after it starts with a control point equal to
                // the current point and ends at x 86.9.
                moveTo(73.2f, 158.2f)
                verticalLineTo(150.1f)
                curveTo(73.2f, 150.1f, 84.7f, 150.3f, 86.9f, 150.1f)
            }
            path(
                fill = SolidColor(pelvoviaColors.illustrationBrand),
                stroke = SolidColor(pelvoviaColors.illustrationBrand),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is a brand-colored fill with a 2.0-unit stroke. It forms a closed path of
                // six curves that starts and ends at (199.3, 105.3). One control point, at x
                // 271.3, lies beyond the viewport, but the curve it shapes stays within it.
                moveTo(199.3f, 105.3f)
                curveTo(193.5f, 109.3f, 192.4f, 127.7f, 200.8f, 135.6f)
                curveTo(209.2f, 143.5f, 202.4f, 161.3f, 211.4f, 174.3f)
                curveTo(220.4f, 187.3f, 236.0f, 197.4f, 256.7f, 177.9f)
                curveTo(271.3f, 164.1f, 265.6f, 141.1f, 243.5f, 142.4f)
                curveTo(221.4f, 143.6f, 230.8f, 125.8f, 230.9f, 115.7f)
                curveTo(231.0f, 105.6f, 216.7f, 93.2f, 199.3f, 105.3f)
                close()
            }
            path(
                fill = SolidColor(pelvoviaColors.illustrationBrand),
                stroke = SolidColor(pelvoviaColors.illustrationBrand),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This second brand-filled shape starts and ends at (178.3, 173.4). Its last curve
                // returns there, so close() adds no length.
                moveTo(178.3f, 173.4f)
                curveTo(181.6f, 169.9f, 182.6f, 181.1f, 189.7f, 182.8f)
                curveTo(196.8f, 184.5f, 206.3f, 181.6f, 205.4f, 189.0f)
                curveTo(204.5f, 196.5f, 199.9f, 220.3f, 178.3f, 214.9f)
                curveTo(156.7f, 209.5f, 175.1f, 176.9f, 178.3f, 173.4f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationFill),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This fill-colored stroke is 1.0 unit wide, about 1.6 units long, since √(1.0² +
                // 1.3²) ≈ 1.64.
                moveTo(196.4f, 248.9f)
                curveTo(196.4f, 248.9f, 197.1f, 249.9f, 197.4f, 250.2f)
            }
            path(
                fill = SolidColor(pelvoviaColors.illustrationLine),
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This line-colored filled shape has its lowest point at (210.2, 255.1). The next
                // filled shape starts its curve from that same point and spreads below it.
                moveTo(181.0f, 226.0f)
                curveTo(183.4f, 230.9f, 190.2f, 255.1f, 210.2f, 255.1f)
                curveTo(229.2f, 255.1f, 237.3f, 232.4f, 240.0f, 227.6f)
                curveTo(217.4f, 228.0f, 196.9f, 225.9f, 181.0f, 226.0f)
                close()
            }
            path(
                fill = SolidColor(pelvoviaColors.illustrationLine),
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The last curve of this shape ends exactly at the start (197.3, 259.8). Its two
                // control points also lie on that point, so the final stretch approaches the start
                // along a straight path.
                moveTo(197.3f, 259.8f)
                curveTo(197.3f, 258.2f, 202.8f, 255.1f, 210.2f, 255.1f)
                curveTo(217.6f, 255.1f, 221.7f, 257.2f, 223.6f, 259.6f)
                curveTo(219.3f, 259.5f, 197.3f, 259.8f, 197.3f, 259.8f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is a closed outline. Its last curve ends at the start (205.4, 226.8), so
                // close() adds nothing. The vertex (214.0, 188.0) reached along the way is reused
                // as the start of the next stroke.
                moveTo(205.4f, 226.8f)
                curveTo(205.9f, 222.0f, 208.8f, 203.9f, 209.0f, 191.0f)
                curveTo(209.0f, 188.9f, 210.8f, 187.2f, 212.9f, 187.4f)
                curveTo(214.0f, 187.5f, 214.0f, 188.0f, 214.0f, 188.0f)
                curveTo(214.0f, 188.0f, 213.2f, 220.1f, 214.0f, 229.6f)
                curveTo(214.8f, 239.0f, 205.4f, 226.8f, 205.4f, 226.8f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This stroke starts at (214.0, 188.0), a vertex of the preceding outline. It is
                // drawn as a separate open path, so it has its own round cap there.
                moveTo(214.0f, 188.0f)
                curveTo(215.3f, 173.5f, 226.7f, 159.9f, 230.8f, 157.1f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This closed outline starts and ends at (216.8, 176.9) and stretches up and right
                // to (252.1, 140.7).
                moveTo(216.8f, 176.9f)
                curveTo(208.7f, 176.7f, 208.0f, 160.1f, 220.6f, 150.5f)
                curveTo(233.2f, 140.9f, 245.3f, 143.4f, 252.1f, 140.7f)
                curveTo(250.6f, 153.5f, 246.3f, 163.6f, 241.8f, 167.6f)
                curveTo(237.2f, 171.7f, 222.7f, 185.7f, 216.8f, 176.9f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This closed outline is made of four curves from (196.4, 173.5) back to itself.
                // Its lowest point is at (181.0, 210.3).
                moveTo(196.4f, 173.5f)
                curveTo(191.2f, 170.0f, 179.4f, 164.6f, 176.1f, 182.9f)
                curveTo(172.8f, 201.2f, 179.6f, 207.4f, 181.0f, 210.3f)
                curveTo(190.9f, 204.7f, 203.2f, 195.8f, 205.5f, 189.1f)
                curveTo(207.7f, 182.3f, 206.9f, 177.0f, 196.4f, 173.5f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is an open arc from (187.7, 187.4) to (211.0, 187.4). Both ends share y,
                // and it passes above them through (201.8, 171.2).
                moveTo(187.7f, 187.4f)
                curveTo(189.5f, 183.0f, 195.0f, 170.9f, 201.8f, 171.2f)
                curveTo(208.6f, 171.6f, 210.3f, 179.1f, 211.0f, 187.4f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This stroke runs from (214.1, 207.6) up to (235.4, 192.9). Its end lies 1.1
                // units from a point of the closed outline drawn next, at (231.4, 199.2) to
                // (243.1, 199.6).
                moveTo(214.1f, 207.6f)
                curveTo(219.3f, 200.3f, 225.9f, 191.9f, 235.4f, 192.9f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This closed outline begins and ends at (218.6, 202.0). Its top reaches about y
                // 186.9.
                moveTo(218.6f, 202.0f)
                curveTo(219.7f, 194.2f, 224.5f, 187.0f, 231.9f, 186.9f)
                curveTo(239.7f, 186.8f, 244.7f, 192.9f, 243.1f, 199.6f)
                curveTo(238.9f, 199.2f, 235.5f, 197.1f, 231.4f, 199.2f)
                curveTo(227.4f, 201.2f, 222.3f, 202.2f, 218.6f, 202.0f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This and the four strokes after it are short open marks between x 206 and 214,
                // stacked from y 190 to 227. Each is its own path, so each has round caps at both
                // ends.
                moveTo(208.9f, 194.0f)
                curveTo(208.8f, 195.8f, 210.5f, 195.6f, 210.6f, 196.7f)
                curveTo(212.1f, 194.8f, 214.0f, 191.6f, 214.0f, 190.3f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(213.7f, 204.5f)
                curveTo(213.3f, 201.4f, 208.3f, 203.2f, 208.4f, 202.0f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The second curve ends at (213.7, 201.9), 2.6 units above this group's previous
                // mark, which starts at (213.7, 204.5).
                moveTo(207.9f, 206.6f)
                curveTo(207.8f, 207.9f, 210.9f, 208.3f, 210.9f, 210.2f)
                curveTo(211.8f, 208.4f, 213.3f, 206.8f, 213.7f, 201.9f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(207.1f, 213.4f)
                curveTo(206.7f, 216.7f, 209.3f, 216.4f, 209.3f, 218.7f)
                curveTo(212.1f, 215.6f, 213.8f, 211.7f, 213.6f, 208.9f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is the lowest mark of the group, ending at (213.7, 227.1). That point is
                // 2.5 units from the closed outline's vertex at (214.0, 229.6).
                moveTo(206.2f, 221.0f)
                curveTo(206.0f, 222.8f, 213.8f, 221.6f, 213.7f, 227.1f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // At (194.7, 138.3), the incoming curve's second control point and the outgoing
                // curve's first control point both equal the joint. The path therefore turns there
                // with a sharp corner instead of a smooth one.
                moveTo(182.2f, 109.6f)
                curveTo(182.4f, 116.8f, 180.2f, 125.6f, 182.9f, 133.9f)
                curveTo(189.7f, 133.9f, 194.7f, 138.3f, 194.7f, 138.3f)
                curveTo(194.7f, 138.3f, 187.7f, 139.4f, 185.2f, 139.6f)
                curveTo(188.5f, 145.3f, 198.7f, 163.4f, 208.4f, 157.0f)
                curveTo(215.5f, 155.7f, 220.4f, 149.1f, 214.1f, 134.8f)
                curveTo(207.8f, 120.6f, 197.8f, 119.5f, 182.2f, 109.6f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This open stroke runs from (195.8, 129.5) down to (210.4, 182.8) through (209.2,
                // 157.0).
                moveTo(195.8f, 129.5f)
                curveTo(199.4f, 132.8f, 208.0f, 144.7f, 209.2f, 157.0f)
                curveTo(210.3f, 169.3f, 208.8f, 172.9f, 210.4f, 182.8f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This short open curve runs from (196.7, 155.1) down to (189.2, 170.3).
                moveTo(196.7f, 155.1f)
                curveTo(189.6f, 155.7f, 186.4f, 161.7f, 189.2f, 170.3f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // At (199.3, 206.1), the two curves meet with their control points collapsed onto
                // the joint, giving a corner.
                moveTo(196.3f, 199.9f)
                curveTo(197.8f, 202.3f, 199.3f, 206.1f, 199.3f, 206.1f)
                curveTo(199.3f, 206.1f, 207.5f, 201.3f, 209.0f, 192.0f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This open stroke curves from (188.5, 161.6) left to (168.1, 158.4).
                moveTo(188.5f, 161.6f)
                curveTo(185.8f, 157.6f, 176.4f, 150.8f, 168.1f, 158.4f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This closed outline starts and ends at (183.0, 157.0). Its leftmost point is at
                // (159.2, 169.9).
                moveTo(183.0f, 157.0f)
                curveTo(183.8f, 152.3f, 179.8f, 148.0f, 174.2f, 148.8f)
                curveTo(168.6f, 149.6f, 157.4f, 153.8f, 159.2f, 169.9f)
                curveTo(164.5f, 166.2f, 170.0f, 165.6f, 173.0f, 165.9f)
                curveTo(175.9f, 166.2f, 186.6f, 166.8f, 183.0f, 157.0f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This stroke runs from (237.7, 143.2) up to (235.3, 128.1) and back down-left to
                // (214.0, 134.9).
                moveTo(237.7f, 143.2f)
                curveTo(238.6f, 138.5f, 237.8f, 134.9f, 235.3f, 128.1f)
                curveTo(230.0f, 132.3f, 214.5f, 128.3f, 214.0f, 134.9f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This short stroke bends from (237.1, 171.7) to (235.4, 186.8). Its second
                // control point and end point share y 186.8, so it arrives horizontally.
                moveTo(237.1f, 171.7f)
                curveTo(240.2f, 176.9f, 238.8f, 186.8f, 235.4f, 186.8f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This curve ends at (179.9, 150.1), 1.3 units from a point on the closed outline
                // drawn earlier at (174.2, 148.8) to (183.0, 157.0).
                moveTo(187.2f, 143.2f)
                curveTo(182.3f, 143.1f, 180.1f, 144.8f, 179.9f, 150.1f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is a short hook from (180.5, 165.2) to (183.1, 170.6).
                moveTo(180.5f, 165.2f)
                curveTo(179.2f, 166.6f, 180.7f, 170.4f, 183.1f, 170.6f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationFill),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This thin fill-colored stroke runs from (188.2, 230.3) to (196.3, 244.3). It
                // falls inside the line-filled shape bounded by (181.0, 226.0), (210.2, 255.1) and
                // (240.0, 227.6), and it shows only because it is painted after that shape.
                moveTo(188.2f, 230.3f)
                curveTo(189.4f, 233.1f, 193.4f, 242.3f, 196.3f, 244.3f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This open stroke runs from (256.6, 152.9) down to (246.1, 172.8). With its cap
                // it reaches x 257.85, inside the 266 width.
                moveTo(256.6f, 152.9f)
                curveTo(256.9f, 159.5f, 251.8f, 168.7f, 246.1f, 172.8f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The first control point equals the start point (175.1, 128.1), so the curve
                // leaves toward (176.8, 118.1) and ends at (176.8, 114.7).
                moveTo(175.1f, 128.1f)
                curveTo(175.1f, 128.1f, 176.8f, 118.1f, 176.8f, 114.7f)
            }
            path(
                fill = null,
                stroke = SolidColor(pelvoviaColors.illustrationLine),
                strokeLineWidth = 2.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is the last path added, so it is painted on top of everything else. After
                // it, the builder is built and the result is stored in the cache variable. The
                // getter returns that stored value.
                moveTo(218.6f, 210.3f)
                curveTo(218.6f, 210.3f, 219.1f, 218.3f, 219.5f, 221.1f)
            }
        }.build().also { _AppealSuccessfullySend = it }
    }

/**
 * This holds the last vector the getter built. It starts null, so the first read always builds.
 */
internal var _AppealSuccessfullySend: ImageVector? = null

/**
 * This holds the scheme that the cached vector was built with. The getter writes it before
 * building and compares it on every read.
 */
internal var _AppealSuccessfullySendScheme: ClientColorScheme? = null
