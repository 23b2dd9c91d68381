/*
 * The empty-list illustration of the ticket list, built in code and cached: it is rebuilt only when
 * the colour scheme object changes (compared by identity); the scheme reference is updated before
 * the build and the vector reference only after it. Paths are drawn in declaration order, so each
 * later path paints over the earlier ones. (Moved out of io/ktor/http/cio/MultipartEvent.Epilogue.kt,
 * where R8 had merged it into a Ktor class.)
 */
package common.ui.components.illustrations

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import common.ui.components.custom.pelvoviaColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * Holds the last vector built by the getter. It stays null until the first read, and each rebuild
 * overwrites it, so only one copy is ever kept.
 */
private var _TicketListEmptyStub: ImageVector? = null

/**
 * Holds the scheme instance the cached vector was drawn with. The getter compares it by reference
 * against the current scheme to decide whether the cache is still valid.
 */
private var _TicketListEmptyStubScheme: ClientColorScheme? = null

// The cached vector is rebuilt whenever the colour scheme instance changes.
internal val ticketEmptyStub: ImageVector
    get() {
        // Reads the field once into a local so that the null check and the returned value refer to
        // the same vector.
        val cached = _TicketListEmptyStub
        // Uses `===`, so the test is object identity, not equal colours. With scheme A, the first
        // read builds and the second read returns the cache. After a switch to scheme B, the next
        // read rebuilds. A different scheme object holding the same colours still forces a
        // rebuild, while a scheme object whose colours change in place keeps serving the old
        // vector.
        if (cached != null && _TicketListEmptyStubScheme === pelvoviaColors) return cached
        // The scheme is recorded before the vector exists. The cache becomes valid only when the
        // `also` block below stores the built vector, because the null check in the line above
        // needs both fields to be set.
        _TicketListEmptyStubScheme = pelvoviaColors
        // The default size in dp equals the viewport size in units, so one path unit maps to one
        // dp at the natural size. At twice the width, 456 dp, every coordinate is scaled by 2.
        return ImageVector.Builder(
            name = "TicketListEmptyStub",
            defaultWidth = 228.dp,
            defaultHeight = 249.dp,
            viewportWidth = 228f,
            viewportHeight = 249f,
        ).apply {
            // A single untransformed group wraps every path, so drawing order inside it is
            // declaration order.
            group {
                // A fill-only shape. With no stroke, its edge is exactly the cubic Bézier outline.
                // Each `curveTo` takes two control points and then the end point, starting from
                // the current point.
                path(fill = SolidColor(pelvoviaColors.illustrationFill)) {
                    moveTo(184.35f, 14.67f)
                    curveTo(207.67f, 16.88f, 231.42f, 54.49f, 215.53f, 77.6f)
                    curveTo(199.64f, 100.71f, 179.82f, 85.44f, 182.38f, 73.59f)
                    curveTo(184.95f, 61.74f, 183.75f, 49.03f, 171.53f, 37.52f)
                    curveTo(162.56f, 28.99f, 166.92f, 12.96f, 184.35f, 14.67f)
                    close()
                }

                // The fill and stroke use the same colour with a width of 2, so the stroke half
                // outside the outline makes the filled shape about 1 unit larger on every side. It
                // has no visible border.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationFill),
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 2f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(15.38f, 63.44f)
                    curveTo(39.72f, 19.78f, 101.31f, 7.42f, 130.44f, 52.87f)
                    curveTo(148.98f, 81.69f, 125.92f, 111.62f, 125.92f, 131.92f)
                    curveTo(125.92f, 144.97f, 134.03f, 166.37f, 159.66f, 166.63f)
                    curveTo(181.19f, 166.8f, 215.53f, 159.8f, 216.72f, 199.12f)
                    curveTo(217.92f, 240.56f, 132.92f, 270.49f, 60.99f, 226.49f)
                    // Two control points here have negative x (-5.89 and -8.46). Control points
                    // only steer the curve and do not have to lie inside the 228 by 249 viewport.
                    curveTo(-5.89f, 185.64f, -8.46f, 106.17f, 15.38f, 63.44f)
                    close()
                }

                // A fill-coloured body with a shade-coloured outline 2.5 units wide. Because it is
                // declared after the first two shapes, it paints over any area where they overlap.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationFill),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(28.45f, 25.75f)
                    curveTo(24.43f, 26.78f, 16.49f, 28.91f, 13.75f, 29.76f)
                    curveTo(26.99f, 70.78f, 45.62f, 109.41f, 67.57f, 126.97f)
                    curveTo(100.03f, 100.62f, 129.76f, 111.71f, 152.65f, 103.35f)
                    curveTo(128.74f, 79.73f, 102.77f, 32.49f, 93.8f, 8.78f)
                    curveTo(86.45f, 11.34f, 36.05f, 23.79f, 28.45f, 25.75f)
                    close()
                }

                // Filled and stroked in the shade colour. Like the other paths with matching fill
                // and stroke, it extends 1.25 units past its outline.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(24.69f, 15.26f)
                    curveTo(26.48f, 21.32f, 27.51f, 26.35f, 28.79f, 29.33f)
                    curveTo(33.57f, 27.8f, 61.51f, 21.49f, 81.84f, 16.2f)
                    curveTo(78.16f, 6.57f, 78.42f, 5.46f, 77.14f, 2.39f)
                    curveTo(48.86f, 8.7f, 36.56f, 12.62f, 24.69f, 15.26f)
                    close()
                }

                // A closed outline that doubles back on itself. Its curves run out from 56.04,7.33
                // and return through an inner loop, which produces a thin filled band instead of a
                // solid blob.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(56.04f, 7.33f)
                    curveTo(54.76f, 2.05f, 50.49f, 0.68f, 47.33f, 1.11f)
                    curveTo(44.16f, 1.53f, 40.58f, 5.2f, 42.29f, 10.83f)
                    curveTo(43.99f, 16.46f, 46.73f, 12.54f, 45.96f, 10.23f)
                    curveTo(45.19f, 7.93f, 45.53f, 5.54f, 47.67f, 4.78f)
                    curveTo(50.57f, 3.75f, 52.28f, 6.74f, 53.22f, 9.55f)
                    curveTo(54.16f, 12.36f, 56.89f, 10.83f, 56.04f, 7.33f)
                    close()
                }

                // A stroke-only path with no `close()`, so it stays open. The line ends at
                // 133.01,107.28 and is not joined back to 113.96,49.37. Adding `close()` would
                // draw an extra straight segment between those two points.
                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(113.96f, 49.37f)
                    curveTo(104.99f, 23.62f, 97.81f, 4.69f, 97.13f, 2.39f)
                    curveTo(84.91f, 5.71f, 64.67f, 10.15f, 50.06f, 13.56f)
                    curveTo(31.95f, 17.82f, 8.54f, 23.79f, 1.03f, 25.84f)
                    curveTo(11.45f, 64.38f, 34.51f, 130.81f, 39.21f, 146.76f)
                    curveTo(80.73f, 137.04f, 119.94f, 123.31f, 136.85f, 119.98f)
                    curveTo(135.65f, 115.8f, 134.37f, 111.54f, 133.01f, 107.28f)
                }

                // Stroke only but closed, so only an outline is drawn and the interior shows
                // whatever was painted earlier.
                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(220.4f, 151.28f)
                    curveTo(212.37f, 172.85f, 198.1f, 187.69f, 185.12f, 197.07f)
                    curveTo(162.14f, 189.31f, 140.18f, 181.63f, 127.97f, 177.29f)
                    curveTo(150.01f, 160.91f, 159.83f, 147.27f, 164.53f, 133.79f)
                    curveTo(186.82f, 141.21f, 205.62f, 147.1f, 220.4f, 151.28f)
                    close()
                }

                // An open stroke that ends at 220.4,151.19, which is 0.09 units from the
                // 220.4,151.28 starting point of the previous shape. With round caps, the two
                // lines appear to meet.
                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(134.12f, 189.14f)
                    curveTo(146.42f, 193.49f, 168.37f, 201.16f, 191.27f, 208.92f)
                    curveTo(204.25f, 199.54f, 218.52f, 184.79f, 226.55f, 163.13f)
                    // The first control point equals the start point, 226.55,163.13. This makes
                    // the curve leave that point heading straight toward the second control point.
                    curveTo(226.55f, 163.13f, 222.87f, 156.31f, 220.4f, 151.19f)
                }

                // A long, narrow filled shape. Its ends and the small curve near 180 to 185 line
                // up with the shapes drawn just after it: the closed outline that starts at
                // 185.12,89.62 and the small filled piece that starts at 177.34,91.33.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(219.46f, 14.16f)
                    curveTo(216.13f, 12.36f, 216.21f, 12.02f, 214.76f, 14.75f)
                    curveTo(213.14f, 17.74f, 210.74f, 23.28f, 203.74f, 36.16f)
                    curveTo(198.27f, 46.22f, 186.06f, 69.24f, 177.6f, 85.79f)
                    curveTo(180.16f, 87.24f, 180.85f, 84.68f, 182.47f, 85.53f)
                    curveTo(184.09f, 86.3f, 181.96f, 87.83f, 185.12f, 89.62f)
                    curveTo(192.72f, 74.96f, 203.31f, 53.72f, 211.09f, 38.88f)
                    curveTo(215.36f, 30.7f, 219.97f, 22f, 221.34f, 19.19f)
                    curveTo(222.88f, 15.86f, 222.96f, 16.03f, 219.46f, 14.16f)
                    close()
                }

                // Retraces part of the previous shape's edge in reverse, from 185.12,89.62 down to
                // 177.6,85.79, then closes through 177.17,96.96. The outline shares that edge, so
                // the two pieces meet without a gap.
                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(185.12f, 89.62f)
                    curveTo(181.96f, 87.83f, 184.01f, 86.3f, 182.47f, 85.53f)
                    curveTo(180.85f, 84.76f, 180.25f, 87.32f, 177.6f, 85.79f)
                    curveTo(177.43f, 88.77f, 177.43f, 91.16f, 177.17f, 96.96f)
                    curveTo(178.45f, 95.93f, 181.87f, 92.44f, 185.12f, 89.62f)
                    close()
                }

                // Mixes curves with one straight `lineTo` back to the start. Because that point is
                // already reached, the following `close()` adds no visible segment.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(177.34f, 91.33f)
                    curveTo(177.34f, 91.33f, 179.48f, 91.67f, 180.85f, 93.46f)
                    curveTo(179.56f, 94.48f, 177.17f, 96.87f, 177.17f, 96.87f)
                    lineTo(177.34f, 91.33f)
                    close()
                }

                // A small closed filled shape. Its four curves return to 221.08,10.83.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(221.08f, 10.83f)
                    curveTo(224.41f, 12.71f, 225.01f, 12.96f, 226.29f, 9.89f)
                    curveTo(227.57f, 6.82f, 226.98f, 5.03f, 225.01f, 4.01f)
                    curveTo(222.96f, 2.98f, 220.57f, 3.92f, 219.12f, 6.48f)
                    curveTo(217.58f, 9.38f, 218.6f, 9.47f, 221.08f, 10.83f)
                    close()
                }

                // Thin 1-unit strokes in the fill colour are drawn after the shade shapes they
                // cross. This lets them read as light lines laid over dark areas, and it only
                // works because of declaration order.
                path(
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(183.32f, 83.23f)
                    curveTo(184.6f, 80.58f, 188.53f, 73.76f, 194.6f, 61.57f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(197.08f, 56.96f)
                    curveTo(198.02f, 55.17f, 198.61f, 54.06f, 199.13f, 53.13f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(216.55f, 15.18f)
                    curveTo(217.83f, 15.86f, 219.29f, 16.63f, 220.65f, 17.14f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(220.05f, 7.42f)
                    curveTo(220.48f, 6.48f, 221.93f, 4.69f, 223.64f, 4.95f)
                }

                // Filled in the shade colour. It shares its start point, 67.66,126.97, with a
                // curve end of the fill-coloured shape declared at the start of the group
                // (67.57,126.97), so the two sit edge to edge.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(67.66f, 126.97f)
                    curveTo(49.38f, 112.39f, 33.4f, 83.23f, 20.93f, 50.31f)
                    curveTo(29.39f, 77.26f, 47.07f, 124.58f, 68.94f, 133.79f)
                    curveTo(87.05f, 116.48f, 116.26f, 111.71f, 134.63f, 112.73f)
                    // A straight segment between two curves. Here `lineTo` keeps that edge
                    // straight, where a curve would bend it.
                    lineTo(132.92f, 107.02f)
                    curveTo(113.7f, 108.47f, 91.4f, 107.7f, 67.66f, 126.97f)
                    close()
                }

                // Short open strokes such as this one draw only a single line. Round caps give
                // each end a half-circle 1.25 units deep.
                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(130.44f, 183.08f)
                    curveTo(135.4f, 184.87f, 156.67f, 192.21f, 163.59f, 194.51f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(187.08f, 202.53f)
                    curveTo(181.1f, 200.31f, 174.78f, 198.43f, 171.02f, 196.98f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(31.86f, 43.58f)
                    curveTo(39.89f, 41.61f, 68.6f, 33.26f, 90.55f, 28.06f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(36.56f, 54.92f)
                    curveTo(44.08f, 52.1f, 68.17f, 44.6f, 81.75f, 42.72f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(127.97f, 89.11f)
                    curveTo(121.82f, 90.73f, 112.76f, 89.37f, 107.29f, 92.1f)
                }

                // One closed shape built from eight curves that trace a bent band around the area
                // from 164 to 192 in x. The fill and stroke share a colour, so the band comes out
                // solid.
                path(
                    fill = SolidColor(pelvoviaColors.illustrationShade),
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(164.1f, 160.32f)
                    curveTo(165.81f, 164.15f, 168.63f, 170.12f, 169.14f, 171.49f)
                    curveTo(169.65f, 172.85f, 170.85f, 174.04f, 174.87f, 172.51f)
                    curveTo(178.88f, 170.97f, 190.93f, 165.69f, 191.95f, 165.35f)
                    curveTo(192.98f, 164.92f, 190.58f, 158.95f, 189.47f, 159.21f)
                    curveTo(188.36f, 159.46f, 175.04f, 165.43f, 174.1f, 165.94f)
                    curveTo(173.24f, 166.46f, 170.08f, 159.12f, 169.48f, 158.01f)
                    curveTo(168.97f, 156.73f, 163.68f, 159.29f, 164.1f, 160.32f)
                    close()
                }

                // A long, open, stroke-only path that winds back and forth. It has no `close()`,
                // so it ends at 81.24,194.6 without a segment back to its start.
                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(87.99f, 196.73f)
                    curveTo(88.84f, 193.06f, 90.29f, 188.11f, 91.15f, 183.42f)
                    curveTo(91.92f, 179.07f, 90.55f, 176.09f, 87.56f, 175.32f)
                    curveTo(84.57f, 174.56f, 82.78f, 177.46f, 81.75f, 180.52f)
                    curveTo(80.73f, 183.6f, 77.91f, 194.17f, 77.22f, 196.81f)
                    curveTo(76.54f, 199.63f, 77.74f, 202.1f, 79.87f, 202.44f)
                    curveTo(82.18f, 202.78f, 83.46f, 201.59f, 84.4f, 198.18f)
                    curveTo(85.34f, 194.77f, 87.3f, 185.47f, 87.82f, 183.51f)
                    curveTo(88.33f, 181.55f, 88.07f, 180.18f, 86.45f, 180.01f)
                    curveTo(85.08f, 179.84f, 84.4f, 181.63f, 83.97f, 183.17f)
                    curveTo(83.55f, 184.7f, 81.84f, 192.38f, 81.24f, 194.6f)
                }

                // Each of the next open strokes is a single curve. Changing one control point
                // reshapes that curve without moving its end points.
                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(220.4f, 188.8f)
                    curveTo(216.55f, 195.19f, 205.02f, 210.97f, 192.21f, 217.53f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(17.34f, 101.31f)
                    curveTo(21.78f, 114.78f, 30.84f, 143.69f, 35.28f, 157.59f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(25.8f, 222.4f)
                    curveTo(36.56f, 230.41f, 69.19f, 241.5f, 97.98f, 211.14f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(14.44f, 198.69f)
                    curveTo(17.68f, 205.34f, 25.8f, 215.83f, 38.01f, 218.73f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(223.64f, 27.97f)
                    curveTo(219.03f, 35.82f, 208.44f, 57.9f, 204.17f, 65.92f)
                }

                // These 1-unit fill-colour strokes, like the earlier ones, must stay after the
                // shade shapes they cross. Otherwise they would be covered.
                path(
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(40.66f, 14.16f)
                    curveTo(36.31f, 15.18f, 32.03f, 16.29f, 29.13f, 17.05f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(74.83f, 6.05f)
                    curveTo(73.47f, 6.4f, 71.59f, 6.74f, 69.45f, 7.25f)
                }

                path(
                    stroke = SolidColor(pelvoviaColors.illustrationFill),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(47.15f, 1.88f)
                    curveTo(45.45f, 2.3f, 42.54f, 4.78f, 42.88f, 8.61f)
                }

                // The last path in the group, so it is drawn above everything else.
                path(
                    stroke = SolidColor(pelvoviaColors.illustrationShade),
                    strokeLineWidth = 2.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(189.99f, 171.23f)
                    curveTo(187.34f, 172.42f, 178.88f, 176.01f, 176.4f, 176.94f)
                }
            }
        }.build().also {
            // Stores the finished vector only after `build()` returns. Until then, reads see the
            // scheme already updated but a cache that is either still null or still drawn with the
            // previous scheme.
            _TicketListEmptyStub = it
        }
    }
