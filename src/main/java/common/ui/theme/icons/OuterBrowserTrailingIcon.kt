/*
 * Builds two Compose vector images on demand. Each image is a top-level property whose getter
 * builds the ImageVector on first read, stores it in a private nullable backing field, and returns
 * that same instance on every later read. Both images are ordered stacks of filled paths, so a
 * later path paints over earlier ones wherever they overlap. (The camera-core helpers R8 merged
 * into this file, create and transformSurfaceConfig, are in OuterBrowserTrailingIconSurfaceConfig.kt.)
 */
package common.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Exposes the three-dot vector through a cached getter. The viewport is 16 by 4 units at a default
 * of 16 by 4 dp, so one unit is one dp at default size. All three dot centres lie on y = 1.6 with
 * radius 1.6, so each dot spans y 0 to 3.2 and leaves 0.8 below it. After the first read every
 * caller gets the same ImageVector instance, not a fresh one.
 */
public val OuterBrowserTrailingIcon: ImageVector
    get() {
        // Fast path: once the backing field holds a built vector, the getter returns it without
        // rebuilding. The double-bang holds because the null check has just passed on the same
        // field.
        if (_OuterBrowserTrailingIcon != null) return _OuterBrowserTrailingIcon!!

        // Runs only on the first read. The apply block fills the builder, and build() turns it
        // into the ImageVector that is stored here before the getter returns.
        _OuterBrowserTrailingIcon = ImageVector.Builder(
            name = "OuterBrowserTrailingIcon",
            defaultWidth = 16.dp,
            defaultHeight = 4.dp,
            viewportWidth = 16f,
            viewportHeight = 4f
        ).apply {
            // Three filled dots, each drawn as two half-circle arcs from its top point.
            // Right dot
            path(fill = SolidColor(Color.Black)) {
                // Starts at the dot centre (14.4, 1.6) and then steps up by one radius to the top
                // point (14.4, 0). The -0.0 x offset adds nothing. Every later step is relative,
                // so moving a dot only needs the moveTo coordinates changed.
                moveTo(14.4f, 1.6f)
                moveToRelative(-0.0f, -1.6f)
                // Arc of radius 1.6 down to the point 3.2 below, (14.4, 3.2). The chord equals the
                // diameter, so the centre is fixed at (14.4, 1.6) and the large-arc flag makes no
                // difference. The positive sweep carries this half round the right side, so the
                // dot spans x 12.8 to 16 and touches the viewport's right edge.
                arcToRelative(1.6f, 1.6f, 0.0f, true, true, -0.0f, 3.2f)
                // Returns to the top point with the same positive sweep, which now passes round
                // the left side and completes the disc. If the two sweep flags differed, both arcs
                // would trace the same half and enclose no area. No close() is needed because the
                // contour already ends where it began.
                arcToRelative(1.6f, 1.6f, 0.0f, true, true, -0.0f, -3.2f)
            }

            // Center dot
            path(fill = SolidColor(Color.Black)) {
                // Same construction centred at x = 8.0, the middle of the 16-unit viewport. The
                // dot spans 6.4 to 9.6, leaving a 3.2-unit gap to each neighbour.
                moveTo(8.0f, 1.6f)
                moveToRelative(-0.0f, -1.6f)
                arcToRelative(1.6f, 1.6f, 0.0f, true, true, -0.0f, 3.2f)
                arcToRelative(1.6f, 1.6f, 0.0f, true, true, -0.0f, -3.2f)
            }

            // Left dot
            path(fill = SolidColor(Color.Black)) {
                // Left dot centred at x = 1.6, mirroring the right one. It spans 0 to 3.2 and
                // touches the left edge, so the dots sit 6.4 units apart centre to centre.
                moveTo(1.6f, 1.6f)
                moveToRelative(-0.0f, -1.6f)
                arcToRelative(1.6f, 1.6f, 0.0f, true, true, -0.0f, 3.2f)
                arcToRelative(1.6f, 1.6f, 0.0f, true, true, -0.0f, -3.2f)
            }
        }.build()

        // Returns the value assigned just above. That assignment stored a non-null built vector,
        // so the assertion cannot fail here.
        return _OuterBrowserTrailingIcon!!
    }

/**
 * Backing cache for the dot icon. It starts null and, being file-private, is written only by the
 * getter above; resetting it to null would cause exactly one rebuild on the next read.
 */
private var _OuterBrowserTrailingIcon: ImageVector? = null
/**
 * Exposes a 328 by 79 banner, cached the same way as the dot icon. It is drawn as one ordered list
 * of filled paths: a rounded background card, a pale stripe, two rows of dark outline shapes on
 * the right, and on the left a tall rounded panel with a slanted striped band and three round
 * badges. Paths later in the list paint over earlier ones wherever they overlap.
 */
