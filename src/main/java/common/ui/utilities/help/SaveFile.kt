/*
 * Builds one vector illustration lazily and keeps it in two private top-level fields, rebuilding
 * it whenever the current pelvoviaColors scheme object changes. It also holds the FileKit helpers
 * used to save or pick files. saveFileWithDialog first obtains a target through
 * openFileSaverWithRetry, only then asks the caller for the bytes, and writes them on the IO
 * dispatcher. Dialog and picker failures are caught and rethrown as Error404Id with user-facing
 * messages, while other exceptions pass through. Two private extension functions read a lazy grid
 * item's offset or size along a given orientation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common.ui.utilities.help

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import common.network.ApiError.Error404Id
import common.ui.components.custom.pelvoviaColors
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitDialogException
import io.github.vinceglb.filekit.dialogs.FileKitPickerException
import io.github.vinceglb.filekit.dialogs.openFileSaver
import io.github.vinceglb.filekit.write
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * Ленивые+кэшированные иллюстрации
 */
private var _NewsListEmptyStub: ImageVector? = null
/**
 * Holds the scheme instance that was current when the cached image was last built. The getter
 * compares it by reference (===), so a rebuild happens whenever pelvoviaColors yields a different
 * object, even one whose colour values are all equal.
 */
private var _NewsListEmptyStubScheme: ClientColorScheme? = null
/**
 * Returns the cached illustration while pelvoviaColors is still the same instance as at the last
 * build; otherwise it builds a new ImageVector, stores it and returns it. Every brush is a
 * SolidColor built from the scheme at build time, so the colours are baked into the image; that is
 * why a scheme change must force a rebuild rather than reuse the old vector.
 */
