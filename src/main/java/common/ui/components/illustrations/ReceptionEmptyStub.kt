/*
 * The empty-list illustration of the reception list, built once and rebuilt when the color scheme
 * changes: its getter keeps the built ImageVector in two private top-level variables and rebuilds
 * only when pelvoviaColors returns a different instance from the one last used. (Moved out of
 * io/ktor/client/plugins/api/CreatePluginUtils.kt, where R8 had merged it into a Ktor class.)
 */
package common.ui.components.illustrations

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import common.ui.components.custom.pelvoviaColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * Last built illustration, null until ReceptionEmptyStub is first read; as a top-level variable it
 * is shared by every reader for the life of the process.
 */
private var _ReceptionListEmptyStub: ImageVector? = null

/**
 * Scheme instance the cached illustration was drawn with; it is compared by identity, so a new
 * scheme object forces a rebuild even if its colors are equal.
 */
private var _ReceptionListEmptyStubScheme: ClientColorScheme? = null

/**
 * A getter rather than a stored val, so each read can check whether the active scheme changed.
 * Reads under the same scheme instance return the same ImageVector object.
 */
val ReceptionEmptyStub: ImageVector
    get() {
        // Both checks are needed: the first read finds null, and a read under a different scheme
        // object would otherwise get a picture in old colors. Identity (===) is used, so an equal
        // but newly created scheme still triggers a rebuild.
        if (_ReceptionListEmptyStub != null && _ReceptionListEmptyStubScheme === pelvoviaColors) {
            // The !! is needed because a mutable top-level var cannot be smart-cast after the null
            // check.
            return _ReceptionListEmptyStub!!
        }
        // Recorded before the build, so the next read compares against the scheme this build draws
        // with; each path below calls pelvoviaColors again instead of reading this variable.
        _ReceptionListEmptyStubScheme = pelvoviaColors
        // The default size in dp equals the 264 by 261 viewport in units, so one path unit draws
        // as one dp at the default size.
        _ReceptionListEmptyStub = ImageVector.Builder(
            name = "ReceptionListEmptyStub",
            defaultWidth = 264.0.dp,
            defaultHeight = 261.0.dp,
            viewportWidth = 264.0f,
            viewportHeight = 261.0f
        ).apply {
            // The transform is the identity, so the group is there only for its clip: a rectangle
            // from the origin to 263.7 by 260.5 that trims coordinates spilling past the canvas.
            group(
                scaleX = 1.0f, scaleY = 1.0f, pivotX = 0.0f, pivotY = 0.0f, rotate = 0.0f,
                translationX = 0.0f, translationY = 0.0f, clipPathData = listOf(
                    PathNode.MoveTo(0.0f, 0.0f),
                    PathNode.RelativeHorizontalTo(263.7f),
                    PathNode.RelativeVerticalTo(260.5f),
                    PathNode.RelativeHorizontalTo(-263.7f),
                    PathNode.Close
                )
            ) {
                // Painted first, so every later path draws over it. Its control points reach y =
                // -1.5 and -4.3, above the canvas top, and the clip cuts that part off.
                path(fill = SolidColor(pelvoviaColors.illustrationFill), stroke = null, strokeLineWidth = 0.0f) {
                    moveTo(132.9f, 34.2f)
                    curveTo(145.8f, 39.3f, 161.8f, 47.3f, 167.3f, 69.2f)
                    curveTo(172.8f, 91.1f, 199.6f, 101.2f, 214.2f, 83.9f)
                    curveTo(228.8f, 66.5f, 221.9f, 32.2f, 207.6f, 18.0f)
                    curveTo(187.8f, -1.5f, 156.7f, -4.3f, 137.4f, 5.5f)
                    curveTo(122.3f, 13.1f, 121.3f, 29.6f, 132.9f, 34.2f)
                    close()
                }
                // Second filled backdrop in the same color; a control point at x = 265.1 lies past
                // the 263.7 clip edge.
                path(fill = SolidColor(pelvoviaColors.illustrationFill), stroke = null, strokeLineWidth = 0.0f) {
                    moveTo(88.8f, 69.3f)
                    curveTo(110.5f, 83.7f, 136.5f, 132.4f, 194.1f, 128.1f)
                    curveTo(251.7f, 123.8f, 265.1f, 137.2f, 263.6f, 174.1f)
                    curveTo(261.9f, 212.8f, 199.8f, 280.8f, 88.7f, 249.1f)
                    curveTo(5.2f, 225.2f, 5.6f, 113.2f, 20.3f, 89.2f)
                    curveTo(42.3f, 53.2f, 72.7f, 58.5f, 88.8f, 69.3f)
                    close()
                }
                // Stroked outline with no fill and no close(), so no closing segment is drawn.
                // With round joins, strokeLineMiter 4.0 has no effect, since the miter limit
                // applies only to miter joins.
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(129.2f, 232.9f)
                    curveTo(143.9f, 215.2f, 158.8f, 189.9f, 161.5f, 181.2f)
                    curveTo(177.7f, 179.9f, 231.4f, 173.6f, 245.6f, 170.9f)
                    curveTo(222.3f, 232.0f, 197.7f, 256.5f, 183.5f, 253.5f)
                    curveTo(169.3f, 250.5f, 169.5f, 236.1f, 171.3f, 229.7f)
                    curveTo(154.4f, 231.3f, 109.7f, 234.8f, 98.6f, 233.7f)
                    curveTo(96.9f, 247.0f, 103.5f, 257.6f, 112.8f, 258.9f)
                    curveTo(122.1f, 260.2f, 166.9f, 255.6f, 182.8f, 253.8f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Single-curve stroke in the same shade and width; the next blocks repeat this
                    // style with different endpoints.
                    moveTo(169.0f, 195.1f)
                    curveTo(177.7f, 194.0f, 208.6f, 190.7f, 219.3f, 189.1f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(159.6f, 207.8f)
                    curveTo(167.3f, 206.9f, 198.7f, 203.9f, 211.7f, 202.6f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(149.5f, 220.0f)
                    curveTo(156.7f, 219.5f, 181.1f, 216.9f, 185.9f, 216.6f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // The first control point equals the start point (195.6, 215.7), so the curve
                    // leaves the start heading toward the second control point.
                    moveTo(195.6f, 215.7f)
                    curveTo(195.6f, 215.7f, 201.6f, 215.3f, 203.9f, 214.9f)
                }
                // Filled with the shade and not stroked; the last lineTo lands back on the start
                // (102.5, 252.7), so close() adds a zero-length segment.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                ) {
                    moveTo(102.5f, 252.7f)
                    curveTo(114.5f, 255.5f, 166.2f, 250.6f, 174.4f, 249.1f)
                    curveTo(176.1f, 251.9f, 177.0f, 252.7f, 183.5f, 253.6f)
                    curveTo(174.6f, 254.8f, 155.8f, 256.7f, 155.8f, 256.7f)
                    lineTo(116.0f, 259.2f)
                    lineTo(109.1f, 258.0f)
                    lineTo(103.5f, 253.9f)
                    lineTo(102.5f, 252.7f)
                    close()
                }
                // A 2.0 stroke, thinner than the 2.5 used by most outlines here.
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.0f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(251.0f, 175.9f)
                    curveTo(247.4f, 186.7f, 241.7f, 199.2f, 237.8f, 206.4f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.0f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(91.4f, 225.3f)
                    curveTo(99.7f, 226.9f, 112.8f, 227.6f, 117.8f, 227.1f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Closed outline that is only stroked, so just its edge is drawn and the
                    // backdrop shows through inside it.
                    moveTo(132.9f, 151.2f)
                    curveTo(136.9f, 150.7f, 169.8f, 144.8f, 193.0f, 142.5f)
                    curveTo(190.8f, 132.6f, 179.9f, 65.1f, 177.5f, 44.6f)
                    curveTo(167.5f, 48.1f, 99.6f, 42.9f, 100.5f, 53.3f)
                    curveTo(102.1f, 71.0f, 109.2f, 114.7f, 111.6f, 135.6f)
                    curveTo(112.4f, 143.4f, 122.0f, 143.1f, 127.4f, 136.4f)
                    curveTo(126.1f, 143.1f, 126.9f, 151.9f, 132.9f, 151.2f)
                    close()
                }
                // Filled and stroked in the shade and drawn after the outline above, so it paints
                // over the part of that outline it shares.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Starts at the outline's start (132.9, 151.2) and passes through its points
                    // (111.6, 135.6) and (127.4, 136.4), so this filled shape sits on that
                    // outline.
                    moveTo(132.9f, 151.2f)
                    curveTo(117.9f, 153.6f, 112.8f, 143.3f, 111.6f, 135.6f)
                    curveTo(112.9f, 142.4f, 120.2f, 145.1f, 127.4f, 136.4f)
                    curveTo(124.3f, 142.3f, 126.5f, 151.7f, 132.9f, 151.2f)
                    close()
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // One open stroke of five chained curves, each starting where the previous one
                    // ended.
                    moveTo(153.8f, 133.9f)
                    curveTo(155.2f, 130.2f, 161.0f, 130.4f, 163.9f, 132.2f)
                    curveTo(166.8f, 134.1f, 171.8f, 133.8f, 171.8f, 132.4f)
                    curveTo(171.8f, 131.0f, 170.5f, 126.0f, 169.8f, 128.9f)
                    curveTo(169.1f, 131.8f, 173.7f, 133.5f, 175.6f, 132.9f)
                    curveTo(177.5f, 132.3f, 179.8f, 130.5f, 180.8f, 131.0f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Each short stroke is its own path, so each gets its own start point and no
                    // connecting segment is drawn between them.
                    moveTo(116.1f, 64.7f)
                    curveTo(123.0f, 61.3f, 157.8f, 65.1f, 168.6f, 61.9f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(130.4f, 86.0f)
                    curveTo(135.5f, 86.0f, 159.4f, 83.9f, 162.8f, 83.9f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(119.9f, 94.8f)
                    curveTo(125.9f, 94.8f, 167.7f, 90.7f, 172.8f, 91.2f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(122.2f, 112.2f)
                    curveTo(126.6f, 111.4f, 135.8f, 111.1f, 137.4f, 111.1f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.0f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Back to a 2.0 stroke, thinner than the neighbouring outlines.
                    moveTo(93.1f, 58.1f)
                    curveTo(94.7f, 65.5f, 95.5f, 76.8f, 96.3f, 80.4f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.0f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(97.0f, 86.0f)
                    curveTo(97.0f, 87.3f, 97.8f, 89.8f, 97.8f, 91.1f)
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Fill and stroke share the shade, so the 2.5 stroke extends the filled area
                    // by 1.25 units beyond its edge.
                    moveTo(218.5f, 136.6f)
                    curveTo(218.5f, 136.6f, 233.8f, 90.9f, 234.9f, 87.4f)
                    curveTo(236.0f, 83.9f, 241.4f, 84.8f, 240.6f, 87.6f)
                    curveTo(239.8f, 90.4f, 225.2f, 131.5f, 222.4f, 137.6f)
                    curveTo(220.8f, 138.4f, 219.2f, 137.7f, 218.5f, 136.6f)
                    close()
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // The last curve's second control point equals its end (220.7, 138.0), so it
                    // arrives along the direction from the first control point.
                    moveTo(219.5f, 137.6f)
                    curveTo(219.2f, 138.8f, 218.6f, 140.5f, 218.4f, 140.8f)
                    curveTo(217.5f, 141.0f, 215.6f, 141.7f, 215.8f, 143.6f)
                    curveTo(215.9f, 145.5f, 217.4f, 147.9f, 217.5f, 149.0f)
                    curveTo(219.1f, 147.5f, 220.2f, 146.3f, 221.5f, 145.2f)
                    curveTo(222.8f, 144.1f, 221.8f, 142.5f, 220.7f, 141.9f)
                    curveTo(220.6f, 140.3f, 220.7f, 138.0f, 220.7f, 138.0f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Stroked in the fill color at 1.5 width and drawn after the shaded shape
                    // above, so it shows as a backdrop-colored line over it.
                    moveTo(236.0f, 88.1f)
                    curveTo(235.5f, 89.9f, 231.3f, 101.3f, 230.8f, 103.3f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(229.6f, 106.9f)
                    curveTo(229.3f, 107.7f, 228.8f, 108.9f, 228.6f, 109.5f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Closed outline whose last curve already returns to the start (2.2, 153.9),
                    // so close() adds no visible segment.
                    moveTo(2.2f, 153.9f)
                    curveTo(5.6f, 176.6f, 17.0f, 201.6f, 34.7f, 208.2f)
                    curveTo(59.2f, 202.8f, 99.6f, 194.3f, 113.9f, 188.6f)
                    curveTo(97.7f, 180.7f, 86.0f, 157.0f, 83.3f, 139.9f)
                    curveTo(56.6f, 145.7f, 10.2f, 153.4f, 2.2f, 153.9f)
                    close()
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Starts at (1.2, 142.6), a tenth of a unit from the (1.3, 142.6) point of the
                    // filled block below.
                    moveTo(1.2f, 142.6f)
                    curveTo(1.2f, 159.8f, 8.9f, 194.0f, 11.3f, 203.1f)
                    curveTo(16.8f, 201.9f, 19.9f, 200.7f, 22.7f, 200.2f)
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Begins at (83.3, 139.9), where the closed outline above ends its third
                    // curve, so the two shapes meet there. The final lineTo back to that point
                    // makes the close() segment zero length.
                    moveTo(83.3f, 139.9f)
                    curveTo(82.7f, 135.4f, 82.3f, 131.2f, 82.3f, 129.6f)
                    curveTo(82.3f, 128.0f, 7.8f, 142.2f, 1.3f, 142.6f)
                    curveTo(1.3f, 145.8f, 1.6f, 149.7f, 2.0f, 153.9f)
                    lineTo(83.3f, 139.9f)
                    close()
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // First of four similar strokes at rising y (164.8, 174.4, 184.8, 194.6); each
                    // is a separate path.
                    moveTo(15.6f, 164.8f)
                    curveTo(21.8f, 163.8f, 68.8f, 157.0f, 78.1f, 152.8f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(19.6f, 174.4f)
                    curveTo(25.8f, 173.4f, 34.7f, 172.2f, 46.9f, 170.0f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(24.8f, 184.8f)
                    curveTo(31.0f, 183.8f, 44.8f, 181.6f, 53.4f, 179.7f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    moveTo(31.2f, 194.6f)
                    curveTo(37.4f, 193.6f, 84.4f, 186.8f, 93.7f, 182.6f)
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Small shape filled and stroked in the shade; the last curve's second control
                    // point and its end both sit at the start (71.5, 165.4).
                    moveTo(71.5f, 165.4f)
                    curveTo(72.8f, 168.8f, 75.5f, 174.4f, 76.5f, 175.8f)
                    curveTo(72.7f, 176.6f, 69.6f, 177.3f, 66.5f, 177.8f)
                    curveTo(64.8f, 175.2f, 62.8f, 170.6f, 61.9f, 167.2f)
                    curveTo(66.1f, 166.5f, 71.5f, 165.4f, 71.5f, 165.4f)
                    close()
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Open stroke in the fill color drawn on top of the small shaded shape just
                    // before it.
                    moveTo(65.9f, 172.8f)
                    curveTo(67.3f, 173.6f, 68.3f, 173.9f, 69.0f, 174.1f)
                    curveTo(70.1f, 171.6f, 71.3f, 169.0f, 71.3f, 169.0f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // Fill-colored strokes that lie inside the shaded band drawn earlier at the
                    // left. They are the last paths, so nothing covers them.
                    moveTo(26.6f, 140.9f)
                    curveTo(22.0f, 141.5f, 9.0f, 144.2f, 4.6f, 144.5f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round,
                    strokeLineMiter = 4.0f
                ) {
                    // The first control point equals the start (35.0, 139.3), like the other short
                    // strokes built this way.
                    moveTo(35.0f, 139.3f)
                    curveTo(35.0f, 139.3f, 32.6f, 139.6f, 31.0f, 140.0f)
                }
            }
        }.build()
        // Returns the vector just built; the cache keeps it until a read sees a different scheme
        // instance. The !! is needed for the same smart-cast reason as the early return.
        return _ReceptionListEmptyStub!!
    }