public val MarketplaceBanner: ImageVector
    get() {
        // Cached path: after the first build every read returns this same instance, and the
        // palette values below are never evaluated again.
        if (_MarketplaceBanner != null) {
            return _MarketplaceBanner!!
        }

        // Palette shared by several paths. Some other fills repeat hex literals inline instead of
        // using these vals, so editing a val here changes only the paths that reference it by
        // name.
        val blue        = Color(0xFF82D9FF)
        val yellow      = Color(0xFFF9DD9D)
        val peach       = Color(0xFFF9A287)
        val offWhite    = Color(0xFFF8F3F3)

        // Colour for every outline ring, separator bar and both rows of right-hand shapes, so
        // changing it recolours all of them together.
        val darkBrown  = Color(0xFF63312D)
        // The viewport matches the default size one to one, so each coordinate below reads
        // directly as dp when the banner is drawn at its default size.
        _MarketplaceBanner = ImageVector.Builder(
            name          = "MarketplaceBanner",
            defaultWidth  = 328.dp,
            defaultHeight = 79.dp,
            viewportWidth  = 328f,
            viewportHeight = 79f
        ).apply {
            // Background card: a rectangle covering the whole viewport with corners of radius 6.
            // It is traced clockwise from (6, 0) as four straight edges joined by quarter arcs. It
            // is drawn first, so every later path sits on top of it.
            path(fill = SolidColor(Color(0xFFFFE68E))) {
                moveTo(6f, 0f)
                lineTo(322f, 0f)
                // Corner arc from (322, 0) to (328, 6) with radius 6. The endpoints are exactly
                // one radius apart on each axis, so the centre is (322, 6). isMoreThanHalf false
                // picks the 90-degree arc rather than the 270-degree loop. The same pattern
                // repeats at the other three corners.
                arcTo(6f, 6f, 0f, isMoreThanHalf=false, isPositiveArc=true, 328f, 6f )
                lineTo(328f, 73f)
                arcTo(6f, 6f,  0f, isMoreThanHalf=false, isPositiveArc=true, 322f, 79f)
                lineTo(6f, 79f)
                arcTo(6f, 6f,  0f, isMoreThanHalf=false, isPositiveArc=true, 0f,   73f)
                lineTo(0f, 6f)
                arcTo(6f, 6f,  0f, isMoreThanHalf=false, isPositiveArc=true, 6f,   0f )
                close()
            }

            // Light blue stripe
            path(fill = SolidColor(Color(0xFFCAF4FF))) {
                // Pale stripe from x 94 to 297 and y 44 to 67, 203 by 23 units. It uses relative
                // steps, so only the moveTo origin has to change to shift it. The lower row of
                // dark shapes drawn next lies between y 52.5 and 62.8, fully inside the stripe.
                moveTo(94f, 44f)
                horizontalLineToRelative(203f)
                verticalLineToRelative(23f)
                horizontalLineToRelative(-203f)
                close()
            }

            // Lower row of small outline shapes, all subpaths of one dark-brown path. They share
            // one fill, so under the default non-zero rule an inner contour leaves a hole only if
            // it winds opposite to the contour around it. Reversing the point order of an inner
            // contour would fill that hole solid. The order of subpaths has no visible effect
            // because they all use one colour.
            path(fill = SolidColor(darkBrown)) {
                // Shapes in this row share a bottom edge at y 60 and a top edge near 52.58, about
                // 7.4 units tall. A few contours dip to about 62.8.
                moveTo(103.77f, 60f); verticalLineTo(53.41f); lineTo(104.11f, 53.76f)
                horizontalLineTo(101.06f); verticalLineTo(52.58f); horizontalLineTo(107.83f)
                verticalLineTo(53.76f); horizontalLineTo(104.79f); lineTo(105.12f, 53.41f)
                verticalLineTo(60f); horizontalLineTo(103.77f); close()
                // This outer contour runs bottom, left, top, right, clockwise on screen. The inner
                // contour that follows at 112.06, 58.91 runs bottom, right, top, left, the
                // opposite way, and that opposite winding is what keeps its interior empty.
                moveTo(112.06f, 60.08f); curveTo(111.31f, 60.08f,110.65f,59.92f,110.07f,59.59f)
                curveTo(109.49f,59.27f,109.03f,58.82f,108.70f,58.25f); curveTo(108.36f,57.67f,108.19f,57.02f,108.19f,56.29f)
                curveTo(108.19f,55.55f,108.36f,54.90f,108.70f,54.33f); curveTo(109.03f,53.76f,109.49f,53.32f,110.07f,53.00f)
                curveTo(110.65f,52.67f,111.31f,52.51f,112.06f,52.51f); curveTo(112.79f,52.51f,113.45f,52.67f,114.03f,53.00f)
                curveTo(114.62f,53.32f,115.08f,53.76f,115.40f,54.33f); curveTo(115.74f,54.89f,115.91f,55.54f,115.91f,56.29f)
                curveTo(115.91f,57.03f,115.74f,57.68f,115.40f,58.25f); curveTo(115.08f,58.82f,114.62f,59.27f,114.03f,59.59f)
                curveTo(113.45f,59.92f,112.79f,60.08f,112.06f,60.08f); close()
                moveTo(112.06f, 58.91f); curveTo(112.53f,58.91f,112.96f,58.80f,113.33f,58.59f)
                curveTo(113.71f,58.37f,114.01f,58.07f,114.23f,57.68f); curveTo(114.44f,57.27f,114.55f,56.81f,114.55f,56.29f)
                curveTo(114.55f,55.76f,114.44f,55.30f,114.23f,54.92f); curveTo(114.01f,54.53f,113.71f,54.22f,113.33f,54.01f)
                curveTo(112.96f,53.79f,112.53f,53.69f,112.06f,53.69f); curveTo(111.58f,53.69f,111.16f,53.79f,110.78f,54.01f)
                curveTo(110.41f,54.22f,110.11f,54.53f,109.89f,54.92f); curveTo(109.66f,55.30f,109.55f,55.76f,109.55f,56.29f)
                curveTo(109.55f,56.81f,109.66f,57.27f,109.89f,57.68f); curveTo(110.11f,58.07f,110.41f,58.37f,110.78f,58.59f)
                curveTo(111.16f,58.80f,111.58f,58.91f,112.06f,58.91f); close()
                // Contour with two inner counters. The outer outline goes up, right, down and left
                // (clockwise). The two inner contours at 119.16 go right, up, left and down
                // (counter-clockwise), so both read as holes.
                moveTo(117.85f, 60f); verticalLineTo(52.58f); horizontalLineTo(121.29f)
                curveTo(122.16f,52.58f,122.84f,52.75f,123.33f,53.08f); curveTo(123.84f,53.41f,124.09f,53.88f,124.09f,54.48f)
                curveTo(124.09f,55.09f,123.85f,55.56f,123.38f,55.90f); curveTo(122.91f,56.22f,122.29f,56.39f,121.51f,56.39f)
                lineTo(121.72f,56.02f); curveTo(122.61f,56.02f,123.27f,56.19f,123.70f,56.51f)
                curveTo(124.13f,56.84f,124.34f,57.32f,124.34f,57.96f); curveTo(124.34f,58.60f,124.10f,59.10f,123.61f,59.47f)
                curveTo(123.14f,59.82f,122.41f,60f,121.42f,60f); horizontalLineTo(117.85f); close()
                moveTo(119.16f, 58.96f); horizontalLineTo(121.32f); curveTo(121.88f,58.96f,122.30f,58.88f,122.58f,58.71f)
                curveTo(122.86f,58.53f,123f,58.25f,123f,57.87f); curveTo(123f,57.48f,122.87f,57.20f,122.61f,57.02f)
                curveTo(122.36f,56.83f,121.95f,56.74f,121.4f,56.74f); horizontalLineTo(119.16f)
                verticalLineTo(58.96f); close()
                moveTo(119.16f, 55.77f); horizontalLineTo(121.18f); curveTo(121.69f,55.77f,122.08f,55.68f,122.34f,55.49f)
                curveTo(122.61f,55.30f,122.75f,55.03f,122.75f,54.68f); curveTo(122.75f,54.33f,122.61f,54.06f,122.34f,53.88f)
                curveTo(122.08f,53.70f,121.69f,53.62f,121.18f,53.62f); horizontalLineTo(119.16f)
                verticalLineTo(55.77f); close()
                moveTo(131f, 60f); verticalLineTo(58.43f); lineTo(130.93f, 58.14f)
                verticalLineTo(55.46f); curveTo(130.93f,54.89f,130.76f,54.46f,130.42f,54.15f)
                curveTo(130.1f,53.83f,129.6f,53.67f,128.94f,53.67f); curveTo(128.5f,53.67f,128.07f,53.75f,127.65f,53.90f)
                curveTo(127.23f,54.04f,126.88f,54.23f,126.59f,54.47f); lineTo(126.03f, 53.46f)
                curveTo(126.41f,53.15f,126.87f,52.92f,127.4f,52.76f); curveTo(127.94f,52.59f,128.51f,52.51f,129.09f,52.51f)
                curveTo(130.11f,52.51f,130.89f,52.76f,131.45f,53.25f); curveTo(131.99f,53.75f,132.27f,54.50f,132.27f,55.52f)
                verticalLineTo(60f); horizontalLineTo(131f); close()
                moveTo(128.56f, 60.08f); curveTo(128.01f,60.08f,127.53f,59.99f,127.11f,59.80f)
                curveTo(126.69f,59.62f,126.38f,59.36f,126.15f,59.03f); curveTo(125.93f,58.70f,125.82f,58.32f,125.82f,57.90f)
                curveTo(125.82f,57.50f,125.91f,57.13f,126.10f,56.81f); curveTo(126.29f,56.48f,126.61f,56.22f,127.04f,56.02f)
                curveTo(127.47f,55.83f,128.06f,55.73f,128.80f,55.73f); horizontalLineTo(131.15f)
                verticalLineTo(56.70f); horizontalLineTo(128.85f); curveTo(128.18f,56.70f,127.73f,56.81f,127.50f,57.03f)
                curveTo(127.26f,57.26f,127.15f,57.53f,127.15f,57.84f); curveTo(127.15f,58.21f,127.29f,58.50f,127.58f,58.73f)
                curveTo(127.87f,58.94f,128.27f,59.05f,128.79f,59.05f); curveTo(129.29f,59.05f,129.73f,58.94f,130.10f,58.71f)
                curveTo(130.48f,58.49f,130.76f,58.16f,130.93f,57.73f); lineTo(131.19f, 58.66f)
                curveTo(131.01f,59.09f,130.70f,59.44f,130.26f,59.71f); curveTo(129.81f,59.96f,129.24f,60.08f,128.56f,60.08f); close()
                moveTo(138.63f, 60.08f); curveTo(138.01f,60.08f,137.44f,59.94f,136.93f,59.66f)
                curveTo(136.43f,59.37f,136.02f,58.95f,135.71f,58.39f); curveTo(135.41f,57.83f,135.26f,57.13f,135.26f,56.29f)
                curveTo(135.26f,55.45f,135.41f,54.75f,135.70f,54.19f); curveTo(136f,53.63f,136.40f,53.21f,136.9f,52.93f)
                curveTo(137.42f,52.65f,137.99f,52.51f,138.63f,52.51f); curveTo(139.35f,52.51f,140f,52.67f,140.56f,52.99f)
                curveTo(141.12f,53.30f,141.56f,53.75f,141.89f,54.32f); curveTo(142.21f,54.88f,142.38f,55.53f,142.38f,56.29f)
                curveTo(142.38f,57.05f,142.21f,57.71f,141.89f,58.28f); curveTo(141.56f,58.85f,141.12f,59.29f,140.56f,59.61f)
                curveTo(140f,59.93f,139.35f,60.08f,138.63f,60.08f); close()
                // Reaches down to y 62.72, below the row's bottom edge, and overlaps the left side
                // of the round contour before it. Both wind clockwise, so the winding count in the
                // overlap is 2 and the area stays filled rather than cancelling out.
                moveTo(134.69f, 62.72f); verticalLineTo(52.58f); horizontalLineTo(135.98f)
                verticalLineTo(54.58f); lineTo(135.90f, 56.30f); lineTo(136.04f, 58.03f)
                verticalLineTo(62.72f); horizontalLineTo(134.69f); close()
                moveTo(138.51f, 58.91f); curveTo(138.99f,58.91f,139.41f,58.80f,139.79f,58.59f)
                curveTo(140.17f,58.37f,140.47f,58.07f,140.68f,57.68f); curveTo(140.91f,57.27f,141.02f,56.81f,141.02f,56.29f)
                curveTo(141.02f,55.76f,140.91f,55.30f,140.68f,54.92f); curveTo(140.47f,54.53f,140.17f,54.22f,139.79f,54.01f)
                curveTo(139.41f,53.79f,138.99f,53.69f,138.51f,53.69f); curveTo(138.05f,53.69f,137.62f,53.79f,137.24f,54.01f)
                curveTo(136.87f,54.22f,136.57f,54.53f,136.34f,54.92f); curveTo(136.13f,55.30f,136.02f,55.76f,136.02f,56.29f)
                curveTo(136.02f,56.81f,136.13f,57.27f,136.34f,57.68f); curveTo(136.57f,58.07f,136.87f,58.37f,137.24f,58.59f)
                curveTo(137.62f,58.80f,138.05f,58.91f,138.51f,58.91f); close()
                // Contours are not listed left to right: this bar at x 151.66 comes before the
                // shape starting at 144.33. Because every subpath shares one fill, reordering them
                // changes nothing on screen.
                moveTo(151.66f, 60f); verticalLineTo(52.58f); horizontalLineTo(153.01f)
                verticalLineTo(60f); horizontalLineTo(151.66f); close()
                moveTo(147.68f, 55.1f); curveTo(148.62f,55.11f,149.33f,55.32f,149.82f,55.74f)
                curveTo(150.31f,56.16f,150.56f,56.76f,150.56f,57.52f); curveTo(150.56f,58.32f,150.29f,58.95f,149.75f,59.38f)
                curveTo(149.21f,59.81f,148.45f,60.02f,147.45f,60.01f); lineTo(144.33f, 60f)
                verticalLineTo(52.58f); horizontalLineTo(145.67f); verticalLineTo(55.09f); lineTo(147.68f, 55.1f); close()
                moveTo(147.35f, 58.99f); curveTo(147.95f,59.00f,148.41f,58.88f,148.73f,58.63f)
                curveTo(149.04f,58.38f,149.20f,58.00f,149.20f,57.51f); curveTo(149.20f,57.02f,149.04f,56.67f,148.73f,56.44f)
                curveTo(148.42f,56.22f,147.96f,56.10f,147.35f,56.09f); lineTo(145.67f, 56.07f)
                verticalLineTo(58.98f); lineTo(147.35f, 58.99f); close()
                // This contour and the one starting at 212.24, 60 have the same outline, offset by
                // about 52.86 units in x. They are separate coordinate lists, so editing one
                // leaves the other unchanged.
                moveTo(159.38f, 60f); verticalLineTo(52.58f); horizontalLineTo(160.73f)
                verticalLineTo(57.98f); lineTo(165.28f, 52.58f); horizontalLineTo(166.49f)
                verticalLineTo(60f); horizontalLineTo(165.15f); verticalLineTo(54.6f); lineTo(160.61f, 60f)
                horizontalLineTo(159.38f); close()
                // This contour and its overlapping partner at 175.01, 60.24 repeat at 197.78 and
                // 199.55, offset by 24.54 units in x. Like the other repeats in this row, they are
                // copied point by point rather than shared.
                moveTo(173.24f, 62.80f); curveTo(172.89f,62.80f,172.54f,62.74f,172.21f,62.62f)
                curveTo(171.87f,62.51f,171.58f,62.34f,171.34f,62.11f); lineTo(171.91f, 61.11f)
                curveTo(172.10f,61.28f,172.30f,61.42f,172.53f,61.51f); curveTo(172.75f,61.61f,172.99f,61.65f,173.24f,61.65f)
                curveTo(173.57f,61.65f,173.84f,61.57f,174.05f,61.40f); curveTo(174.27f,61.23f,174.47f,60.93f,174.65f,60.50f)
                lineTo(175.12f, 59.48f); lineTo(175.26f, 59.31f); lineTo(178.17f, 52.58f)
                horizontalLineTo(179.49f); lineTo(175.89f, 60.74f); curveTo(175.67f,61.26f,175.43f,61.68f,175.16f,61.97f)
                curveTo(174.90f,62.27f,174.61f,62.48f,174.29f,62.60f); curveTo(173.97f,62.73f,173.62f,62.80f,173.24f,62.80f)
                close()
                moveTo(175.01f, 60.24f); lineTo(171.62f, 52.58f)
                horizontalLineTo(173.02f); lineTo(175.90f, 59.19f); lineTo(175.01f, 60.24f)
                close()
                moveTo(183.89f, 60.08f); curveTo(183.13f,60.08f,182.46f,59.92f,181.86f,59.59f)
                curveTo(181.27f,59.27f,180.81f,58.82f,180.47f,58.25f); curveTo(180.14f,57.68f,179.97f,57.03f,179.97f,56.29f)
                curveTo(179.97f,55.55f,180.14f,54.90f,180.47f,54.33f); curveTo(180.81f,53.76f,181.27f,53.32f,181.86f,53.00f)
                curveTo(182.46f,52.67f,183.13f,52.51f,183.89f,52.51f); curveTo(184.56f,52.51f,185.16f,52.65f,185.68f,52.92f)
                curveTo(186.21f,53.18f,186.62f,53.57f,186.91f,54.09f); lineTo(185.89f, 54.75f)
                curveTo(185.65f,54.39f,185.35f,54.12f,185f,53.95f); curveTo(184.65f,53.77f,184.28f,53.69f,183.88f,53.69f)
                curveTo(183.39f,53.69f,182.96f,53.79f,182.57f,54.01f); curveTo(182.19f,54.22f,181.89f,54.53f,181.66f,54.92f)
                curveTo(181.44f,55.30f,181.33f,55.76f,181.33f,56.29f); curveTo(181.33f,56.82f,181.44f,57.28f,181.66f,57.68f)
                curveTo(181.89f,58.07f,182.19f,58.37f,182.57f,58.59f); curveTo(182.96f,58.80f,183.39f,58.91f,183.88f,58.91f)
                curveTo(184.28f,58.91f,184.65f,58.82f,185f,58.66f); curveTo(185.35f,58.48f,185.65f,58.21f,185.89f,57.84f)
                lineTo(186.91f, 58.49f); curveTo(186.62f,59f,186.21f,59.40f,185.68f,59.68f)
                curveTo(185.16f,59.95f,184.56f,60.08f,183.89f,60.08f); close()
                // Same outline as the contour at 233.78, 59.99, offset by 46.58 units in x (189.11
                // against 235.69, 194.8 against 241.38).
                moveTo(187.20f, 59.99f); lineTo(187.29f, 58.85f)
                curveTo(187.35f,58.86f,187.41f,58.87f,187.47f,58.88f); curveTo(187.52f,58.89f,187.58f,58.89f,187.62f,58.89f)
                curveTo(187.92f,58.89f,188.15f,58.79f,188.32f,58.59f); curveTo(188.50f,58.38f,188.63f,58.11f,188.71f,57.77f)
                curveTo(188.80f,57.43f,188.86f,57.04f,188.90f,56.61f); curveTo(188.93f,56.18f,188.96f,55.75f,188.98f,55.32f)
                lineTo(189.11f, 52.58f); horizontalLineTo(194.8f); verticalLineTo(60f); horizontalLineTo(193.46f)
                verticalLineTo(53.36f); lineTo(193.78f, 53.76f); horizontalLineTo(189.98f); lineTo(190.28f, 53.35f)
                lineTo(190.18f, 55.41f); curveTo(190.16f,56.06f,190.10f,56.67f,190.03f,57.24f)
                curveTo(189.96f,57.81f,189.84f,58.31f,189.68f,58.74f); curveTo(189.53f,59.17f,189.32f,59.51f,189.05f,59.75f)
                curveTo(188.79f,59.99f,188.45f,60.11f,188.03f,60.11f); curveTo(187.91f,60.11f,187.78f,60.10f,187.64f,60.07f)
                curveTo(187.51f,60.05f,187.36f,60.02f,187.2f,59.99f); close()
                moveTo(197.78f, 62.80f); curveTo(197.43f,62.80f,197.08f,62.74f,196.75f,62.62f)
                curveTo(196.41f,62.51f,196.12f,62.34f,195.88f,62.11f); lineTo(196.45f, 61.11f)
                curveTo(196.64f,61.28f,196.84f,61.42f,197.07f,61.51f); curveTo(197.29f,61.61f,197.53f,61.65f,197.78f,61.65f)
                curveTo(198.11f,61.65f,198.38f,61.57f,198.59f,61.40f); curveTo(198.81f,61.23f,199.01f,60.93f,199.20f,60.50f)
                lineTo(199.66f, 59.48f); lineTo(199.80f, 59.31f); lineTo(202.71f, 52.58f)
                horizontalLineTo(204.03f); lineTo(200.43f, 60.74f); curveTo(200.21f,61.26f,199.97f,61.68f,199.70f,61.97f)
                curveTo(199.44f,62.27f,199.15f,62.48f,198.83f,62.60f); curveTo(198.51f,62.73f,198.16f,62.80f,197.78f,62.80f)
                close()
                moveTo(199.55f, 60.24f); lineTo(196.16f, 52.58f)
                horizontalLineTo(197.56f); lineTo(200.44f, 59.19f); lineTo(199.55f, 60.24f)
                close()
                moveTo(205.40f, 60f); verticalLineTo(52.58f); horizontalLineTo(210.86f)
                verticalLineTo(53.76f); horizontalLineTo(206.42f); lineTo(206.75f, 53.45f)
                verticalLineTo(60f); horizontalLineTo(205.40f); close()
                moveTo(212.24f, 60f); verticalLineTo(52.58f); horizontalLineTo(213.58f)
                verticalLineTo(57.98f); lineTo(218.13f, 52.58f); horizontalLineTo(219.35f)
                verticalLineTo(60f); horizontalLineTo(218.01f); verticalLineTo(54.6f); lineTo(213.47f, 60f)
                horizontalLineTo(212.24f); close()
                // This contour and the bar starting at 224.53, 61.72 overlap between y 58.82 and
                // 59.37 and form one dark area. The pair repeats at 261.38 and 255.13, shifted
                // about 30.6 units to the right.
                moveTo(230.79f, 59.37f); verticalLineTo(53.76f); horizontalLineTo(227.57f)
                lineTo(227.50f, 55.18f); curveTo(227.48f,55.65f,227.45f,56.10f,227.40f,56.54f)
                curveTo(227.36f,56.97f,227.29f,57.37f,227.20f,57.73f); curveTo(227.12f,58.10f,226.99f,58.39f,226.82f,58.63f)
                curveTo(226.66f,58.86f,226.43f,59.01f,226.15f,59.06f); lineTo(224.82f, 58.82f)
                curveTo(225.11f,58.83f,225.35f,58.74f,225.52f,58.54f); curveTo(225.70f,58.34f,225.84f,58.06f,225.93f,57.70f)
                curveTo(226.03f,57.35f,226.10f,56.95f,226.15f,56.50f); curveTo(226.20f,56.04f,226.24f,55.57f,226.26f,55.09f)
                lineTo(226.38f, 52.58f); horizontalLineTo(232.13f); verticalLineTo(59.37f); horizontalLineTo(230.79f)
                close()
                moveTo(224.53f, 61.72f); verticalLineTo(58.82f); horizontalLineTo(233.26f)
                verticalLineTo(61.72f); horizontalLineTo(232f); verticalLineTo(60f); horizontalLineTo(225.80f)
                verticalLineTo(61.72f); horizontalLineTo(224.53f); close()
                moveTo(233.78f, 59.99f); lineTo(233.87f, 58.85f)
                curveTo(233.93f,58.86f,233.99f,58.87f,234.05f,58.88f); curveTo(234.10f,58.89f,234.16f,58.89f,234.20f,58.89f)
                curveTo(234.50f,58.89f,234.74f,58.79f,234.90f,58.59f); curveTo(235.08f,58.38f,235.21f,58.11f,235.29f,57.77f)
                curveTo(235.38f,57.43f,235.44f,57.04f,235.48f,56.61f); curveTo(235.51f,56.18f,235.54f,55.75f,235.56f,55.32f)
                lineTo(235.69f, 52.58f); horizontalLineTo(241.38f); verticalLineTo(60f); horizontalLineTo(240.04f)
                verticalLineTo(53.36f); lineTo(240.36f, 53.76f); horizontalLineTo(236.55f); lineTo(236.86f, 53.35f)
                lineTo(236.76f, 55.41f); curveTo(236.74f,56.06f,236.69f,56.67f,236.61f,57.24f)
                curveTo(236.54f,57.81f,236.42f,58.31f,236.26f,58.74f); curveTo(236.11f,59.17f,235.90f,59.51f,235.63f,59.75f)
                curveTo(235.37f,59.99f,235.03f,60.11f,234.61f,60.11f); curveTo(234.49f,60.11f,234.36f,60.10f,234.22f,60.07f)
                curveTo(234.09f,60.05f,233.94f,60.02f,233.78f,59.99f); close()
                // Outer contour running clockwise. The contour at 248.73, 56.98 runs
                // counter-clockwise inside it and stays empty, and the leg at 243.35, 60 is a
                // separate filled contour below its left side.
                moveTo(248.73f, 60f); verticalLineTo(57.40f); lineTo(248.94f, 57.65f)
                horizontalLineTo(246.57f); curveTo(245.58f,57.65f,244.81f,57.44f,244.25f,57.02f)
                curveTo(243.70f,56.60f,243.42f,55.99f,243.42f,55.18f); curveTo(243.42f,54.33f,243.72f,53.68f,244.31f,53.24f)
                curveTo(244.90f,52.80f,245.70f,52.58f,246.69f,52.58f); horizontalLineTo(249.93f)
                verticalLineTo(60f); horizontalLineTo(248.73f); close()
                moveTo(243.35f, 60f); lineTo(245.37f, 57.16f)
                horizontalLineTo(246.76f); lineTo(244.80f, 60f); horizontalLineTo(243.35f); close()
                moveTo(248.73f, 56.98f); verticalLineTo(53.38f); lineTo(248.94f, 53.76f)
                horizontalLineTo(246.73f); curveTo(246.11f,53.76f,245.64f,53.87f,245.30f,54.11f)
                curveTo(244.96f,54.33f,244.80f,54.70f,244.80f,55.23f); curveTo(244.80f,56.20f,245.42f,56.68f,246.67f,56.68f)
                horizontalLineTo(248.94f); lineTo(248.73f, 56.98f); close()
                moveTo(261.38f, 59.37f); verticalLineTo(53.76f); horizontalLineTo(258.16f)
                lineTo(258.09f, 55.18f); curveTo(258.08f,55.65f,258.04f,56.10f,258f,56.54f)
                curveTo(257.96f,56.97f,257.89f,57.37f,257.80f,57.73f); curveTo(257.72f,58.10f,257.59f,58.39f,257.42f,58.63f)
                curveTo(257.25f,58.86f,257.03f,59.01f,256.75f,59.06f); lineTo(255.42f, 58.82f)
                curveTo(255.71f,58.83f,255.94f,58.74f,256.12f,58.54f); curveTo(256.30f,58.34f,256.43f,58.06f,256.53f,57.70f)
                curveTo(256.63f,57.35f,256.70f,56.95f,256.75f,56.50f); curveTo(256.80f,56.04f,256.83f,55.57f,256.86f,55.09f)
                lineTo(256.97f, 52.58f); horizontalLineTo(262.73f); verticalLineTo(59.37f); horizontalLineTo(261.38f)
                close()
                moveTo(255.13f, 61.72f); verticalLineTo(58.82f); horizontalLineTo(263.86f)
                verticalLineTo(61.72f); horizontalLineTo(262.6f); verticalLineTo(60f); horizontalLineTo(256.40f)
                verticalLineTo(61.72f); horizontalLineTo(255.13f); close()
                // Repeats the ring-shaped pair that starts at 112.06, 60.08, shifted 156.73 units
                // to the right, with the same opposite winding between the outer and inner
                // contours.
                moveTo(268.79f, 60.08f); curveTo(268.04f,60.08f,267.38f,59.92f,266.80f,59.59f)
                curveTo(266.22f,59.27f,265.77f,58.82f,265.43f,58.25f); curveTo(265.10f,57.67f,264.93f,57.02f,264.93f,56.29f)
                curveTo(264.93f,55.55f,265.10f,54.90f,265.43f,54.33f); curveTo(265.77f,53.76f,266.22f,53.32f,266.80f,53.00f)
                curveTo(267.38f,52.67f,268.04f,52.51f,268.79f,52.51f); curveTo(269.53f,52.51f,270.19f,52.67f,270.77f,53.00f)
                curveTo(271.35f,53.32f,271.81f,53.76f,272.14f,54.33f); curveTo(272.47f,54.89f,272.64f,55.54f,272.64f,56.29f)
                curveTo(272.64f,57.03f,272.47f,57.68f,272.14f,58.25f); curveTo(271.81f,58.82f,271.35f,59.27f,270.77f,59.59f)
                curveTo(270.19f,59.92f,269.53f,60.08f,268.79f,60.08f); close()
                moveTo(268.79f, 58.91f); curveTo(269.27f,58.91f,269.69f,58.80f,270.07f,58.59f)
                curveTo(270.45f,58.37f,270.75f,58.07f,270.96f,57.68f); curveTo(271.17f,57.27f,271.28f,56.81f,271.28f,56.29f)
                curveTo(271.28f,55.76f,271.17f,55.30f,270.96f,54.92f); curveTo(270.75f,54.53f,270.45f,54.22f,270.07f,54.01f)
                curveTo(269.69f,53.79f,269.27f,53.69f,268.79f,53.69f); curveTo(268.32f,53.69f,267.89f,53.79f,267.52f,54.01f)
                curveTo(267.14f,54.22f,266.85f,54.53f,266.62f,54.92f); curveTo(266.40f,55.30f,266.29f,55.76f,266.29f,56.29f)
                curveTo(266.29f,56.81f,266.40f,57.27f,266.62f,57.68f); curveTo(266.85f,58.07f,267.14f,58.37f,267.52f,58.59f)
                curveTo(267.89f,58.80f,268.32f,58.91f,268.79f,58.91f); close()
                moveTo(274.58f, 60f); verticalLineTo(52.58f); horizontalLineTo(275.97f)
                lineTo(279.16f, 58.07f); horizontalLineTo(278.60f); lineTo(281.88f, 52.58f)
                horizontalLineTo(283.14f); verticalLineTo(60f); horizontalLineTo(281.92f)
                verticalLineTo(54.09f); lineTo(282.14f, 54.22f); lineTo(279.14f, 59.16f)
                horizontalLineTo(278.56f); lineTo(275.55f, 54.12f); lineTo(275.81f, 54.06f)
                verticalLineTo(60f); horizontalLineTo(274.58f); close()
                // Repeats the overlapping pair that starts at 131, 60 and 128.56, 60.08, shifted
                // 159.3 units to the right.
                moveTo(290.30f, 60f); verticalLineTo(58.43f); lineTo(290.23f, 58.14f)
                verticalLineTo(55.46f); curveTo(290.23f,54.89f,290.06f,54.46f,289.73f,54.15f)
                curveTo(289.40f,53.83f,288.91f,53.67f,288.24f,53.67f); curveTo(287.80f,53.67f,287.38f,53.75f,286.95f,53.90f)
                curveTo(286.54f,54.04f,286.18f,54.23f,285.89f,54.47f); lineTo(285.33f, 53.46f)
                curveTo(285.71f,53.15f,286.17f,52.92f,286.70f,52.76f); curveTo(287.24f,52.59f,287.81f,52.51f,288.40f,52.51f)
                curveTo(289.42f,52.51f,290.20f,52.76f,290.75f,53.25f); curveTo(291.30f,53.75f,291.58f,54.50f,291.58f,55.52f)
                verticalLineTo(60f); horizontalLineTo(290.30f); close()
                moveTo(287.86f, 60.08f); curveTo(287.32f,60.08f,286.83f,59.99f,286.41f,59.80f)
                curveTo(286.0f,59.62f,285.68f,59.36f,285.46f,59.03f); curveTo(285.23f,58.70f,285.12f,58.32f,285.12f,57.90f)
                curveTo(285.12f,57.50f,285.21f,57.13f,285.40f,56.81f); curveTo(285.6f,56.48f,285.91f,56.22f,286.34f,56.02f)
                curveTo(286.78f,55.83f,287.37f,55.73f,288.10f,55.73f); horizontalLineTo(290.45f)
                verticalLineTo(56.70f); horizontalLineTo(288.16f); curveTo(287.49f,56.70f,287.04f,56.81f,286.80f,57.03f)
                curveTo(286.57f,57.26f,286.45f,57.53f,286.45f,57.84f); curveTo(286.45f,58.21f,286.60f,58.50f,286.89f,58.73f)
                curveTo(287.17f,58.94f,287.58f,59.05f,288.09f,59.05f); curveTo(288.59f,59.05f,289.03f,58.94f,289.40f,58.71f)
                curveTo(289.79f,58.49f,290.06f,58.16f,290.23f,57.73f); lineTo(290.50f, 58.66f)
                curveTo(290.32f,59.09f,290.01f,59.44f,289.56f,59.71f); curveTo(289.11f,59.96f,288.55f,60.08f,287.86f,60.08f); close()
            }
            // Upper row of larger dark shapes, again one path with many subpaths. Most lie between
            // y 20.08 and 32, about 11.9 units tall against 7.4 in the lower row, so this row is
            // drawn at about 1.6 times that scale. Two kinds of contour drop as low as y 36.47.
            path(fill = SolidColor(darkBrown)) {
                // The first contour is a single outline with no inner counter. It spans y 16.6 to
                // 32, taller than the 20.08 top that most of this row shares.
                moveTo(95.65f, 32f); verticalLineTo(16.6f); horizontalLineTo(110.1f); verticalLineTo(32f)
                horizontalLineTo(105.79f); verticalLineTo(19.09f); lineTo(106.76f, 20.05f)
                horizontalLineTo(98.99f); lineTo(99.94f, 19.09f); verticalLineTo(32f); horizontalLineTo(95.65f); close()
                // Same outline as the contour at 235.31, 32, offset by 123.37 units in x (114.52
                // against 237.88). The two copies are independent point lists.
                moveTo(111.94f, 32f); lineTo(112.12f, 28.59f)
                curveTo(112.22f,28.60f,112.32f,28.62f,112.41f,28.63f); curveTo(112.49f,28.63f,112.57f,28.63f,112.65f,28.63f)
                curveTo(113.01f,28.63f,113.30f,28.55f,113.51f,28.37f); curveTo(113.73f,28.18f,113.89f,27.92f,113.99f,27.60f)
                curveTo(114.11f,27.28f,114.19f,26.90f,114.23f,26.48f); curveTo(114.29f,26.04f,114.33f,25.56f,114.34f,25.05f)
                lineTo(114.52f, 20.08f); horizontalLineTo(125.30f); verticalLineTo(32f); horizontalLineTo(121.12f)
                verticalLineTo(22.45f); lineTo(122.04f, 23.40f); horizontalLineTo(117.27f); lineTo(118.15f, 22.41f)
                lineTo(118.02f, 25.22f); curveTo(117.97f,26.29f,117.88f,27.27f,117.73f,28.15f)
                curveTo(117.60f,29.02f,117.39f,29.76f,117.09f, 30.37f); curveTo(116.80f,30.99f,116.39f,31.46f,115.88f,31.80f)
                curveTo(115.38f,32.12f,114.75f,32.29f,113.97f,32.29f); curveTo(113.69f,32.29f,113.37f,32.26f,113.02f,32.20f)
                curveTo(112.68f,32.15f,112.32f,32.09f,111.94f,32f); close()
                moveTo(135.17f, 32f); verticalLineTo(29.78f); lineTo(134.88f, 29.23f)
                verticalLineTo(25.14f); curveTo(134.88f,24.48f,134.68f,23.97f,134.27f,23.62f)
                curveTo(133.87f,23.25f,133.23f,23.07f,132.35f,23.07f); curveTo(131.78f,23.07f,131.20f,23.16f,130.62f,23.35f)
                curveTo(130.03f,23.53f,129.53f,23.78f,129.12f,24.10f); lineTo(127.71f, 21.26f)
                curveTo(128.39f,20.82f,129.19f,20.49f,130.13f,20.25f); curveTo(131.09f,20f,132.03f,19.88f,132.97f,19.88f)
                curveTo(134.90f,19.88f,136.40f,20.33f,137.46f,21.22f); curveTo(138.53f,22.10f,139.06f,23.49f,139.06f,25.38f)
                verticalLineTo(32f); horizontalLineTo(135.17f); close()
                moveTo(131.65f, 32.20f); curveTo(130.70f,32.20f,129.89f,32.04f,129.23f,31.71f)
                curveTo(128.57f,31.39f,128.06f,30.95f,127.71f,30.39f); curveTo(127.37f,29.84f,127.21f,29.21f,127.21f,28.52f)
                curveTo(127.21f,27.79f,127.39f,27.16f,127.75f,26.63f); curveTo(128.14f,26.09f,128.72f,25.68f,129.49f,25.40f)
                curveTo(130.27f,25.11f,131.27f,24.96f,132.51f,24.96f); horizontalLineTo(135.32f)
                verticalLineTo(27.14f); horizontalLineTo(133.08f); curveTo(132.40f,27.14f,131.93f,27.25f,131.65f,27.47f)
                curveTo(131.38f,27.69f,131.25f,27.98f,131.25f,28.35f); curveTo(131.25f,28.71f,131.39f,29.01f,131.67f,29.23f)
                curveTo(131.95f,29.45f,132.33f,29.56f,132.82f,29.56f); curveTo(133.27f,29.56f,133.68f,29.45f,134.05f,29.23f)
                curveTo(134.43f,28.99f,134.71f,28.64f,134.88f,28.17f); lineTo(135.46f, 29.71f)
                curveTo(135.24f,30.53f,134.80f,31.16f,134.16f,31.58f); curveTo(133.53f,31.99f,132.69f,32.20f,131.65f,32.20f); close()
                moveTo(144.24f, 32f); verticalLineTo(22.47f); lineTo(145.14f, 23.40f)
                horizontalLineTo(140.39f); verticalLineTo(20.08f); horizontalLineTo(152.23f)
                verticalLineTo(23.40f); horizontalLineTo(147.47f); lineTo(148.40f, 22.47f)
                verticalLineTo(32f); horizontalLineTo(144.24f); close()
                moveTo(153.85f, 32f); verticalLineTo(20.08f); horizontalLineTo(158f)
                verticalLineTo(24.50f); horizontalLineTo(162.29f); verticalLineTo(20.08f)
                horizontalLineTo(166.47f); verticalLineTo(32f); horizontalLineTo(162.29f)
                verticalLineTo(27.82f); horizontalLineTo(158f); verticalLineTo(32f); horizontalLineTo(153.85f); close()
                moveTo(181.85f, 32f); verticalLineTo(20.08f); horizontalLineTo(186.01f); verticalLineTo(32f); horizontalLineTo(181.85f); close()
                // Outer contour of this shape, running clockwise. The contour at 175.17, 29.14
                // runs counter-clockwise against it, so that inner area stays empty.
                moveTo(176.11f, 23.77f); curveTo(177.70f,23.79f,178.88f,24.14f,179.65f,24.83f)
                curveTo(180.45f,25.52f,180.84f,26.50f,180.84f,27.78f); curveTo(180.84f,29.10f,180.39f,30.14f,179.48f,30.90f)
                curveTo(178.57f,31.65f,177.27f,32.01f,175.59f,32f); horizontalLineTo(169.29f)
                verticalLineTo(20.08f); horizontalLineTo(173.45f); verticalLineTo(23.77f); horizontalLineTo(176.11f); close()
                moveTo(175.17f, 29.14f); curveTo(175.66f,29.14f,176.05f,29.02f,176.33f,28.79f)
                curveTo(176.61f,28.55f,176.75f,28.19f,176.75f,27.71f); curveTo(176.75f,27.21f,176.61f,26.86f,176.33f,26.65f)
                curveTo(176.07f,26.45f,175.68f,26.34f,175.17f,26.32f); horizontalLineTo(173.45f)
                verticalLineTo(29.12f); lineTo(175.17f, 29.14f); close()
                moveTo(194.98f, 32.20f); curveTo(193.57f,32.20f,192.34f,31.93f,191.29f,31.41f)
                curveTo(190.24f,30.86f,189.43f,30.13f,188.84f,29.21f); curveTo(188.27f,28.27f,187.99f,27.20f,187.99f,26.02f)
                curveTo(187.99f,24.83f,188.26f,23.77f,188.82f,22.85f); curveTo(189.39f,21.91f,190.18f,21.18f,191.18f,20.67f)
                curveTo(192.17f,20.14f,193.29f,19.88f,194.54f,19.88f); curveTo(195.71f,19.88f,196.79f,20.12f,197.75f,20.60f)
                curveTo(198.72f,21.07f,199.49f,21.77f,200.06f,22.69f); curveTo(200.64f,23.62f,200.92f,24.74f,200.92f,26.06f)
                curveTo(200.92f,26.21f,200.91f,26.38f,200.90f,26.57f); curveTo(200.88f,26.76f,200.87f,26.93f,200.86f,27.09f)
                horizontalLineTo(191.42f); verticalLineTo(24.89f); horizontalLineTo(198.63f); lineTo(197.05f, 25.51f)
                curveTo(197.06f,24.97f,196.96f,24.50f,196.74f,24.10f); curveTo(196.54f,23.71f,196.24f,23.40f,195.86f,23.18f)
                curveTo(195.49f,22.96f,195.06f,22.85f,194.56f,22.85f); curveTo(194.07f,22.85f,193.63f,22.96f,193.24f,23.18f)
                curveTo(192.88f,23.40f,192.59f,23.71f,192.39f,24.12f); curveTo(192.18f,24.52f,192.08f,24.99f,192.08f,25.53f)
                verticalLineTo(26.17f); curveTo(192.08f,26.76f,192.20f,27.26f,192.43f,27.69f)
                curveTo(192.68f,28.11f,193.03f,28.44f,193.49f,28.68f); curveTo(193.94f,28.90f,194.48f,29.01f,195.11f,29.01f)
                curveTo(195.70f,29.01f,196.20f,28.93f,196.61f,28.77f); curveTo(197.04f,28.59f,197.45f,28.33f,197.86f,27.97f)
                lineTo(200.06f, 30.26f); curveTo(199.49f,30.89f,198.79f,31.38f,197.95f,31.71f)
                curveTo(197.12f,32.04f,196.13f,32.20f,194.98f,32.20f); close()
                // Contour dropping to y 36.47, below the row's bottom edge at 32. It and the
                // overlapping contour at 213.36, 32.51 repeat at 253.67 and 255.30, offset by
                // 41.94 units in x.
                moveTo(211.73f, 36.47f); curveTo(211.10f,36.47f,210.46f,36.36f,209.82f,36.16f)
                curveTo(209.19f,35.97f,208.68f,35.71f,208.28f,35.39f); lineTo(209.73f, 32.46f)
                curveTo(209.98f,32.68f,210.27f,32.85f,210.59f,32.97f); curveTo(210.93f,33.10f,211.26f,33.17f,211.58f,33.17f)
                curveTo(212.03f,33.17f,212.39f,33.06f,212.66f,32.86f); curveTo(212.92f,32.65f,213.15f,32.33f,213.34f,31.89f)
                lineTo(213.89f, 30.50f); lineTo(214.22f, 30.09f); lineTo(218.27f, 20.08f)
                horizontalLineTo(222.25f); lineTo(217.10f, 32.48f); curveTo(216.69f,33.51f,216.21f,34.31f,215.67f,34.88f)
                curveTo(215.14f,35.47f,214.55f,35.88f,213.89f,36.11f); curveTo(213.24f,36.35f,212.52f,36.47f,211.73f,36.47f)
                close()
                moveTo(213.36f, 32.51f); lineTo(208.10f, 20.08f)
                horizontalLineTo(212.39f); lineTo(216.26f, 29.71f); lineTo(213.36f, 32.51f)
                close()
                moveTo(229.27f, 32.20f); curveTo(227.95f,32.20f,226.77f,31.93f,225.73f,31.41f)
                curveTo(224.70f,30.88f,223.89f,30.15f,223.30f,29.23f); curveTo(222.72f,28.29f,222.43f,27.22f,222.43f,26.02f)
                curveTo(222.43f,24.81f,222.72f,23.75f,223.30f,22.83f); curveTo(223.89f,21.90f,224.70f,21.18f,225.73f,20.67f)
                curveTo(226.77f,20.14f,227.95f,19.88f,229.27f,19.88f); curveTo(230.62f,19.88f,231.78f,20.16f,232.76f,20.74f)
                curveTo(233.75f,21.31f,234.44f,22.11f,234.85f,23.16f); lineTo(231.62f, 24.81f)
                curveTo(231.34f,24.25f,231f,23.85f,230.59f,23.60f); curveTo(230.18f,23.33f,229.73f,23.20f,229.24f,23.20f)
                curveTo(228.76f,23.20f,228.32f,23.31f,227.93f,23.53f); curveTo(227.53f,23.75f,227.21f,24.07f,226.98f,24.50f)
                curveTo(226.76f,24.91f,226.65f,25.41f,226.65f,26.02f); curveTo(226.65f,26.63f,226.76f,27.15f,226.98f,27.58f)
                curveTo(227.21f,28f,227.53f,28.33f,227.93f,28.55f); curveTo(228.32f,28.77f,228.76f,28.88f,229.24f,28.88f)
                curveTo(229.73f,28.88f,230.18f,28.75f,230.59f,28.50f); curveTo(231f,28.24f,231.34f,27.83f,231.62f,27.27f)
                lineTo(234.85f, 28.92f); curveTo(234.44f,29.96f,233.75f,30.77f,232.76f,31.34f)
                curveTo(231.78f,31.91f,230.62f,32.20f,229.27f,32.20f); close()
                moveTo(235.31f, 32f); lineTo(235.48f, 28.59f)
                curveTo(235.59f,28.60f,235.68f,28.62f,235.77f,28.63f); curveTo(235.86f,28.63f,235.94f,28.63f,236.01f,28.63f)
                curveTo(236.38f,28.63f,236.66f,28.55f,236.87f,28.37f); curveTo(237.09f,28.18f,237.25f,27.92f,237.35f,27.60f)
                curveTo(237.47f,27.28f,237.55f,26.90f,237.60f,26.48f); curveTo(237.65f,26.04f,237.69f,25.56f,237.71f,25.05f)
                lineTo(237.88f, 20.08f); horizontalLineTo(248.66f); verticalLineTo(32f); horizontalLineTo(244.48f)
                verticalLineTo(22.45f); lineTo(245.40f, 23.40f); horizontalLineTo(240.63f); lineTo(241.51f, 22.41f)
                lineTo(241.38f, 25.22f); curveTo(241.34f,26.29f,241.24f,27.27f,241.09f,28.15f)
                curveTo(240.96f,29.02f,240.75f,29.76f,240.46f, 30.37f); curveTo(240.16f,30.99f,239.76f,31.46f,239.24f,31.80f)
                curveTo(238.75f,32.12f,238.11f,32.29f,237.33f,32.29f); curveTo(237.05f,32.29f,236.74f,32.26f,236.38f,32.20f)
                curveTo(236.05f,32.15f,235.69f,32.09f,235.31f,32f); close()
                moveTo(253.67f, 36.47f); curveTo(253.04f,36.47f,252.40f,36.36f,251.76f,36.16f)
                curveTo(251.13f,35.97f,250.61f,35.71f,250.22f,35.39f); lineTo(251.67f, 32.46f)
                curveTo(251.92f,32.68f,252.20f,32.85f,252.53f,32.97f); curveTo(252.86f,33.10f,253.19f,33.17f,253.52f,33.17f)
                curveTo(253.97f,33.17f,254.33f,33.06f,254.60f,32.86f); curveTo(254.86f,32.65f,255.09f,32.33f,255.28f,31.89f)
                lineTo(255.83f, 30.50f); lineTo(256.16f, 30.09f); lineTo(260.20f, 20.08f)
                horizontalLineTo(264.19f); lineTo(259.04f, 32.48f); curveTo(258.63f,33.51f,258.15f,34.31f,257.61f,34.88f)
                curveTo(257.08f,35.47f,256.49f,35.88f,255.83f,36.11f); curveTo(255.18f,36.35f,254.46f,36.47f,253.67f,36.47f)
                close()
                moveTo(255.30f, 32.51f); lineTo(250.04f, 20.08f)
                horizontalLineTo(254.33f); lineTo(258.20f, 29.71f); lineTo(255.30f, 32.51f)
                close()
                // The row ends here at x 290.17. The upper row therefore spans x 95.65 to 290.17
                // and y 16.6 to 36.47, wholly above the pale stripe that starts at y 44.
                moveTo(265.54f, 32f); verticalLineTo(20.08f); horizontalLineTo(275.53f)
                verticalLineTo(23.40f); horizontalLineTo(268.8f); lineTo(269.7f, 22.50f)
                verticalLineTo(32f); horizontalLineTo(265.54f); close()
                moveTo(277.17f, 32f); verticalLineTo(20.08f); horizontalLineTo(281.32f)
                verticalLineTo(26.32f); lineTo(286.32f, 20.08f); horizontalLineTo(290.17f)
                verticalLineTo(32f); horizontalLineTo(285.99f); verticalLineTo(25.73f); lineTo(281.04f, 32f)
                horizontalLineTo(277.17f); close()
            }
            // Main panel body: a rectangle from x 31.19 to 67.48 and y 8.35 to 70.65. Its corners
            // are cubic curves of radius about 2.16 (33.35 minus 31.19). Later paths repaint most
            // of this area, so this fill shows only where nothing drawn later covers it.
            path(fill = SolidColor(blue)) {
                moveTo(65.32f, 70.65f)
                horizontalLineTo(33.35f)
                curveTo(32.16f, 70.65f, 31.19f, 69.68f, 31.19f, 68.49f)
                verticalLineTo(10.51f)
                curveTo(31.19f, 9.32f, 32.16f, 8.35f, 33.35f, 8.35f)
                horizontalLineTo(65.32f)
                curveTo(66.52f, 8.35f, 67.48f, 9.32f, 67.48f, 10.51f)
                verticalLineTo(68.49f)
                curveTo(67.48f, 69.68f, 66.52f, 70.65f, 65.32f, 70.65f)
                close()
            }

            // Pale L-shaped highlight along the left and top edges of the body. It retraces the
            // body's outer corner and returns along an inner edge at x 33.35 and y 10.60, with a
            // small rounded inner corner near (33.35, 11.67). That leaves a band 2.16 wide on the
            // left, running the full height, and 2.25 tall along the top.
            path(fill = SolidColor(Color(0xFFCAF4FF))) {
                moveTo(33.35f, 11.67f)
                curveTo(33.35f, 11.08f, 33.83f, 10.60f, 34.43f, 10.60f)
                horizontalLineTo(67.48f)
                verticalLineTo(10.51f)
                curveTo(67.48f, 9.32f, 66.51f, 8.35f, 65.32f, 8.35f)
                horizontalLineTo(33.35f)
                curveTo(32.16f, 8.35f, 31.19f, 9.32f, 31.19f, 10.51f)
                verticalLineTo(68.49f)
                curveTo(31.19f, 69.68f, 32.16f, 70.65f, 33.35f, 70.65f)
                verticalLineTo(11.67f)
                close()
            }

            // Top band from y 8.35 to 15.96 across the full body width. It reuses the body's
            // rounded top corners so its outline matches exactly, and it paints over the top of
            // the highlight drawn just before.
            path(fill = SolidColor(yellow)) {
                moveTo(67.49f, 10.51f)
                verticalLineTo(15.96f)
                horizontalLineTo(31.2f)
                verticalLineTo(10.51f)
                curveTo(31.2f, 9.31f, 32.16f, 8.35f, 33.35f, 8.35f)
                horizontalLineTo(65.33f)
                curveTo(66.52f, 8.35f, 67.49f, 9.31f, 67.49f, 10.51f)
                verticalLineTo(10.51f)
                close()
            }

            // Bottom band from y 61.06 down to the body's rounded bottom edge at 70.65. It traces
            // the same corner curves, so no body colour shows beyond it.
            path(fill = SolidColor(yellow)) {
                moveTo(67.49f, 61.06f)
                verticalLineTo(68.49f)
                curveTo(67.49f, 69.69f, 66.52f, 70.65f, 65.33f, 70.65f)
                horizontalLineTo(33.35f)
                curveTo(32.16f, 70.65f, 31.2f, 69.69f, 31.2f, 68.49f)
                verticalLineTo(61.06f)
                horizontalLineTo(67.49f)
                close()
            }

            // Lighter strip over the left 2.15 units of the bottom band, x 31.2 to 33.35. It
            // continues the left highlight through the band that painted over it.
            path(fill = SolidColor(Color(0xFFFFEECF))) {
                moveTo(31.2f, 61.06f)
                horizontalLineTo(33.35f)
                verticalLineTo(70.65f)
                curveTo(32.16f, 70.65f, 31.2f, 69.69f, 31.2f, 68.49f)
                verticalLineTo(61.06f)
                close()
            }

            // Lighter L over the top band with the same inner corner at (33.35, 11.67) as the
            // earlier highlight. The yellow band covered that highlight, so this path restores it
            // between y 8.35 and 15.96.
            path(fill = SolidColor(Color(0xFFFFEECF))) {
                moveTo(67.49f, 10.51f)
                verticalLineTo(10.6f)
                horizontalLineTo(34.43f)
                curveTo(33.84f, 10.6f, 33.35f, 11.08f, 33.35f, 11.67f)
                verticalLineTo(15.96f)
                horizontalLineTo(31.2f)
                verticalLineTo(10.51f)
                curveTo(31.2f, 9.31f, 32.16f, 8.35f, 33.35f, 8.35f)
                horizontalLineTo(65.33f)
                curveTo(66.52f, 8.35f, 67.49f, 9.31f, 67.49f, 10.51f)
                close()
            }

            // Body outline drawn as a filled ring. The outer contour lies 0.54 outside the body
            // edges and the inner contour at the next moveTo lies 0.54 inside, giving a border
            // 1.08 wide centred on the body edge. The outer contour runs clockwise and the inner
            // one counter-clockwise, so the non-zero rule leaves the interior unfilled.
            path(fill = SolidColor(darkBrown)) {
                moveTo(65.32f, 71.19f)
                horizontalLineTo(33.35f)
                curveTo(31.86f, 71.19f, 30.65f, 69.98f, 30.65f, 68.49f)
                verticalLineTo(10.51f)
                curveTo(30.65f, 9.02f, 31.86f, 7.81f, 33.35f, 7.81f)
                horizontalLineTo(65.32f)
                curveTo(66.81f, 7.81f, 68.02f, 9.02f, 68.02f, 10.51f)
                verticalLineTo(68.49f)
                curveTo(68.02f, 69.98f, 66.81f, 71.19f, 65.32f, 71.19f)
                close()
                // Inner boundary of the ring. Its corner radius is 1.62 (33.35 minus 31.73)
                // against 2.70 for the outer contour, both around the body's 2.16 corner.
                moveTo(33.35f, 8.89f)
                curveTo(32.46f, 8.89f, 31.73f, 9.62f, 31.73f, 10.51f)
                verticalLineTo(68.49f)
                curveTo(31.73f, 69.38f, 32.46f, 70.11f, 33.35f, 70.11f)
                horizontalLineTo(65.32f)
                curveTo(66.22f, 70.11f, 66.94f, 69.38f, 66.94f, 68.49f)
                verticalLineTo(10.51f)
                curveTo(66.94f, 9.62f, 66.22f, 8.89f, 65.32f, 8.89f)
                horizontalLineTo(33.35f)
                close()
            }

            // Side face to the right of the body, reaching out to x 72.83. It starts at the body's
            // top-right point and follows the body's corner curve inward, so its left side hugs
            // the rounded body corner instead of leaving a gap.
            path(fill = SolidColor(Color(0xFFEFC36A))) {
                moveTo(70.67f, 8.35f)
                horizontalLineTo(65.32f)
                curveTo(66.51f, 8.35f, 67.48f, 9.32f, 67.48f, 10.51f)
                verticalLineTo(68.49f)
                curveTo(67.48f, 69.68f, 66.51f, 70.65f, 65.32f, 70.65f)
                horizontalLineTo(70.67f)
                curveTo(71.86f, 70.65f, 72.83f, 69.68f, 72.83f, 68.49f)
                verticalLineTo(10.51f)
                curveTo(72.83f, 9.32f, 71.86f, 8.35f, 70.67f, 8.35f)
                verticalLineTo(8.35f)
                close()
            }

            // Outline of the side face, also a filled ring. The outer contour curls round small
            // half-round caps at x 64.79 to meet the body's border. The inner contour at 67.48,
            // 70.11 is traced the other way, so the face's fill stays visible.
            path(fill = SolidColor(darkBrown)) {
                moveTo(70.67f, 71.19f)
                horizontalLineTo(65.32f)
                curveTo(65.03f, 71.19f, 64.79f, 70.95f, 64.79f, 70.65f)
                curveTo(64.79f, 70.35f, 65.03f, 70.11f, 65.32f, 70.11f)
                curveTo(66.22f, 70.11f, 66.94f, 69.38f, 66.94f, 68.49f)
                verticalLineTo(10.51f)
                curveTo(66.94f, 9.62f, 66.22f, 8.89f, 65.32f, 8.89f)
                curveTo(65.03f, 8.89f, 64.79f, 8.65f, 64.79f, 8.35f)
                curveTo(64.79f, 8.05f, 65.03f, 7.81f, 65.32f, 7.81f)
                horizontalLineTo(70.67f)
                curveTo(72.16f, 7.81f, 73.37f, 9.02f, 73.37f, 10.51f)
                verticalLineTo(68.49f)
                curveTo(73.37f, 69.98f, 72.16f, 71.19f, 70.67f, 71.19f)
                close()
                moveTo(67.48f, 70.11f)
                horizontalLineTo(70.67f)
                curveTo(71.56f, 70.11f, 72.29f, 69.38f, 72.29f, 68.49f)
                verticalLineTo(10.51f)
                curveTo(72.29f, 9.62f, 71.56f, 8.89f, 70.67f, 8.89f)
                horizontalLineTo(67.48f)
                curveTo(67.82f, 9.34f, 68.02f, 9.9f, 68.02f, 10.51f)
                verticalLineTo(68.49f)
                curveTo(68.02f, 69.1f, 67.82f, 69.66f, 67.48f, 70.11f)
                close()
            }

            // Separator bar 1.08 tall, centred on y 15.96, the lower edge of the top band. This
            // gives the band edge the same 1.08 thickness as the body outline.
            path(fill = SolidColor(darkBrown)) {
                moveTo(31.19f, 15.42f)
                horizontalLineTo(67.48f)
                verticalLineTo(16.5f)
                horizontalLineTo(31.19f)
                verticalLineTo(15.42f)
                close()
            }

            // Matching bar centred on y 61.06, the upper edge of the bottom band.
            path(fill = SolidColor(darkBrown)) {
                moveTo(31.19f, 60.52f)
                horizontalLineTo(67.48f)
                verticalLineTo(61.6f)
                horizontalLineTo(31.19f)
                verticalLineTo(60.52f)
                close()
            }

            // Small off-white plaque in the bottom band, 6.56 by 3.75 units (x 46.06 to 52.62, y
            // 63.98 to 67.73). Its centre at x 49.34 matches the body's midline at 49.335.
            path(fill = SolidColor(offWhite)) {
                moveTo(46.06f, 63.98f)
                horizontalLineTo(52.62f)
                verticalLineTo(67.73f)
                horizontalLineTo(46.06f)
                verticalLineTo(63.98f)
                close()
            }

            // Plaque border as a ring reaching 0.54 on each side of the plaque edge. The outer
            // corners are rounded with radius 0.54, and the inner contour at 46.6, 67.19 is a
            // sharp rectangle wound the opposite way.
            path(fill = SolidColor(darkBrown)) {
                moveTo(52.62f, 68.27f)
                horizontalLineTo(46.06f)
                curveTo(45.76f, 68.27f, 45.52f, 68.02f, 45.52f, 67.73f)
                verticalLineTo(63.98f)
                curveTo(45.52f, 63.69f, 45.76f, 63.44f, 46.06f, 63.44f)
                horizontalLineTo(52.62f)
                curveTo(52.92f, 63.44f, 53.16f, 63.69f, 53.16f, 63.98f)
                verticalLineTo(67.73f)
                curveTo(53.16f, 68.02f, 52.92f, 68.27f, 52.62f, 68.27f)
                close()
                moveTo(46.6f, 67.19f)
                horizontalLineTo(52.08f)
                verticalLineTo(64.52f)
                horizontalLineTo(46.6f)
                verticalLineTo(67.19f)
                close()
            }

            // First slanted stripe: a parallelogram whose top edge runs from x 38.45 to 45.71 at y
            // 15.96 and whose bottom edge sits 7.09 further left at y 27.91. The other stripes use
            // the same shape, offset by multiples of 7.26 in x.
            path(fill = SolidColor(peach)) {
                moveTo(38.45f, 15.96f)
                lineTo(31.36f, 27.91f)
                horizontalLineTo(38.62f)
                lineTo(45.71f, 15.96f)
                horizontalLineTo(38.45f)
                close()
            }

            // Stripe border as a filled ring. The acute corners get short rounded caps, and an
            // inner parallelogram at 32.30, 27.37, wound the other way, lets the stripe colour
            // show through. Each stripe fill is followed at once by its own border.
            path(fill = SolidColor(darkBrown)) {
                moveTo(38.62f, 28.45f)
                horizontalLineTo(31.36f)
                curveTo(31.16f, 28.45f, 30.98f, 28.34f, 30.89f, 28.18f)
                curveTo(30.79f, 28.01f, 30.8f, 27.80f, 30.89f, 27.64f)
                lineTo(37.99f, 15.69f)
                curveTo(38.09f, 15.52f, 38.26f, 15.42f, 38.45f, 15.42f)
                horizontalLineTo(45.71f)
                curveTo(45.91f, 15.42f, 46.09f, 15.53f, 46.18f, 15.69f)
                curveTo(46.28f, 15.86f, 46.28f, 16.07f, 46.18f, 16.24f)
                lineTo(39.08f, 28.19f)
                curveTo(38.98f, 28.35f, 38.81f, 28.45f, 38.62f, 28.45f)
                verticalLineTo(28.45f)
                close()
                moveTo(32.30f, 27.37f)
                horizontalLineTo(38.31f)
                lineTo(44.77f, 16.5f)
                horizontalLineTo(38.76f)
                lineTo(32.30f, 27.37f)
                close()
            }

            // Stripes are not drawn left to right: this one, the leftmost (x 31.19 to 38.45 on
            // top), comes second. Where stripes share an edge, the one drawn later covers the
            // outer half of its neighbour's border, and its own border, drawn next, puts the dark
            // line back.
            path(fill = SolidColor(offWhite)) {
                moveTo(31.19f, 15.96f)
                lineTo(24.10f, 27.91f)
                horizontalLineTo(31.36f)
                lineTo(38.45f, 15.96f)
                horizontalLineTo(31.19f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(31.36f, 28.45f)
                horizontalLineTo(24.10f)
                curveTo(23.9f, 28.45f, 23.73f, 28.34f, 23.63f, 28.18f)
                curveTo(23.53f, 28.01f, 23.54f, 27.80f, 23.64f, 27.64f)
                lineTo(30.73f, 15.69f)
                curveTo(30.83f, 15.52f, 31f, 15.42f, 31.19f, 15.42f)
                horizontalLineTo(38.45f)
                curveTo(38.65f, 15.42f, 38.83f, 15.53f, 38.92f, 15.69f)
                curveTo(39.02f, 15.86f, 39.02f, 16.07f, 38.92f, 16.24f)
                lineTo(31.82f, 28.19f)
                curveTo(31.72f, 28.35f, 31.55f, 28.45f, 31.36f, 28.45f)
                verticalLineTo(28.45f)
                close()
                moveTo(25.05f, 27.37f)
                horizontalLineTo(31.05f)
                lineTo(37.51f, 16.5f)
                horizontalLineTo(31.5f)
                lineTo(25.05f, 27.37f)
                close()
            }

            // Peach again: by position the stripes alternate off-white and peach across the row
            // (31.19, 38.45, 45.71, 52.97, 60.23), whatever order they are drawn in.
            path(fill = SolidColor(peach)) {
                moveTo(52.97f, 15.96f)
                lineTo(45.88f, 27.91f)
                horizontalLineTo(53.13f)
                lineTo(60.23f, 15.96f)
                horizontalLineTo(52.97f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(53.13f, 28.45f)
                horizontalLineTo(45.88f)
                curveTo(45.68f, 28.45f, 45.50f, 28.34f, 45.41f, 28.18f)
                curveTo(45.31f, 28.01f, 45.31f, 27.80f, 45.41f, 27.64f)
                lineTo(52.51f, 15.69f)
                curveTo(52.61f, 15.52f, 52.78f, 15.42f, 52.97f, 15.42f)
                horizontalLineTo(60.23f)
                curveTo(60.43f, 15.42f, 60.60f, 15.53f, 60.70f, 15.69f)
                curveTo(60.80f, 15.86f, 60.79f, 16.07f, 60.69f, 16.24f)
                lineTo(53.60f, 28.19f)
                curveTo(53.50f, 28.35f, 53.32f, 28.45f, 53.13f, 28.45f)
                verticalLineTo(28.45f)
                close()
                moveTo(46.82f, 27.37f)
                horizontalLineTo(52.83f)
                lineTo(59.28f, 16.5f)
                horizontalLineTo(53.28f)
                lineTo(46.82f, 27.37f)
                close()
            }

            // Rightmost full stripe, whose top edge ends at the body edge x 67.49. Its slanted
            // bottom edge ends at 60.39, leaving a triangle between 60.39 and 67.49 that the grey
            // piece next fills.
            path(fill = SolidColor(offWhite)) {
                moveTo(67.49f, 15.96f)
                horizontalLineTo(60.23f)
                lineTo(53.13f, 27.91f)
                horizontalLineTo(60.39f)
                lineTo(67.49f, 15.96f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(60.39f, 28.45f)
                horizontalLineTo(53.13f)
                curveTo(52.94f, 28.45f, 52.76f, 28.34f, 52.67f, 28.18f)
                curveTo(52.57f, 28.01f, 52.57f, 27.80f, 52.67f, 27.64f)
                lineTo(59.77f, 15.69f)
                curveTo(59.86f, 15.52f, 60.04f, 15.42f, 60.23f, 15.42f)
                horizontalLineTo(67.49f)
                curveTo(67.68f, 15.42f, 67.86f, 15.53f, 67.96f, 15.69f)
                curveTo(68.05f, 15.86f, 68.05f, 16.07f, 67.95f, 16.24f)
                lineTo(60.85f, 28.19f)
                curveTo(60.76f, 28.35f, 60.58f, 28.45f, 60.39f, 28.45f)
                verticalLineTo(28.45f)
                close()
                moveTo(54.08f, 27.37f)
                horizontalLineTo(60.08f)
                lineTo(66.54f, 16.5f)
                horizontalLineTo(60.54f)
                lineTo(54.08f, 27.37f)
                close()
            }

            // Grey piece clipped to the body edge. Rather than a full parallelogram, it stops at x
            // 67.49 with a vertical side from y 15.96 to 21.16, so the stripe row never extends
            // past the body.
            path(fill = SolidColor(Color(0xFFD1D1D1))) {
                moveTo(60.39f, 27.91f)
                horizontalLineTo(63.48f)
                lineTo(67.49f, 21.16f)
                verticalLineTo(15.96f)
                lineTo(60.39f, 27.91f)
                close()
            }

            // Border for the grey piece. Its inner contour runs from 61.34 up to a vertical side
            // at x 66.95 between y 17.93 and 21.02, 0.54 inside the outer edge.
            path(fill = SolidColor(darkBrown)) {
                moveTo(63.48f, 28.45f)
                horizontalLineTo(60.40f)
                curveTo(60.20f, 28.45f, 60.02f, 28.34f, 59.93f, 28.18f)
                curveTo(59.83f, 28.01f, 59.83f, 27.8f, 59.93f, 27.64f)
                lineTo(67.02f, 15.69f)
                curveTo(67.15f, 15.48f, 67.4f, 15.38f, 67.63f, 15.44f)
                curveTo(67.86f, 15.51f, 68.03f, 15.72f, 68.03f, 15.96f)
                verticalLineTo(21.16f)
                curveTo(68.03f, 21.26f, 68.0f, 21.36f, 67.95f, 21.44f)
                lineTo(63.94f, 28.19f)
                curveTo(63.85f, 28.35f, 63.67f, 28.45f, 63.48f, 28.45f)
                verticalLineTo(28.45f)
                close()
                moveTo(61.34f, 27.37f)
                horizontalLineTo(63.17f)
                lineTo(66.95f, 21.02f)
                verticalLineTo(17.93f)
                lineTo(61.34f, 27.37f)
                close()
            }

            // Middle off-white stripe, drawn last in the row, between the peach stripes that start
            // at 38.45 and 52.97.
            path(fill = SolidColor(offWhite)) {
                moveTo(45.71f, 15.96f)
                lineTo(38.62f, 27.91f)
                horizontalLineTo(45.88f)
                lineTo(52.97f, 15.96f)
                horizontalLineTo(45.71f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(45.88f, 28.45f)
                horizontalLineTo(38.62f)
                curveTo(38.42f, 28.45f, 38.24f, 28.34f, 38.15f, 28.18f)
                curveTo(38.05f, 28.01f, 38.05f, 27.8f, 38.15f, 27.64f)
                lineTo(45.25f, 15.69f)
                curveTo(45.35f, 15.52f, 45.52f, 15.42f, 45.71f, 15.42f)
                horizontalLineTo(52.97f)
                curveTo(53.17f, 15.42f, 53.34f, 15.53f, 53.44f, 15.69f)
                curveTo(53.54f, 15.86f, 53.53f, 16.07f, 53.43f, 16.24f)
                lineTo(46.34f, 28.19f)
                curveTo(46.24f, 28.35f, 46.07f, 28.45f, 45.88f, 28.45f)
                verticalLineTo(28.45f)
                close()
                moveTo(39.56f, 27.37f)
                horizontalLineTo(45.57f)
                lineTo(52.02f, 16.5f)
                horizontalLineTo(46.02f)
                lineTo(39.56f, 27.37f)
                close()
            }

            // Scallops under the stripes: each is 7.26 wide and hangs from y 27.91, ending in two
            // cubic curves that approximate a half-circle of radius 3.63 down to y 33.72. This one
            // sits under the leftmost off-white stripe, whose bottom edge spans the same x range,
            // 24.10 to 31.36.
            path(fill = SolidColor(offWhite)) {
                moveTo(24.10f, 27.91f)
                verticalLineTo(30.09f)
                curveTo(24.10f, 32.10f, 25.72f, 33.72f, 27.73f, 33.72f)
                curveTo(29.73f, 33.72f, 31.36f, 32.10f, 31.36f, 30.09f)
                verticalLineTo(27.91f)
                horizontalLineTo(24.10f)
                close()
            }

            // Peach scallop under the peach stripe whose bottom edge runs from 31.36 to 38.62, so
            // each scallop carries on its stripe's colour.
            path(fill = SolidColor(peach)) {
                moveTo(31.36f, 27.91f)
                verticalLineTo(30.09f)
                curveTo(31.36f, 32.10f, 32.98f, 33.72f, 34.99f, 33.72f)
                curveTo(36.99f, 33.72f, 38.62f, 32.10f, 38.62f, 30.09f)
                verticalLineTo(27.91f)
                horizontalLineTo(31.36f)
                close()
            }

            path(fill = SolidColor(offWhite)) {
                moveTo(38.62f, 27.91f)
                verticalLineTo(30.09f)
                curveTo(38.62f, 32.10f, 40.24f, 33.72f, 42.25f, 33.72f)
                curveTo(44.25f, 33.72f, 45.88f, 32.10f, 45.88f, 30.09f)
                verticalLineTo(27.91f)
                horizontalLineTo(38.62f)
                close()
            }

            path(fill = SolidColor(peach)) {
                moveTo(45.88f, 27.91f)
                verticalLineTo(30.09f)
                curveTo(45.88f, 32.10f, 47.5f, 33.72f, 49.5f, 33.72f)
                curveTo(51.51f, 33.72f, 53.13f, 32.10f, 53.13f, 30.09f)
                verticalLineTo(27.91f)
                horizontalLineTo(45.88f)
                close()
            }

            // Scallop borders are drawn only after all four scallop fills. Each is a ring with an
            // outer half-circle radius of 4.17 and an inner one of 3.09 around the centre (27.73,
            // 30.09), and neighbouring borders overlap along their shared vertical edges.
            path(fill = SolidColor(darkBrown)) {
                moveTo(27.73f, 34.26f)
                curveTo(25.43f, 34.26f, 23.56f, 32.39f, 23.56f, 30.09f)
                verticalLineTo(27.91f)
                curveTo(23.56f, 27.61f, 23.80f, 27.37f, 24.10f, 27.37f)
                horizontalLineTo(31.36f)
                curveTo(31.66f, 27.37f, 31.9f, 27.61f, 31.9f, 27.91f)
                verticalLineTo(30.09f)
                curveTo(31.9f, 32.39f, 30.03f, 34.26f, 27.73f, 34.26f)
                verticalLineTo(34.26f)
                close()
                moveTo(24.64f, 28.45f)
                verticalLineTo(30.09f)
                curveTo(24.64f, 31.80f, 26.02f, 33.18f, 27.73f, 33.18f)
                curveTo(29.43f, 33.18f, 30.82f, 31.80f, 30.82f, 30.09f)
                verticalLineTo(28.45f)
                horizontalLineTo(24.64f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(34.99f, 34.26f)
                curveTo(32.69f, 34.26f, 30.82f, 32.39f, 30.82f, 30.09f)
                verticalLineTo(27.91f)
                curveTo(30.82f, 27.61f, 31.06f, 27.37f, 31.36f, 27.37f)
                horizontalLineTo(38.62f)
                curveTo(38.91f, 27.37f, 39.16f, 27.61f, 39.16f, 27.91f)
                verticalLineTo(30.09f)
                curveTo(39.16f, 32.39f, 37.29f, 34.26f, 34.99f, 34.26f)
                verticalLineTo(34.26f)
                close()
                moveTo(31.9f, 28.45f)
                verticalLineTo(30.09f)
                curveTo(31.9f, 31.80f, 33.28f, 33.18f, 34.99f, 33.18f)
                curveTo(36.69f, 33.18f, 38.08f, 31.80f, 38.08f, 30.09f)
                verticalLineTo(28.45f)
                horizontalLineTo(31.9f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(42.25f, 34.26f)
                curveTo(39.95f, 34.26f, 38.08f, 32.39f, 38.08f, 30.09f)
                verticalLineTo(27.91f)
                curveTo(38.08f, 27.61f, 38.32f, 27.37f, 38.62f, 27.37f)
                horizontalLineTo(45.88f)
                curveTo(46.17f, 27.37f, 46.41f, 27.61f, 46.41f, 27.91f)
                verticalLineTo(30.09f)
                curveTo(46.41f, 32.39f, 44.55f, 34.26f, 42.25f, 34.26f)
                verticalLineTo(34.26f)
                close()
                moveTo(39.16f, 28.45f)
                verticalLineTo(30.09f)
                curveTo(39.16f, 31.80f, 40.54f, 33.18f, 42.25f, 33.18f)
                curveTo(43.95f, 33.18f, 45.34f, 31.80f, 45.34f, 30.09f)
                verticalLineTo(28.45f)
                horizontalLineTo(39.16f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(49.51f, 34.26f)
                curveTo(47.21f, 34.26f, 45.34f, 32.39f, 45.34f, 30.09f)
                verticalLineTo(27.91f)
                curveTo(45.34f, 27.61f, 45.58f, 27.37f, 45.88f, 27.37f)
                horizontalLineTo(53.13f)
                curveTo(53.43f, 27.37f, 53.67f, 27.61f, 53.67f, 27.91f)
                verticalLineTo(30.09f)
                curveTo(53.67f, 32.39f, 51.80f, 34.26f, 49.51f, 34.26f)
                verticalLineTo(34.26f)
                close()
                moveTo(46.41f, 28.45f)
                verticalLineTo(30.09f)
                curveTo(46.41f, 31.80f, 47.80f, 33.18f, 49.5f, 33.18f)
                curveTo(51.21f, 33.18f, 52.59f, 31.80f, 52.59f, 30.09f)
                verticalLineTo(28.45f)
                horizontalLineTo(46.41f)
                close()
            }

            // Grey end scallop with a flat left side at x 56.76 and one rounded corner out to
            // 63.48. It and its border come before the off-white scallop that follows, which
            // covers x 53.13 to 60.39, so only the part right of that scallop stays grey. Moving
            // these two paths after it would hide that scallop's right half instead.
            path(fill = SolidColor(Color(0xFFD1D1D1))) {
                moveTo(56.76f, 27.91f)
                verticalLineTo(33.72f)
                lineTo(59.85f, 33.72f)
                curveTo(61.86f, 33.72f, 63.48f, 32.10f, 63.48f, 30.09f)
                verticalLineTo(27.91f)
                horizontalLineTo(56.76f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(59.85f, 34.26f)
                lineTo(56.76f, 34.25f)
                curveTo(56.47f, 34.25f, 56.23f, 34.01f, 56.23f, 33.72f)
                verticalLineTo(27.91f)
                curveTo(56.23f, 27.61f, 56.47f, 27.37f, 56.76f, 27.37f)
                horizontalLineTo(63.48f)
                curveTo(63.78f, 27.37f, 64.02f, 27.61f, 64.02f, 27.91f)
                verticalLineTo(30.09f)
                curveTo(64.02f, 32.39f, 62.15f, 34.26f, 59.85f, 34.26f)
                verticalLineTo(34.26f)
                close()
                moveTo(57.30f, 33.18f)
                lineTo(59.85f, 33.18f)
                curveTo(61.56f, 33.18f, 62.94f, 31.80f, 62.94f, 30.09f)
                verticalLineTo(28.45f)
                horizontalLineTo(57.30f)
                verticalLineTo(33.18f)
                close()
            }

            // Off-white scallop under the stripe whose bottom edge runs from 53.13 to 60.39. It
            // paints over the grey scallop's left part and is then re-bordered by the next path.
            path(fill = SolidColor(offWhite)) {
                moveTo(53.13f, 27.91f)
                verticalLineTo(30.09f)
                curveTo(53.13f, 32.10f, 54.76f, 33.72f, 56.76f, 33.72f)
                curveTo(58.77f, 33.72f, 60.39f, 32.10f, 60.39f, 30.09f)
                verticalLineTo(27.91f)
                horizontalLineTo(53.13f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(56.76f, 34.26f)
                curveTo(54.47f, 34.26f, 52.6f, 32.39f, 52.6f, 30.09f)
                verticalLineTo(27.91f)
                curveTo(52.6f, 27.61f, 52.84f, 27.37f, 53.13f, 27.37f)
                horizontalLineTo(60.39f)
                curveTo(60.69f, 27.37f, 60.93f, 27.61f, 60.93f, 27.91f)
                verticalLineTo(30.09f)
                curveTo(60.93f, 32.39f, 59.06f, 34.26f, 56.76f, 34.26f)
                verticalLineTo(34.26f)
                close()
                moveTo(53.67f, 28.45f)
                verticalLineTo(30.09f)
                curveTo(53.67f, 31.80f, 55.06f, 33.18f, 56.76f, 33.18f)
                curveTo(58.47f, 33.18f, 59.85f, 31.80f, 59.85f, 30.09f)
                verticalLineTo(28.45f)
                horizontalLineTo(53.67f)
                close()
            }

            // Middle badge disc of radius 10.35, centred at (48.5, 47.21) and built from four
            // cubic quarter-curves. Each control point sits 5.71 units from its curve's end along
            // the tangent, about 0.552 times the radius, the usual constant for approximating a
            // quarter circle with one cubic.
            path(fill = SolidColor(offWhite)) {
                moveTo(38.15f, 47.21f)
                curveTo(38.15f, 52.92f, 42.78f, 57.56f, 48.5f, 57.56f)
                curveTo(54.22f, 57.56f, 58.85f, 52.92f, 58.85f, 47.21f)
                curveTo(58.85f, 41.49f, 54.22f, 36.86f, 48.5f, 36.86f)
                curveTo(42.78f, 36.86f, 38.15f, 41.49f, 38.15f, 47.21f)
                verticalLineTo(47.21f)
                close()
            }

            // Disc border as a ring from radius 10.89 down to 9.81, with its two contours wound in
            // opposite directions. The three badges touch: this disc's edges at x 38.15 and 58.85
            // are also the right edge of the left disc and the left edge of the right disc.
            path(fill = SolidColor(darkBrown)) {
                moveTo(48.5f, 58.1f)
                curveTo(42.49f, 58.1f, 37.61f, 53.21f, 37.61f, 47.21f)
                curveTo(37.61f, 41.20f, 42.49f, 36.32f, 48.5f, 36.32f)
                curveTo(54.51f, 36.32f, 59.39f, 41.20f, 59.39f, 47.21f)
                curveTo(59.39f, 53.21f, 54.51f, 58.1f, 48.5f, 58.1f)
                verticalLineTo(58.1f)
                close()
                moveTo(48.50f, 37.39f)
                curveTo(43.09f, 37.39f, 38.69f, 41.80f, 38.69f, 47.21f)
                curveTo(38.69f, 52.62f, 43.09f, 57.02f, 48.50f, 57.02f)
                curveTo(53.91f, 57.02f, 58.31f, 52.62f, 58.31f, 47.21f)
                curveTo(58.31f, 41.80f, 53.91f, 37.39f, 48.50f, 37.39f)
                verticalLineTo(37.39f)
                close()
            }

            // Yellow shape inside the middle badge: a body starting at x 45.38 with rounded tabs
            // on its right side, stepping down from y 46.04 to 52.17. Its colour matches the
            // yellow val's hex value but is written as a literal, so it does not follow edits to
            // that val.
            path(fill = SolidColor(Color(0xFFF9DD9D))) {
                moveTo(54.58f, 46.04f)
                curveTo(54.56f, 45.57f, 54.14f, 45.22f, 53.67f, 45.22f)
                horizontalLineTo(51.51f)
                horizontalLineTo(49.83f)
                curveTo(50.38f, 44.26f, 51.09f, 43.27f, 51.35f, 42.19f)
                curveTo(51.45f, 41.73f, 51.30f, 41.24f, 50.91f, 40.99f)
                curveTo(50.39f, 40.65f, 49.72f, 40.82f, 49.4f, 41.32f)
                lineTo(49.25f, 41.57f)
                curveTo(48.80f, 42.28f, 48.22f, 42.90f, 47.53f, 43.38f)
                lineTo(45.38f, 44.87f)
                verticalLineTo(51.6f)
                lineTo(46.16f, 51.89f)
                curveTo(46.69f, 52.08f, 47.24f, 52.17f, 47.8f, 52.17f)
                horizontalLineTo(51.19f)
                horizontalLineTo(52.72f)
                curveTo(53.2f, 52.17f, 53.62f, 51.82f, 53.64f, 51.35f)
                curveTo(53.67f, 50.85f, 53.27f, 50.43f, 52.77f, 50.43f)
                horizontalLineTo(53.04f)
                curveTo(53.51f, 50.43f, 53.93f, 50.08f, 53.95f, 49.61f)
                curveTo(53.98f, 49.11f, 53.58f, 48.69f, 53.08f, 48.69f)
                horizontalLineTo(53.35f)
                curveTo(53.82f, 48.69f, 54.24f, 48.34f, 54.26f, 47.87f)
                curveTo(54.29f, 47.37f, 53.89f, 46.95f, 53.39f, 46.95f)
                horizontalLineTo(53.71f)
                curveTo(54.21f, 46.96f, 54.61f, 46.54f, 54.58f, 46.04f)
                verticalLineTo(46.04f)
                close()
            }

            // Border around the top tab and the upper edge of the yellow shape. Unlike the rings
            // elsewhere it is one closed strip, and the tabs below are bordered by the three
            // separate paths that follow.
            path(fill = SolidColor(darkBrown)) {
                moveTo(53.72f, 47.50f)
                horizontalLineTo(52.42f)
                verticalLineTo(46.42f)
                horizontalLineTo(53.72f)
                curveTo(53.90f, 46.42f, 54.05f, 46.27f, 54.05f, 46.09f)
                curveTo(54.05f, 45.9f, 53.9f, 45.76f, 53.72f, 45.76f)
                horizontalLineTo(49.83f)
                curveTo(49.63f, 45.76f, 49.46f, 45.65f, 49.36f, 45.49f)
                curveTo(49.26f, 45.32f, 49.26f, 45.11f, 49.36f, 44.95f)
                curveTo(49.48f, 44.74f, 49.60f, 44.53f, 49.73f, 44.32f)
                curveTo(50.19f, 43.57f, 50.66f, 42.80f, 50.84f, 42f)
                curveTo(50.89f, 41.75f, 50.76f, 41.50f, 50.52f, 41.4f)
                curveTo(50.28f, 41.29f, 50.00f, 41.38f, 49.86f, 41.6f)
                lineTo(49.7f, 41.85f)
                curveTo(49.22f, 42.63f, 48.59f, 43.29f, 47.83f, 43.82f)
                lineTo(45.69f, 45.31f)
                lineTo(45.08f, 44.43f)
                lineTo(47.22f, 42.94f)
                curveTo(47.85f, 42.49f, 48.38f, 41.94f, 48.79f, 41.28f)
                lineTo(48.95f, 41.03f)
                curveTo(49.37f, 40.36f, 50.21f, 40.09f, 50.95f, 40.4f)
                curveTo(51.66f, 40.71f, 52.05f, 41.47f, 51.89f, 42.23f)
                curveTo(51.69f, 43.12f, 51.24f, 43.91f, 50.78f, 44.68f)
                horizontalLineTo(53.72f)
                curveTo(54.49f, 44.68f, 55.12f, 45.31f, 55.12f, 46.09f)
                curveTo(55.12f, 46.86f, 54.49f, 47.50f, 53.72f, 47.5f)
                verticalLineTo(47.50f)
                close()
            }

            // Tab borders: each piece ends in a rounded cap, and the caps are centred at y 46.09,
            // 47.83, 49.57 and 51.30. Each step moves 1.74 down and about 0.31 left, with right
            // ends at 55.12, 54.80, 54.49 and 54.18.
            path(fill = SolidColor(darkBrown)) {
                moveTo(53.40f, 49.23f)
                horizontalLineTo(52.10f)
                verticalLineTo(48.16f)
                horizontalLineTo(53.40f)
                curveTo(53.58f, 48.16f, 53.73f, 48.01f, 53.73f, 47.83f)
                curveTo(53.73f, 47.64f, 53.58f, 47.49f, 53.40f, 47.49f)
                horizontalLineTo(52.10f)
                verticalLineTo(46.42f)
                horizontalLineTo(53.40f)
                curveTo(54.17f, 46.42f, 54.8f, 47.05f, 54.8f, 47.83f)
                curveTo(54.8f, 48.6f, 54.17f, 49.23f, 53.40f, 49.23f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(53.09f, 50.97f)
                horizontalLineTo(51.79f)
                verticalLineTo(49.9f)
                horizontalLineTo(53.09f)
                curveTo(53.27f, 49.9f, 53.42f, 49.75f, 53.42f, 49.57f)
                curveTo(53.42f, 49.38f, 53.27f, 49.23f, 53.09f, 49.23f)
                horizontalLineTo(51.79f)
                verticalLineTo(48.16f)
                horizontalLineTo(53.09f)
                curveTo(53.86f, 48.16f, 54.49f, 48.79f, 54.49f, 49.57f)
                curveTo(54.49f, 50.34f, 53.86f, 50.97f, 53.09f, 50.97f)
                close()
            }

            // The last piece also carries the bottom edge of the yellow shape back to x 45.20. A
            // short diagonal near 46.40, 51.4 meets the blue rectangle's border.
            path(fill = SolidColor(darkBrown)) {
                moveTo(52.77f, 52.71f)
                horizontalLineTo(47.74f)
                curveTo(47.15f, 52.71f, 46.58f, 52.61f, 46.03f, 52.41f)
                lineTo(45.20f, 52.11f)
                lineTo(45.57f, 51.1f)
                lineTo(46.40f, 51.4f)
                curveTo(46.83f, 51.56f, 47.28f, 51.63f, 47.74f, 51.63f)
                horizontalLineTo(52.77f)
                curveTo(52.96f, 51.63f, 53.11f, 51.49f, 53.11f, 51.3f)
                curveTo(53.11f, 51.12f, 52.96f, 50.97f, 52.77f, 50.97f)
                horizontalLineTo(51.48f)
                verticalLineTo(49.9f)
                horizontalLineTo(52.77f)
                curveTo(53.55f, 49.9f, 54.18f, 50.53f, 54.18f, 51.3f)
                curveTo(54.18f, 52.08f, 53.55f, 52.71f, 52.77f, 52.71f)
                verticalLineTo(52.71f)
                close()
            }

            // Blue rectangle left of the yellow shape, x 42.42 to 45.38 and y 44.7 to 52.02. Its
            // right edge lines up with the yellow shape's left edge at 45.38.
            path(fill = SolidColor(blue)) {
                moveTo(42.42f, 44.7f)
                horizontalLineTo(45.38f)
                verticalLineTo(52.02f)
                horizontalLineTo(42.42f)
                verticalLineTo(44.7f)
                close()
            }

            // Its border: the outer contour has corners of radius 0.54, and the sharp inner
            // contour at 42.95, 51.48 is wound the opposite way.
            path(fill = SolidColor(darkBrown)) {
                moveTo(45.38f, 52.56f)
                horizontalLineTo(42.42f)
                curveTo(42.12f, 52.56f, 41.88f, 52.32f, 41.88f, 52.02f)
                verticalLineTo(44.7f)
                curveTo(41.88f, 44.4f, 42.12f, 44.16f, 42.42f, 44.16f)
                horizontalLineTo(45.38f)
                curveTo(45.68f, 44.16f, 45.92f, 44.4f, 45.92f, 44.7f)
                verticalLineTo(52.02f)
                curveTo(45.92f, 52.32f, 45.68f, 52.56f, 45.38f, 52.56f)
                verticalLineTo(52.56f)
                close()
                moveTo(42.95f, 51.48f)
                horizontalLineTo(44.85f)
                verticalLineTo(45.24f)
                horizontalLineTo(42.95f)
                verticalLineTo(51.48f)
                close()
            }

            // Right badge disc, the same 10.35 radius as the middle one, centred at (69.21,
            // 47.21). That is 20.71 units to its right, so the two discs meet at x 58.85.
            path(fill = SolidColor(offWhite)) {
                moveTo(58.85f, 47.21f)
                curveTo(58.85f, 52.92f, 63.49f, 57.56f, 69.21f, 57.56f)
                curveTo(74.92f, 57.56f, 79.56f, 52.92f, 79.56f, 47.21f)
                curveTo(79.56f, 41.49f, 74.92f, 36.86f, 69.21f, 36.86f)
                curveTo(63.49f, 36.86f, 58.85f, 41.49f, 58.85f, 47.21f)
                verticalLineTo(47.21f)
                close()
            }

            // Border ring for the right badge, with the same radii, 10.89 and 9.81, as the middle
            // badge's ring.
            path(fill = SolidColor(darkBrown)) {
                moveTo(69.21f, 58.10f)
                curveTo(63.20f, 58.10f, 58.31f, 53.21f, 58.31f, 47.21f)
                curveTo(58.31f, 41.20f, 63.20f, 36.32f, 69.21f, 36.32f)
                curveTo(75.21f, 36.32f, 80.10f, 41.20f, 80.10f, 47.21f)
                curveTo(80.10f, 53.21f, 75.21f, 58.10f, 69.21f, 58.10f)
                verticalLineTo(58.10f)
                close()
                moveTo(69.21f, 37.39f)
                curveTo(63.79f, 37.39f, 59.39f, 41.80f, 59.39f, 47.21f)
                curveTo(59.39f, 52.62f, 63.79f, 57.02f, 69.21f, 57.02f)
                curveTo(74.62f, 57.02f, 79.02f, 52.62f, 79.02f, 47.21f)
                curveTo(79.02f, 41.80f, 74.62f, 37.39f, 69.21f, 37.39f)
                verticalLineTo(37.39f)
                close()
            }

            // Blue rounded rectangle inside the right badge, x 63.99 to 74.43 and y 42.13 to
            // 51.76, with corner radius about 1.37. A pointed tail drops from its bottom edge,
            // between x 68.6 and 72.5, to (72.5, 54.59).
            path(fill = SolidColor(blue)) {
                moveTo(65.35f, 42.13f)
                horizontalLineTo(73.06f)
                curveTo(73.81f, 42.13f, 74.43f, 42.74f, 74.43f, 43.50f)
                verticalLineTo(50.39f)
                curveTo(74.43f, 51.15f, 73.81f, 51.76f, 73.06f, 51.76f)
                horizontalLineTo(72.5f)
                verticalLineTo(54.59f)
                lineTo(68.6f, 51.76f)
                horizontalLineTo(65.35f)
                curveTo(64.6f, 51.76f, 63.99f, 51.15f, 63.99f, 50.39f)
                verticalLineTo(43.50f)
                curveTo(63.99f, 42.74f, 64.6f, 42.13f, 65.35f, 42.13f)
                close()
            }

            // Two dark bars 5.66 wide and 1.08 tall across the blue shape, at y 45 and 47.82, 2.82
            // apart.
            path(fill = SolidColor(darkBrown)) {
                moveTo(66.4f, 45f)
                horizontalLineTo(72.06f)
                verticalLineTo(46.08f)
                horizontalLineTo(66.4f)
                verticalLineTo(45f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(66.4f, 47.82f)
                horizontalLineTo(72.06f)
                verticalLineTo(48.9f)
                horizontalLineTo(66.4f)
                verticalLineTo(47.82f)
                close()
            }

            // Border of the blue shape, tail included. The outer contour runs clockwise from the
            // tail tip, and the inner contour from 65.35, 42.67 runs counter-clockwise, so the
            // blue fill and bars stay visible.
            path(fill = SolidColor(darkBrown)) {
                moveTo(72.50f, 55.13f)
                curveTo(72.38f, 55.13f, 72.27f, 55.09f, 72.18f, 55.02f)
                lineTo(68.43f, 52.3f)
                horizontalLineTo(65.35f)
                curveTo(64.30f, 52.3f, 63.45f, 51.44f, 63.45f, 50.39f)
                verticalLineTo(43.50f)
                curveTo(63.45f, 42.45f, 64.3f, 41.59f, 65.35f, 41.59f)
                horizontalLineTo(73.06f)
                curveTo(74.11f, 41.59f, 74.97f, 42.45f, 74.97f, 43.50f)
                verticalLineTo(50.39f)
                curveTo(74.97f, 51.44f, 74.11f, 52.3f, 73.06f, 52.30f)
                horizontalLineTo(73.03f)
                verticalLineTo(54.59f)
                curveTo(73.03f, 54.79f, 72.92f, 54.98f, 72.74f, 55.07f)
                curveTo(72.66f, 55.11f, 72.58f, 55.13f, 72.50f, 55.13f)
                verticalLineTo(55.13f)
                close()
                moveTo(65.35f, 42.67f)
                curveTo(64.90f, 42.67f, 64.53f, 43.04f, 64.53f, 43.50f)
                verticalLineTo(50.39f)
                curveTo(64.53f, 50.85f, 64.90f, 51.22f, 65.35f, 51.22f)
                horizontalLineTo(68.60f)
                curveTo(68.72f, 51.22f, 68.83f, 51.26f, 68.92f, 51.33f)
                lineTo(71.96f, 53.53f)
                verticalLineTo(51.76f)
                curveTo(71.96f, 51.46f, 72.20f, 51.22f, 72.50f, 51.22f)
                horizontalLineTo(73.06f)
                curveTo(73.51f, 51.22f, 73.89f, 50.85f, 73.89f, 50.39f)
                verticalLineTo(43.50f)
                curveTo(73.89f, 43.04f, 73.52f, 42.67f, 73.06f, 42.67f)
                horizontalLineTo(65.35f)
                close()
            }

            // Left badge disc centred at (27.79, 47.21), 20.71 units left of the middle one,
            // meeting it at x 38.15.
            path(fill = SolidColor(offWhite)) {
                moveTo(17.44f, 47.21f)
                curveTo(17.44f, 52.92f, 22.08f, 57.56f, 27.79f, 57.56f)
                curveTo(33.51f, 57.56f, 38.15f, 52.92f, 38.15f, 47.21f)
                curveTo(38.15f, 41.49f, 33.51f, 36.86f, 27.79f, 36.86f)
                curveTo(22.08f, 36.86f, 17.44f, 41.49f, 17.44f, 47.21f)
                verticalLineTo(47.21f)
                close()
            }

            path(fill = SolidColor(darkBrown)) {
                moveTo(27.79f, 58.10f)
                curveTo(21.79f, 58.10f, 16.90f, 53.21f, 16.90f, 47.21f)
                curveTo(16.90f, 41.20f, 21.79f, 36.32f, 27.79f, 36.32f)
                curveTo(33.80f, 36.32f, 38.69f, 41.20f, 38.69f, 47.21f)
                curveTo(38.69f, 53.21f, 33.80f, 58.10f, 27.79f, 58.10f)
                verticalLineTo(58.10f)
                close()
                moveTo(27.79f, 37.39f)
                curveTo(22.38f, 37.39f, 17.98f, 41.80f, 17.98f, 47.21f)
                curveTo(17.98f, 52.62f, 22.38f, 57.02f, 27.79f, 57.02f)
                curveTo(33.21f, 57.02f, 37.61f, 52.62f, 37.61f, 47.21f)
                curveTo(37.61f, 41.80f, 33.21f, 37.39f, 27.79f, 37.39f)
                verticalLineTo(37.39f)
                close()
            }

            // Peach two-lobed shape in the left badge. Cubic lobes rise from a notch at (27.80,
            // 45.17) to tops at y 43.12, centred near x 25.25 and 30.34, and meet again at a point
            // at (27.80, 52.79).
            path(fill = SolidColor(peach)) {
                moveTo(30.34f, 43.12f)
                curveTo(29.09f, 43.12f, 28.05f, 44.0f, 27.80f, 45.17f)
                curveTo(27.54f, 44.0f, 26.5f, 43.12f, 25.25f, 43.12f)
                curveTo(23.82f, 43.12f, 22.65f, 44.28f, 22.65f, 45.72f)
                curveTo(22.65f, 49.75f, 27.80f, 52.79f, 27.80f, 52.79f)
                curveTo(27.80f, 52.79f, 32.94f, 49.45f, 32.94f, 45.72f)
                curveTo(32.94f, 44.28f, 31.78f, 43.12f, 30.34f, 43.12f)
                verticalLineTo(43.12f)
                close()
            }

            // Its border as a ring: the outer contour starts at the bottom point, and the inner
            // contour from 25.25, 43.65 is traced the other way. Its notch at (27.80, 45.71) sits
            // 0.54 below the fill's notch.
            path(fill = SolidColor(darkBrown)) {
                moveTo(27.80f, 53.32f)
                curveTo(27.70f, 53.32f, 27.61f, 53.30f, 27.52f, 53.25f)
                curveTo(27.30f, 53.12f, 22.11f, 50.01f, 22.11f, 45.72f)
                curveTo(22.11f, 43.99f, 23.52f, 42.58f, 25.25f, 42.58f)
                curveTo(26.28f, 42.58f, 27.22f, 43.08f, 27.79f, 43.88f)
                curveTo(28.37f, 43.08f, 29.31f, 42.58f, 30.34f, 42.58f)
                curveTo(32.07f, 42.58f, 33.48f, 43.99f, 33.48f, 45.72f)
                curveTo(33.48f, 49.69f, 28.31f, 53.10f, 28.09f, 53.24f)
                curveTo(28.00f, 53.29f, 27.90f, 53.32f, 27.80f, 53.32f)
                verticalLineTo(53.32f)
                close()
                moveTo(25.25f, 43.65f)
                curveTo(24.11f, 43.65f, 23.19f, 44.58f, 23.19f, 45.72f)
                curveTo(23.19f, 48.87f, 26.74f, 51.45f, 27.78f, 52.14f)
                curveTo(28.83f, 51.40f, 32.40f, 48.63f, 32.40f, 45.72f)
                curveTo(32.40f, 44.58f, 31.48f, 43.65f, 30.34f, 43.65f)
                curveTo(29.37f, 43.65f, 28.52f, 44.34f, 28.32f, 45.28f)
                curveTo(28.27f, 45.53f, 28.05f, 45.71f, 27.80f, 45.71f)
                curveTo(27.54f, 45.71f, 27.32f, 45.53f, 27.27f, 45.28f)
                curveTo(27.07f, 44.34f, 26.22f, 43.65f, 25.25f, 43.65f)
                verticalLineTo(43.65f)
                close()
            }
        }.build()

        // Returns the instance stored above; every later read takes the early return instead.
        return _MarketplaceBanner!!
    }

/**
 * Backing cache for the banner, file-private and written only by its getter.
 */
private var _MarketplaceBanner: ImageVector? = null