val newsEmptyStub: ImageVector
    get() {
        // Reads the cache into a local once, so the null check and the return see the same value
        // and the compiler can smart-cast it to non-null.
        val current = _NewsListEmptyStub
        // Both conditions must hold to reuse the cache. A null cache (the first access) or a
        // different scheme object falls through to a rebuild. Example: after the scheme switches
        // from instance A to instance B, the next access compares B with the stored A, fails, and
        // builds a new image with B's colours.
        if (current != null && _NewsListEmptyStubScheme === pelvoviaColors) return current

        // The scheme is recorded before building, and the image is stored only by the also block
        // after build(). Both fields are therefore overwritten on every rebuild, and the next
        // access compares against this scheme.
        _NewsListEmptyStubScheme = pelvoviaColors
        // The default size equals the viewport, 270 by 332, so at default size one viewport unit
        // is one dp. When the image is drawn 135 dp wide, every coordinate and every 2.5 stroke
        // width scale by 0.5, giving 1.25 dp lines. 270f.dp and 332.dp both produce Dp values;
        // only the input type differs.
        return ImageVector.Builder(
            name = "NewsListEmptyStub",
            defaultWidth = 270f.dp,
            defaultHeight = 332.dp,
            viewportWidth = 270f,
            viewportHeight = 332f,
        ).apply {
            // All paths sit inside one group clipped to the full viewport rectangle, so anything
            // outside the 0..270 by 0..332 box is cut at the edge. Some control points further
            // down lie outside that box, such as x = -2.19 and x = -4.38 and y = -1.20. The clip
            // stops the curves they shape from painting past the image bounds.
            group(
                clipPathData = PathData {
                    // The clip is traced with relative commands: start at (0,0), go +270 in x to
                    // (270,0), +332 in y to (270,332), -270 in x to (0,332), and close() returns
                    // to the origin.
                    moveTo(0.0f, 0.0f)
                    horizontalLineToRelative(270f)
                    verticalLineToRelative(332f)
                    horizontalLineToRelative(-270f)
                    close()
                }
            ) {
                // This is the first child, so it is painted underneath every later path, because
                // children are drawn in declaration order. It is filled with illustrationFill and
                // has no stroke. That is why its stroke width is 0, and its cap, join and miter
                // settings have no visible effect.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationFill),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // A closed cubic contour: each curveTo takes two control points and then an
                    // end point. The last curve ends at (89.37, 185.78), the same point as moveTo,
                    // so close() adds no visible extra segment.
                    moveTo(89.37f, 185.78f)
                    curveTo(118.86f, 201.83f, 150.34f, 191.17f, 166.98f, 164.85f)
                    curveTo(183.62f, 138.54f, 257.35f, 128.57f, 260.64f, 193.26f)
                    curveTo(263.23f, 244.49f, 223.77f, 299.51f, 125.54f, 284.36f)
                    curveTo(73.03f, 276.29f, 35.27f, 236.62f, 41.75f, 208.11f)
                    curveTo(48.12f, 179.9f, 78.71f, 179.9f, 89.37f, 185.78f)
                    close()
                }
                // Outline-only path: fill is null, so only the 2.5-unit illustrationShade stroke
                // is drawn. The stroke is centred on the contour and extends 1.25 units to each
                // side. With round joins, the miter limit of 4 is never used, since it applies
                // only to Miter joins.
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(213.61f, 125.18f)
                    curveTo(195.28f, 129.07f, 178.54f, 137.05f, 181.23f, 146.41f)
                    curveTo(183.22f, 153.59f, 207.03f, 151.2f, 219.69f, 148.01f)
                    curveTo(232.34f, 144.82f, 253.86f, 137.74f, 251.97f, 129.07f)
                    curveTo(250.07f, 120.4f, 232.94f, 121.1f, 213.61f, 125.18f)
                    close()
                }
                // Open path with no close(), so the stroke ends at (251.97, 129.07) with a round
                // cap instead of returning to its start. That end point is also the end of a curve
                // in the closed contour just above, so the two strokes meet there.
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(181.23f, 146.51f)
                    curveTo(184.62f, 156.38f, 196.17f, 183.39f, 216.6f, 188.18f)
                    curveTo(226.26f, 189.67f, 240.21f, 185.39f, 245.49f, 180.1f)
                    curveTo(252.76f, 172.83f, 255.65f, 152.49f, 251.97f, 129.07f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Open stroked line made of four cubic segments. Both free ends get round caps
                    // of radius 1.25 units, because no close() joins them.
                    moveTo(253.46f, 144.82f)
                    curveTo(253.26f, 141.53f, 260.04f, 131.76f, 266.61f, 138.34f)
                    curveTo(273.19f, 144.92f, 262.13f, 153.79f, 258.54f, 155.98f)
                    curveTo(254.96f, 158.18f, 258.54f, 160.97f, 257.74f, 163.26f)
                    curveTo(256.95f, 165.35f, 253.46f, 165.55f, 252.46f, 162.26f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Curves followed by one absolute lineTo, which draws a straight segment to
                    // (244.1, 181.20). Being the last command of an open path, that segment ends
                    // in a round cap.
                    moveTo(218.29f, 188.38f)
                    curveTo(217.99f, 190.27f, 217.59f, 192.56f, 217.59f, 192.56f)
                    curveTo(217.59f, 192.56f, 223.97f, 194.95f, 234.73f, 190.97f)
                    curveTo(245.49f, 187.08f, 247.09f, 184.89f, 247.09f, 184.89f)
                    lineTo(244.1f, 181.20f)
                }
                // Filled and stroked with the same shade colour. The fill covers the interior and
                // the 2.5 stroke adds 1.25 units outside the contour, so the visible shape is
                // slightly larger than its coordinates.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The contour goes through four curves and then straight lineTo steps back to
                    // (190.40, 150.90), its own start point. close() therefore adds no length and
                    // only puts a round join between the last and first segments.
                    moveTo(190.40f, 150.90f)
                    curveTo(183.52f, 149.11f, 188.50f, 142.03f, 193.68f, 141.23f)
                    curveTo(198.86f, 140.53f, 201.75f, 135.45f, 208.63f, 134.65f)
                    curveTo(215.50f, 133.86f, 224.77f, 129.77f, 231.44f, 130.07f)
                    curveTo(238.12f, 130.37f, 250.57f, 128.77f, 247.98f, 136.35f)
                    lineTo(243.30f, 139.54f)
                    lineTo(235.33f, 143.13f)
                    lineTo(218.59f, 148.31f)
                    lineTo(199.66f, 151.00f)
                    lineTo(190.40f, 150.90f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Small closed shape, filled and stroked in shade. The curve at the next step
                    // but two repeats the current point (218.79, 175.72) as its first control
                    // point, so the curve leaves that point heading toward the second control
                    // point.
                    moveTo(215.5f, 159.77f)
                    curveTo(212.61f, 160.47f, 211.42f, 165.05f, 212.41f, 168.54f)
                    curveTo(213.41f, 172.03f, 215.5f, 176.41f, 218.79f, 175.72f)
                    curveTo(218.79f, 175.72f, 218.99f, 171.73f, 217.89f, 168.44f)
                    curveTo(216.7f, 165.25f, 215.1f, 165.65f, 215.5f, 159.77f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(220.28f, 159.37f)
                    curveTo(219.99f, 161.46f, 220.28f, 163.46f, 221.88f, 165.75f)
                    curveTo(223.47f, 168.04f, 223.27f, 173.52f, 222.97f, 175.62f)
                    curveTo(226.66f, 174.42f, 227.86f, 167.54f, 226.26f, 164.35f)
                    curveTo(224.57f, 161.17f, 222.38f, 159.47f, 220.28f, 159.37f)
                    close()
                }
                // Fill-only shade polygon made of straight lineTo segments back to its start. With
                // no stroke, its edges lie exactly on the listed points, unlike the stroked shapes
                // that grow by 1.25 units.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(30.29f, 153.59f)
                    lineTo(25.61f, 158.18f)
                    lineTo(23.21f, 162.76f)
                    lineTo(22.52f, 166.85f)
                    lineTo(25.31f, 170.04f)
                    lineTo(27.40f, 162.36f)
                    lineTo(30.29f, 153.59f)
                    close()
                }
                // Closed outline, stroke only. The last curve ends at the starting point (114.88,
                // 211.1), so close() only adds the join at that corner.
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(114.88f, 211.1f)
                    curveTo(118.36f, 212.5f, 120.45f, 213.29f, 118.76f, 218.97f)
                    curveTo(117.17f, 224.66f, 107.0f, 237.81f, 93.95f, 233.82f)
                    curveTo(85.48f, 231.23f, 75.02f, 226.55f, 69.74f, 224.16f)
                    curveTo(63.17f, 221.17f, 69.04f, 210.90f, 71.34f, 205.82f)
                    curveTo(73.63f, 200.84f, 76.22f, 195.35f, 85.68f, 199.24f)
                    curveTo(97.24f, 204.12f, 107.10f, 207.41f, 114.88f, 211.1f)
                    close()
                }
                // Filled-and-stroked shape. After two curves it returns along straight segments,
                // ending with an explicit lineTo to (116.37, 226.15), its start, before close().
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(116.37f, 226.15f)
                    curveTo(115.77f, 229.24f, 114.88f, 232.83f, 112.38f, 233.23f)
                    curveTo(110.79f, 232.93f, 110.29f, 232.43f, 110.69f, 230.93f)
                    lineTo(113.08f, 229.24f)
                    lineTo(115.47f, 225.85f)
                    lineTo(116.37f, 226.15f)
                    close()
                }
                // Same construction as the previous path: two curves, then straight lines back to
                // the start (131.41, 230.24), filled and stroked in shade.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(131.41f, 230.24f)
                    curveTo(129.82f, 232.93f, 128.92f, 236.02f, 130.12f, 238.41f)
                    curveTo(130.91f, 238.91f, 131.81f, 238.71f, 132.31f, 238.11f)
                    lineTo(131.91f, 234.72f)
                    lineTo(132.31f, 230.54f)
                    lineTo(131.41f, 230.24f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Fill-only sliver. One curve goes out and a straight lineTo comes back to the
                    // start, so only the thin area between the curve and its chord is filled. The
                    // next path repeats the same curve as a stroke, so together they paint this
                    // small area and a 2.5-unit line along the curve.
                    moveTo(104.71f, 206.82f)
                    curveTo(101.62f, 208.81f, 95.85f, 213.29f, 92.96f, 214.99f)
                    lineTo(104.71f, 206.82f)
                    close()
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Same moveTo and curve as the fill above, but open and stroked. Keeping them
                    // as two paths lets the fill use no stroke while this one uses round caps.
                    moveTo(104.71f, 206.82f)
                    curveTo(101.62f, 208.81f, 95.85f, 213.29f, 92.96f, 214.99f)
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Same fill-then-stroke pairing as the two paths above, here for the curve
                    // from (169.57, 233.33) to (157.82, 241.50).
                    moveTo(169.57f, 233.33f)
                    curveTo(166.48f, 235.32f, 160.71f, 239.80f, 157.82f, 241.50f)
                    lineTo(169.57f, 233.33f)
                    close()
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Stroke half of the pair; its geometry must stay identical to the fill just
                    // above, or the line and the filled sliver drift apart.
                    moveTo(169.57f, 233.33f)
                    curveTo(166.48f, 235.32f, 160.71f, 239.80f, 157.82f, 241.50f)
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Fill-then-stroke pair again, for the curve from (111.49, 209.61) to (102.62,
                    // 215.79).
                    moveTo(111.49f, 209.61f)
                    curveTo(107.9f, 212.1f, 104.01f, 214.99f, 102.62f, 215.79f)
                    lineTo(111.49f, 209.61f)
                    close()
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Stroke half of the pair; its geometry matches the preceding fill exactly.
                    moveTo(111.49f, 209.61f)
                    curveTo(107.9f, 212.1f, 104.01f, 214.99f, 102.62f, 215.79f)
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Fill-then-stroke pair for the short curve from (97.54, 219.17) to (92.06,
                    // 222.76).
                    moveTo(97.54f, 219.17f)
                    curveTo(95.55f, 220.37f, 93.06f, 222.06f, 92.06f, 222.76f)
                    lineTo(97.54f, 219.17f)
                    close()
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Stroke half of the pair; same single curve as the fill above.
                    moveTo(97.54f, 219.17f)
                    curveTo(95.55f, 220.37f, 93.06f, 222.06f, 92.06f, 222.76f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Closed outline. Its final curve ends back at (71.24, 204.12), the start
                    // point, and its second control point equals that end point. The curve
                    // therefore arrives at the start heading along the direction from (69.34,
                    // 206.91).
                    moveTo(71.24f, 204.12f)
                    curveTo(67.65f, 196.45f, 56.19f, 175.02f, 53.30f, 170.24f)
                    curveTo(53.20f, 171.13f, 52.61f, 171.63f, 52.01f, 172.83f)
                    curveTo(52.80f, 174.32f, 55.39f, 180.60f, 56.89f, 183.59f)
                    curveTo(58.38f, 186.48f, 56.09f, 187.98f, 58.18f, 191.86f)
                    curveTo(60.28f, 195.75f, 64.66f, 204.52f, 68.45f, 210.30f)
                    curveTo(69.34f, 206.91f, 71.24f, 204.12f, 71.24f, 204.12f)
                    close()
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Open stroke from (52.80, 171.63) to (31.28, 153.79). Both ends get round
                    // caps; nothing joins them back.
                    moveTo(52.80f, 171.63f)
                    curveTo(49.62f, 165.75f, 46.63f, 159.07f, 44.93f, 155.68f)
                    curveTo(43.24f, 152.29f, 35.87f, 148.11f, 28.79f, 154.89f)
                    curveTo(21.72f, 161.66f, 21.42f, 165.75f, 22.02f, 166.95f)
                    curveTo(22.62f, 168.04f, 25.21f, 172.43f, 26.00f, 169.24f)
                    curveTo(26.70f, 166.05f, 28.39f, 157.28f, 31.28f, 153.79f)
                }
                // This polygon is the one at the first shade polygon shifted by exactly 106 units
                // in x and about 33 in y. For example, (30.29, 153.59) becomes (136.29, 186.58)
                // and (25.61, 158.18) becomes (131.61, 191.17). Edits to one copy do not carry
                // over to the other.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(136.29f, 186.58f)
                    lineTo(131.61f, 191.17f)
                    lineTo(129.12f, 195.75f)
                    lineTo(128.52f, 199.74f)
                    lineTo(131.21f, 203.03f)
                    lineTo(133.31f, 195.25f)
                    lineTo(136.29f, 186.58f)
                    close()
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Counterpart of the closed outline starting at (71.24, 204.12), shifted by
                    // about 105.5 in x and 33.4 in y. For example, (67.65, 196.45) becomes
                    // (173.16, 229.84). Unlike that outline, this one is open and ends at (167.88,
                    // 231.73) with a round cap.
                    moveTo(176.75f, 237.51f)
                    curveTo(173.16f, 229.84f, 162.20f, 207.91f, 159.31f, 203.23f)
                    curveTo(159.21f, 204.12f, 158.61f, 204.62f, 158.01f, 205.82f)
                    curveTo(158.81f, 207.31f, 161.40f, 213.59f, 162.90f, 216.58f)
                    curveTo(164.39f, 219.47f, 162.10f, 220.97f, 164.19f, 224.85f)
                    curveTo(165.09f, 226.45f, 166.38f, 228.94f, 167.88f, 231.73f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Shifted copy of the open stroke starting at (52.80, 171.63), moved about 106
                    // units right and 33 down. For example, (44.93, 155.68) becomes (150.84,
                    // 188.68).
                    moveTo(158.71f, 204.62f)
                    curveTo(155.52f, 198.74f, 152.54f, 192.06f, 150.84f, 188.68f)
                    curveTo(149.15f, 185.29f, 141.77f, 181.1f, 134.7f, 187.88f)
                    curveTo(127.63f, 194.65f, 127.33f, 198.74f, 127.93f, 199.94f)
                    curveTo(128.52f, 201.03f, 131.11f, 205.42f, 131.91f, 202.23f)
                    curveTo(132.61f, 199.04f, 134.30f, 190.27f, 137.19f, 186.78f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Closed outline of seven curves, stroke only. Its last curve ends at its
                    // start (133.41, 224.46).
                    moveTo(133.41f, 224.46f)
                    curveTo(132.21f, 228.44f, 129.52f, 244.59f, 139.78f, 249.57f)
                    curveTo(152.34f, 255.75f, 163.99f, 259.34f, 163.99f, 259.34f)
                    curveTo(163.99f, 259.34f, 168.28f, 259.94f, 170.17f, 256.75f)
                    curveTo(172.16f, 253.56f, 176.05f, 244.09f, 176.85f, 241.00f)
                    curveTo(177.74f, 237.21f, 175.15f, 234.72f, 171.37f, 233.53f)
                    curveTo(167.68f, 232.33f, 150.04f, 224.56f, 145.06f, 222.36f)
                    curveTo(140.08f, 220.17f, 134.60f, 220.57f, 133.41f, 224.46f)
                    close()
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single open cubic stroke. Its end point (133.01, 226.45) lies near the
                    // outline just above, so the two strokes visually touch.
                    moveTo(118.06f, 220.97f)
                    curveTo(119.76f, 224.16f, 126.23f, 228.04f, 133.01f, 226.45f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // One of three short single-curve strokes. Each is one cubic from a lower
                    // point up to a higher one (for example y 114.02 to 83.02), with round caps at
                    // both ends.
                    moveTo(209.72f, 114.02f)
                    curveTo(206.04f, 108.04f, 220.28f, 100.27f, 209.82f, 83.02f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Second of the three single-curve strokes, from y 118.11 up to y 95.88.
                    moveTo(198.17f, 118.11f)
                    curveTo(190.79f, 112.13f, 205.14f, 103.46f, 198.17f, 95.88f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Third single-curve stroke, from y 112.83 up to y 95.88, the same end height
                    // as the previous one.
                    moveTo(223.77f, 112.83f)
                    curveTo(219.19f, 109.14f, 229.35f, 103.16f, 225.86f, 95.88f)
                }
                // Thin 1.0 stroke in illustrationFill rather than shade. Its points (243.6,
                // 134.75) and (221.38, 134.75) lie inside the shade-filled shape that starts at
                // (190.40, 150.90), which spans roughly x 188 to 250 and y 128 to 151. Drawn
                // later, this line is painted on top of that fill in the other colour.
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(243.6f, 134.75f)
                    curveTo(241.41f, 131.37f, 225.86f, 133.46f, 221.38f, 134.75f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // A straight 1.0-unit line about 4 units long in x, also in the fill colour.
                    // (215.40, 135.95) lies within the same shade-filled shape, so it continues
                    // the thin line above after a gap.
                    moveTo(215.40f, 135.95f)
                    lineTo(211.42f, 137.05f)
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationFill),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Large filled shape in illustrationFill with no stroke. Anything drawn
                    // earlier in the same area is covered by it, and every later path is drawn
                    // over it. The first curve's control points (-2.19, 103.86) and (8.57, -0.40)
                    // are outside the viewport; the group clip trims only the parts of the curve
                    // that actually leave the box.
                    moveTo(54.7f, 140.93f)
                    curveTo(-2.19f, 103.86f, 8.57f, -0.40f, 80.5f, 37.18f)
                    curveTo(110.29f, 52.73f, 119.96f, 76.85f, 143.07f, 76.85f)
                    curveTo(159.41f, 76.85f, 166.88f, 82.43f, 168.87f, 95.78f)
                    curveTo(173.06f, 124.29f, 118.56f, 182.60f, 54.7f, 140.93f)
                    close()
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Long open stroke of eight curves. The control point (-4.38, 103.86) lies
                    // left of the viewport, so any part of the 2.5 stroke pushed past x = 0 is
                    // clipped. It ends at (145.96, 49.64) with a round cap.
                    moveTo(98.04f, 129.57f)
                    curveTo(73.63f, 123.89f, 32.68f, 114.22f, 14.15f, 109.04f)
                    curveTo(-4.38f, 103.86f, 1.79f, 88.41f, 3.99f, 76.85f)
                    curveTo(12.75f, 75.05f, 66.65f, 94.19f, 89.27f, 96.48f)
                    curveTo(85.78f, 114.12f, 87.28f, 128.87f, 100.43f, 130.07f)
                    curveTo(113.68f, 131.26f, 122.45f, 116.71f, 126.63f, 103.66f)
                    curveTo(130.82f, 90.70f, 143.37f, 57.11f, 148.35f, 43.26f)
                    curveTo(153.33f, 29.40f, 163.40f, 12.96f, 179.43f, 19.73f)
                    curveTo(188.10f, 23.32f, 184.72f, 41.36f, 178.94f, 56.11f)
                    curveTo(171.46f, 54.32f, 159.31f, 51.23f, 145.96f, 49.64f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Open stroke whose second curve has a control point at y = -1.20, above the
                    // viewport. As with the other out-of-range points, the group clip trims what
                    // crosses y = 0.
                    moveTo(173.06f, 18.24f)
                    curveTo(150.94f, 16.15f, 91.96f, 3.99f, 75.22f, 1.40f)
                    curveTo(58.48f, -1.20f, 51.21f, 36.18f, 45.43f, 50.03f)
                    curveTo(39.65f, 63.89f, 34.07f, 76.75f, 28.59f, 81.63f)
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Shade polygon filled and stroked. It starts at (178.94, 56.11), the end
                    // point of the long stroke's last-but-one curve, and passes through (179.43,
                    // 19.73) and (148.35, 43.26), which are also end points on that stroke.
                    // verticalLineTo(49.74) is absolute: x stays 146.76 and only y changes.
                    moveTo(178.94f, 56.11f)
                    lineTo(181.63f, 48.64f)
                    lineTo(183.92f, 39.07f)
                    lineTo(184.72f, 29.90f)
                    lineTo(183.72f, 24.62f)
                    lineTo(181.83f, 21.73f)
                    lineTo(179.43f, 19.73f)
                    lineTo(173.96f, 18.24f)
                    lineTo(169.67f, 18.34f)
                    lineTo(163.89f, 20.53f)
                    lineTo(159.91f, 23.62f)
                    lineTo(156.92f, 26.91f)
                    lineTo(153.33f, 32.19f)
                    lineTo(150.04f, 38.87f)
                    lineTo(148.35f, 43.26f)
                    lineTo(146.76f, 48.84f)
                    verticalLineTo(49.74f)
                    lineTo(153.83f, 50.73f)
                    lineTo(162.3f, 52.33f)
                    lineTo(171.46f, 54.32f)
                    lineTo(178.94f, 56.11f)
                    close()
                }
                // Fill-only path that never calls close(). Filling an open path treats it as
                // closed by a straight line back to (71.34, 12.86), so the filled area is bounded
                // by the two curves and that chord. The next path strokes the same curves.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(71.34f, 12.86f)
                    curveTo(77.41f, 14.15f, 92.66f, 17.64f, 102.62f, 19.83f)
                    curveTo(112.58f, 22.03f, 136.20f, 26.61f, 140.08f, 27.21f)
                }
                // Stroke half of the pair above. Its geometry must stay identical to the fill, or
                // the line and the filled area no longer coincide.
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(71.34f, 12.86f)
                    curveTo(77.41f, 14.15f, 92.66f, 17.64f, 102.62f, 19.83f)
                    curveTo(112.58f, 22.03f, 136.20f, 26.61f, 140.08f, 27.21f)
                }
                // Closed shape, filled and stroked in shade. Its first curve's first control point
                // equals the start (68.45, 20.03), so the curve leaves that point toward (132.91,
                // 33.49).
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(68.45f, 20.03f)
                    curveTo(68.45f, 20.03f, 132.91f, 33.49f, 137.19f, 34.59f)
                    curveTo(133.80f, 43.85f, 130.62f, 52.73f, 129.52f, 56.01f)
                    curveTo(113.08f, 51.43f, 68.55f, 40.76f, 61.77f, 38.87f)
                    curveTo(63.37f, 32.39f, 64.96f, 24.32f, 68.45f, 20.03f)
                    close()
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // One of a series of short single-cubic strokes. Each runs from a left point
                    // to a right point, and several repeat their start point as the first control
                    // point, which only affects the curve's starting direction.
                    moveTo(58.28f, 46.94f)
                    curveTo(58.28f, 46.94f, 76.82f, 51.63f, 86.98f, 54.62f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Same single-curve pattern, from (54.70, 54.62) to (83.59, 61.99), with its
                    // first control point equal to its start.
                    moveTo(54.70f, 54.62f)
                    curveTo(54.70f, 54.62f, 73.43f, 58.90f, 83.59f, 61.99f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single-curve stroke from (51.61, 61.89) to (80.50, 68.47); both control
                    // points differ from the ends.
                    moveTo(51.61f, 61.89f)
                    curveTo(56.39f, 62.99f, 75.02f, 67.78f, 80.50f, 68.47f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single-curve stroke; its first control point equals its start (47.82,
                    // 70.67).
                    moveTo(47.82f, 70.67f)
                    curveTo(47.82f, 70.67f, 63.86f, 74.65f, 77.01f, 76.85f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single-curve stroke from (44.04, 78.74) to (74.23, 85.42).
                    moveTo(44.04f, 78.74f)
                    curveTo(49.12f, 79.74f, 67.25f, 84.72f, 74.23f, 85.42f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Start of a second column of short strokes, each from about x 89 to 97 on the
                    // left to about x 117 to 127 on the right.
                    moveTo(96.94f, 57.01f)
                    curveTo(100.63f, 57.81f, 118.66f, 62.29f, 126.73f, 64.59f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single-curve stroke in the same column, from (94.85, 64.49) to (125.24,
                    // 70.67).
                    moveTo(94.85f, 64.49f)
                    curveTo(99.93f, 65.28f, 120.55f, 70.37f, 125.24f, 70.67f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single-curve stroke from (92.06, 71.66) to (122.15, 78.74).
                    moveTo(92.06f, 71.66f)
                    curveTo(96.24f, 72.46f, 115.37f, 77.24f, 122.15f, 78.74f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single-curve stroke; its first control point equals its start (88.97,
                    // 78.74).
                    moveTo(88.97f, 78.74f)
                    curveTo(88.97f, 78.74f, 112.48f, 84.32f, 119.46f, 86.21f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single-curve stroke; its first control point equals its start (85.48,
                    // 87.41).
                    moveTo(85.48f, 87.41f)
                    curveTo(85.48f, 87.41f, 110.39f, 94.19f, 116.87f, 95.08f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Runs right to left, from x 113.68 to 94.95. With round caps at both ends,
                    // the drawing direction makes no visible difference to the stroke.
                    moveTo(113.68f, 104.15f)
                    curveTo(113.68f, 104.15f, 100.83f, 102.36f, 94.95f, 100.47f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Also right to left, from (106.41, 112.13) to (94.85, 109.04), with its first
                    // control point equal to its start.
                    moveTo(106.41f, 112.13f)
                    curveTo(106.41f, 112.13f, 98.14f, 110.04f, 94.85f, 109.04f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single-curve stroke from (11.86, 89.80) to (76.52, 104.65).
                    moveTo(11.86f, 89.80f)
                    curveTo(19.53f, 91.40f, 62.77f, 101.76f, 76.52f, 104.65f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Open stroke made of one cubic, from (87.97, 138.54) to (134.50, 113.62).
                    moveTo(87.97f, 138.54f)
                    curveTo(102.82f, 144.02f, 125.54f, 141.83f, 134.50f, 113.62f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Thin fill-colour stroke drawn over the shade polygon that spans x 146.76 to
                    // 184.72 and y 18.24 to 56.11. Both ends, (175.55, 21.93) and (180.53, 42.16),
                    // fall inside that polygon, so the line appears in the fill colour on the
                    // shade.
                    moveTo(175.55f, 21.93f)
                    curveTo(183.92f, 23.42f, 182.32f, 36.28f, 180.53f, 42.16f)
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Closed shape, filled and stroked in shade. Two of its curve end points,
                    // (121.65, 326.42) and (126.13, 317.65), are reused by the outline that
                    // follows.
                    moveTo(38.56f, 276.58f)
                    curveTo(36.37f, 280.47f, 36.07f, 280.37f, 39.16f, 282.07f)
                    curveTo(42.64f, 283.96f, 49.12f, 286.95f, 64.06f, 295.22f)
                    curveTo(75.82f, 301.8f, 102.42f, 316.35f, 121.65f, 326.42f)
                    curveTo(123.44f, 323.43f, 120.45f, 322.63f, 121.35f, 320.74f)
                    curveTo(122.35f, 318.84f, 124.04f, 321.33f, 126.13f, 317.65f)
                    curveTo(109.10f, 308.58f, 84.39f, 295.92f, 67.25f, 286.65f)
                    curveTo(57.79f, 281.57f, 47.62f, 276.08f, 44.34f, 274.49f)
                    curveTo(40.55f, 272.60f, 40.85f, 272.60f, 38.56f, 276.58f)
                    close()
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Outline-only path that retraces the same two curves in the opposite
                    // direction, between (126.13, 317.65) and (121.65, 326.42). It then closes a
                    // small region reaching (134.70, 327.12).
                    moveTo(126.13f, 317.65f)
                    curveTo(123.94f, 321.33f, 122.25f, 318.84f, 121.35f, 320.74f)
                    curveTo(120.35f, 322.63f, 123.34f, 323.43f, 121.65f, 326.42f)
                    curveTo(125.14f, 326.62f, 127.93f, 326.72f, 134.70f, 327.12f)
                    curveTo(133.51f, 325.52f, 129.52f, 321.54f, 126.13f, 317.65f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Small filled-and-stroked shape ending at (134.70, 327.12), a point shared
                    // with the outline above. An explicit lineTo returns to the start (128.13,
                    // 326.72) before close().
                    moveTo(128.13f, 326.72f)
                    curveTo(128.13f, 326.72f, 128.52f, 324.23f, 130.72f, 322.73f)
                    curveTo(131.91f, 324.23f, 134.70f, 327.12f, 134.70f, 327.12f)
                    lineTo(128.13f, 326.72f)
                    close()
                }
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Small closed shape, filled and stroked in shade, spanning roughly x 25.5 to
                    // 37 and y 267 to 279.
                    moveTo(34.67f, 274.59f)
                    curveTo(36.86f, 270.7f, 37.26f, 270.01f, 33.58f, 268.51f)
                    curveTo(30.09f, 267.02f, 27.90f, 267.71f, 26.70f, 270.01f)
                    curveTo(25.51f, 272.30f, 26.50f, 275.19f, 29.49f, 276.88f)
                    curveTo(32.88f, 278.68f, 32.98f, 277.58f, 34.67f, 274.59f)
                    close()
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Thin fill-colour stroke over the shade band that starts at (38.56, 276.58).
                    // At x = 118.76 that band runs from about y 314 to y 325, so (118.76, 319.74)
                    // is inside it; (93.65, 306.29) is inside as well.
                    moveTo(118.76f, 319.74f)
                    curveTo(115.67f, 318.25f, 107.80f, 313.46f, 93.65f, 306.29f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Short fill-colour stroke also lying within that shade band, from (88.27,
                    // 303.30) to (83.79, 300.80).
                    moveTo(88.27f, 303.30f)
                    curveTo(86.28f, 302.20f, 84.99f, 301.40f, 83.79f, 300.80f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Short fill-colour stroke near the left end of the same band, from (39.75,
                    // 279.97) to (42.14, 275.29).
                    moveTo(39.75f, 279.97f)
                    curveTo(40.55f, 278.48f, 41.45f, 276.78f, 42.14f, 275.29f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Fill-colour stroke inside the small shade shape above. (30.69, 275.79) sits
                    // above that shape's lower edge, which is about y 276.35 at that x, so it is
                    // inside.
                    moveTo(30.69f, 275.79f)
                    curveTo(29.59f, 275.29f, 27.50f, 273.59f, 27.90f, 271.60f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The curve ends at y 330.61. With half the 2.5 stroke added, it reaches
                    // 331.86, still within the 332 viewport height, so the round cap is not
                    // clipped.
                    moveTo(217.69f, 297.32f)
                    curveTo(208.73f, 316.35f, 187.41f, 332.40f, 146.26f, 330.61f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single open cubic from (196.17, 240.20) to (222.38, 281.57).
                    moveTo(196.17f, 240.20f)
                    curveTo(214.41f, 244.69f, 224.97f, 263.23f, 222.38f, 281.57f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single open cubic from (157.82, 146.12) to (167.38, 201.63).
                    moveTo(157.82f, 146.12f)
                    curveTo(154.33f, 159.27f, 152.43f, 175.62f, 167.38f, 201.63f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Single open cubic whose second control point equals its end (181.93, 67.68),
                    // so the curve arrives along the direction from (187.71, 55.62).
                    moveTo(189.60f, 45.85f)
                    curveTo(187.71f, 55.62f, 181.93f, 67.68f, 181.93f, 67.68f)
                }
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Last child, so it is drawn above everything else; it is a single open cubic
                    // from (54.7, 209.61) to (26.30, 234.62).
                    moveTo(54.7f, 209.61f)
                    curveTo(41.65f, 208.11f, 25.51f, 220.67f, 26.30f, 234.62f)
                }
            }
        }.build().also { _NewsListEmptyStub = it }
    }

/**
 * Returns the item's offset along the main axis: y for Orientation.Vertical and x for anything
 * else. Example: with offset (10, 40), Vertical gives 40 and Horizontal gives 10.
 */
private fun LazyGridMeasuredItem.offsetOnMainAxis(orientation: Orientation): Int =
    (if (orientation == Orientation.Vertical) offset.y else offset.x)

/**
 * Same rule for size: height for Orientation.Vertical, width otherwise. Example: a 120-by-48 item
 * gives 48 when vertical and 120 when horizontal.
 */
private fun LazyGridMeasuredItem.sizeOnMainAxis(orientation: Orientation): Int =
    (if (orientation == Orientation.Vertical) size.height else size.width)

/**
 * Returns false only when no target file is obtained, and true after the bytes are written. The
 * order matters: the dialog runs before provideBytes, so the bytes are never produced when there
 * is no target. Error404Id from the dialog helper, and any exception from provideBytes or write,
 * propagate to the caller.
 */
suspend fun saveFileWithDialog(
    baseName: String,
    ext: String,
    provideBytes: suspend () -> ByteArray
): Boolean {
    // A null result from the helper ends the call here with false; provideBytes is not invoked.
    val target = openFileSaverWithRetry(baseName, ext) ?: return false
    // provideBytes runs on the caller's dispatcher. Only the write below is moved to
    // Dispatchers.IO.
    val bytes = provideBytes()
    // The blocking file write runs on the IO dispatcher and suspends the caller until it finishes.
    withContext(Dispatchers.IO) { target.write(bytes) }
    return true
}

/**
 * Открывает окно сохранения файла; при [FileKitDialogException] повторяет попытку один раз после паузы.
 */
suspend fun openFileSaverWithRetry(
    baseName: String,
    ext: String,
): PlatformFile? {
    // The first attempt returns the saver's result directly, including null. Only
    // FileKitDialogException is caught; any other exception leaves this function unchanged.
    try {
        return FileKit.openFileSaver(baseName, ext)
    } catch (throwable: FileKitDialogException) {
        // Walks the exception and its whole cause chain, stopping when a cause is null, and checks
        // whether any link's simple class name is "ActivityNotFoundException". Matching by name
        // means this check does not reference the platform exception type.
        val activityNotFound = generateSequence<Throwable>(throwable) { it.cause }.any {
            it::class.simpleName == "ActivityNotFoundException"
        }
        // When that exception is in the chain, the function throws at once, without a retry, with
        // a message saying the phone has no app for saving files. Any other dialog failure falls
        // through to the delayed second attempt.
        if (activityNotFound) {
            throw Error404Id("На телефоне нет приложения для сохранения файлов")
        }
        // swallow — пробуем повторно ниже
    }
    // Пауза перед повторной попыткой.
    delay(700)
    // The second and final attempt. It returns the saver's result, including null. A second
    // FileKitDialogException is replaced by a message saying the save window could not be opened
    // and to try again.
    try {
        return FileKit.openFileSaver(baseName, ext)
    } catch (throwable: FileKitDialogException) {
        throw Error404Id("Не удалось открыть окно сохранения файла. Попробуйте ещё раз")
    }
}

/**
 * Runs block and returns its result unchanged. Only FileKitPickerException is translated into
 * Error404Id; every other exception passes through as thrown.
 */
internal suspend fun <T> withFilePickerErrors(block: suspend () -> T): T {
    return try {
        block()
    } catch (throwable: FileKitPickerException) {
        // Searches every message in the cause chain for "out of space", ignoring case. Example: a
        // top-level message "copy failed" whose cause says "Out Of Space" sets this to true. A
        // null message counts as an empty string.
        val outOfSpace = generateSequence<Throwable>(throwable) { it.cause }.any {
            it.message.orEmpty().contains("out of space", ignoreCase = true)
        }
        // Unlike the check above, this one looks only at the top-level exception's message, for
        // "temporary directory" in any case.
        val tempDirFailure = throwable.message.orEmpty()
            .contains("temporary directory", ignoreCase = true)
        // Always throws. Either match gives the message that preparing the file failed, possibly
        // because the phone is out of space. Anything else gives the message that the selected
        // file could not be obtained and to choose another. Only a message string is passed to
        // Error404Id here.
        throw when {
            outOfSpace || tempDirFailure ->
                Error404Id("Не удалось подготовить файл: возможно, на телефоне не хватает места")

            else -> Error404Id("Не удалось получить выбранный файл. Попробуйте выбрать другой")
        }
    }
}
