/*
 * Builds the vector icon for each meter metric. getIcon builds each icon only on its first call and
 * stores it in a shared nullable property. Later calls return that stored vector. The heating icon
 * is the exception: it is also checked against the color scheme it was built with.
 */
package common.network

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import common.ui.components.over._ColdWater
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.core.MeterMetric

/**
 * The stored vectors (R8 had left them on unrelated classes: XmlReader, the web view's and the
 * navigation's files, the theme icons); null until the first getIcon call for that metric.
 */
private var _Electricity: ImageVector? = null
private var _HotWater: ImageVector? = null
private var _Gas: ImageVector? = null
private var _Heating: ImageVector? = null
private var _HeatingScheme: ClientColorScheme? = null

/**
 * Each branch returns the stored vector if there is one. Otherwise it builds the vector, stores it
 * with also and returns it, so building happens once per metric (heating excepted). The when
 * covers every metric and has no else, so a new MeterMetric entry needs its own branch here.
 */
fun MeterMetric.getIcon(): ImageVector = when (this) {
    // The electricity vector is stored in _Electricity like the others. Viewport size equals default size (11 by 18), so one viewport unit
    // draws as one dp.
    MeterMetric.electricity -> _Electricity ?: ImageVector.Builder(
        name = "Electricity",
        defaultWidth = 11.dp,
        defaultHeight = 18.dp,
        viewportWidth = 11f,
        viewportHeight = 18f
    ).apply {
        // A single closed path in one fixed color with the default fill rule.
        path(fill = SolidColor(Color(0xFFF9C338))) {
            moveTo(0.365f, 9.822f)
            lineTo(5.81f, 0.77f)
            curveTo(6.037f, 0.393f, 6.617f, 0.605f, 6.548f, 1.04f)
            lineTo(5.574f, 7.108f)
            curveTo(5.535f, 7.351f, 5.723f, 7.571f, 5.969f, 7.571f)
            horizontalLineTo(10.218f)
            curveTo(10.544f, 7.571f, 10.733f, 7.941f, 10.542f, 8.206f)
            lineTo(4.225f, 16.956f)
            curveTo(3.959f, 17.326f, 3.381f, 17.034f, 3.52f, 16.6f)
            lineTo(5.332f, 10.951f)
            curveTo(5.415f, 10.693f, 5.223f, 10.429f, 4.952f, 10.429f)
            horizontalLineTo(0.707f)
            curveTo(0.396f, 10.429f, 0.204f, 10.089f, 0.365f, 9.822f)
            close()
        }
    }.build().also { _Electricity = it }
    // Uses the same store-and-return pattern; the 10 by 14 viewport again maps one unit to one dp.
    MeterMetric.waterCold -> _ColdWater ?: ImageVector.Builder(
        name = "ColdWater",
        defaultWidth = 10.dp,
        defaultHeight = 14.dp,
        viewportWidth = 10f,
        viewportHeight = 14f
    ).apply {
        path(fill = SolidColor(Color(0xFF0DC2FF))) {
            moveTo(0.0f, 8.75f)
            curveTo(0.0f, 10.5f, 0.833f, 14.0f, 5.0f, 14.0f)
            curveTo(9.167f, 14.0f, 10.0f, 10.5f, 10.0f, 8.75f)
            curveTo(10.0f, 6.125f, 7.083f, 2.625f, 5.0f, 0.0f)
            curveTo(2.917f, 2.625f, 0.0f, 6.125f, 0.0f, 8.75f)
            close()
        }
    }.build().also { _ColdWater = it }
    MeterMetric.waterHot -> _HotWater ?: ImageVector.Builder(
        name = "HotWater",
        defaultWidth = 12.dp,
        defaultHeight = 14.dp,
        viewportWidth = 12f,
        viewportHeight = 14f
    ).apply {
        // The even-odd rule means any region enclosed twice by this outline is left unfilled.
        path(fill = SolidColor(Color(0xFF0DC2FF)), pathFillType = PathFillType.EvenOdd) {
            moveTo(6.171f, 1.476f)
            curveTo(5.899f, 1.129f, 5.63f, 0.791f, 5.369f, 0.464f)
            curveTo(5.244f, 0.307f, 5.121f, 0.152f, 5.0f, 0.0f)
            curveTo(4.879f, 0.152f, 4.756f, 0.307f, 4.631f, 0.464f)
            curveTo(2.589f, 3.027f, 0.0f, 6.277f, 0.0f, 8.75f)
            curveTo(0.0f, 10.5f, 0.833f, 14.0f, 5.0f, 14.0f)
            curveTo(8.7f, 14.0f, 9.772f, 11.24f, 9.965f, 9.396f)
            curveTo(9.654f, 9.464f, 9.331f, 9.5f, 9.0f, 9.5f)
            curveTo(6.515f, 9.5f, 4.5f, 7.485f, 4.5f, 5.0f)
            curveTo(4.5f, 3.596f, 5.148f, 2.311f, 6.171f, 1.476f)
            close()
        }
        // Paths are drawn in order, so this second, differently colored path paints over the first
        // where they overlap.
        path(fill = SolidColor(Color(0xFFFA5960))) {
            moveTo(9.75f, 0.0f)
            curveTo(8.045f, 0.982f, 8.25f, 3.75f, 8.25f, 3.75f)
            curveTo(8.25f, 3.75f, 7.5f, 3.5f, 7.5f, 2.375f)
            curveTo(6.605f, 2.894f, 6.0f, 3.891f, 6.0f, 5.0f)
            curveTo(6.0f, 6.657f, 7.343f, 8.0f, 9.0f, 8.0f)
            curveTo(10.657f, 8.0f, 12.0f, 6.657f, 12.0f, 5.0f)
            curveTo(12.0f, 2.563f, 9.75f, 2.063f, 9.75f, 0.0f)
            close()
        }
    }.build().also { _HotWater = it }
    // The gas icon is made of two paths in the same fixed color.
    MeterMetric.gas -> _Gas ?: ImageVector.Builder(
        name = "Gas",
        defaultWidth = 11.dp,
        defaultHeight = 16.dp,
        viewportWidth = 11f,
        viewportHeight = 16f
    ).apply {
        path(fill = SolidColor(Color(0xFF0DC2FF))) {
            moveTo(1.127f, 11.07f)
            curveTo(1.681f, 11.749f, 3.035f, 13.0f, 5.499f, 13.0f)
            curveTo(7.359f, 13.0f, 8.587f, 12.287f, 9.315f, 11.645f)
            curveTo(10.068f, 11.057f, 10.598f, 10.119f, 10.81f, 9.277f)
            curveTo(11.588f, 6.191f, 9.877f, 3.771f, 7.757f, 2.309f)
            curveTo(7.757f, 3.031f, 7.637f, 3.636f, 7.445f, 4.163f)
            curveTo(6.61f, 3.116f, 5.677f, 2.016f, 5.677f, 0.0f)
            curveTo(3.719f, 1.35f, 2.111f, 3.518f, 2.488f, 6.271f)
            curveTo(2.059f, 5.828f, 1.685f, 5.264f, 1.451f, 4.455f)
            curveTo(0.15f, 6.017f, -0.626f, 8.228f, 0.655f, 10.433f)
            curveTo(0.781f, 10.649f, 0.941f, 10.866f, 1.127f, 11.07f)
            close()
            // moveTo starts a second closed contour inside the same path, so both contours share
            // one fill and one fill rule.
            moveTo(5.535f, 5.823f)
            curveTo(5.535f, 7.795f, 7.116f, 8.164f, 7.149f, 9.631f)
            curveTo(7.17f, 10.562f, 6.456f, 11.26f, 5.535f, 11.245f)
            curveTo(4.706f, 11.231f, 4.1f, 10.365f, 3.921f, 9.631f)
            curveTo(3.51f, 7.945f, 4.414f, 6.622f, 5.535f, 5.823f)
            close()
        }
        // The bar runs from y 14 to 15.5, a height of 1.5. That is twice the 0.75 arc radius, so
        // each end is a semicircle.
        path(fill = SolidColor(Color(0xFF0DC2FF))) {
            moveTo(2.75f, 14.0f)
            lineTo(8.25f, 14.0f)
            arcTo(0.75f, 0.75f, 0f, false, true, 9.0f, 14.75f)
            lineTo(9.0f, 14.75f)
            arcTo(0.75f, 0.75f, 0f, false, true, 8.25f, 15.5f)
            lineTo(2.75f, 15.5f)
            arcTo(0.75f, 0.75f, 0f, false, true, 2.0f, 14.75f)
            lineTo(2.0f, 14.75f)
            arcTo(0.75f, 0.75f, 0f, false, true, 2.75f, 14.0f)
            close()
        }
    }.build().also { _Gas = it }
    // The heating icon uses the scheme's muted text color, so it is rebuilt whenever the scheme changes.
    MeterMetric.thermal -> _Heating?.takeIf { _HeatingScheme === AppColors.scheme } ?: run {
        // The scheme is recorded before building, and _Heating is assigned only after build. The
        // takeIf check uses identity (===), so a new scheme object forces a rebuild even if its
        // colors are equal.
        _HeatingScheme = AppColors.scheme
        ImageVector.Builder(
            name = "Heating",
            defaultWidth = 15.dp,
            defaultHeight = 13.dp,
            viewportWidth = 15f,
            viewportHeight = 13f
        ).apply {
            // textMuted is read when the vector is built, so the color is fixed into the stored
            // vector until the next rebuild.
            path(fill = SolidColor(AppColors.scheme.textMuted)) {
                moveTo(3.0f, 5.0f)
                lineTo(3.0f, 5.0f)
                // The bar is 2 wide (x 2 to 4) and the arcs have radius 1, so it is a rod from y 5
                // to 13 with round ends.
                arcTo(1.0f, 1.0f, 0f, false, true, 4.0f, 6.0f)
                lineTo(4.0f, 12.0f)
                arcTo(1.0f, 1.0f, 0f, false, true, 3.0f, 13.0f)
                lineTo(3.0f, 13.0f)
                arcTo(1.0f, 1.0f, 0f, false, true, 2.0f, 12.0f)
                lineTo(2.0f, 6.0f)
                arcTo(1.0f, 1.0f, 0f, false, true, 3.0f, 5.0f)
                close()
            }
            // The relative moves trace a rectangle from (0, 7) to (8, 7) to (8, 8) to (0, 8),
            // which is 8 units wide and 1 tall.
            path(fill = SolidColor(AppColors.scheme.textMuted)) {
                moveTo(0.0f, 7.0f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(1.0f)
                horizontalLineToRelative(-8.0f)
                close()
            }
            // This is the same rounded-rod construction at half scale: radius 0.5, width 1,
            // spanning y 6 to 9.
            path(fill = SolidColor(AppColors.scheme.textMuted)) {
                moveTo(0.5f, 6.0f)
                lineTo(0.5f, 6.0f)
                arcTo(0.5f, 0.5f, 0f, false, true, 1.0f, 6.5f)
                lineTo(1.0f, 8.5f)
                arcTo(0.5f, 0.5f, 0f, false, true, 0.5f, 9.0f)
                lineTo(0.5f, 9.0f)
                arcTo(0.5f, 0.5f, 0f, false, true, 0.0f, 8.5f)
                lineTo(0.0f, 6.5f)
                arcTo(0.5f, 0.5f, 0f, false, true, 0.5f, 6.0f)
                close()
            }
            path(fill = SolidColor(AppColors.scheme.textMuted)) {
                // This is the rod from the first heating path shifted 3 units right: x 5 to 7
                // instead of 2 to 4.
                moveTo(6.0f, 5.0f)
                lineTo(6.0f, 5.0f)
                arcTo(1.0f, 1.0f, 0f, false, true, 7.0f, 6.0f)
                lineTo(7.0f, 12.0f)
                arcTo(1.0f, 1.0f, 0f, false, true, 6.0f, 13.0f)
                lineTo(6.0f, 13.0f)
                arcTo(1.0f, 1.0f, 0f, false, true, 5.0f, 12.0f)
                lineTo(5.0f, 6.0f)
                arcTo(1.0f, 1.0f, 0f, false, true, 6.0f, 5.0f)
                close()
            }
            // This path copies the hot water icon's second path shifted 3 units right, for example
            // 9.75 becomes 12.75 and 12.0 becomes 15.0. Its color is fixed, so it does not change
            // with the scheme.
            path(fill = SolidColor(Color(0xFFFA5960))) {
                moveTo(12.75f, 0.0f)
                curveTo(11.045f, 0.982f, 11.25f, 3.75f, 11.25f, 3.75f)
                curveTo(11.25f, 3.75f, 10.5f, 3.5f, 10.5f, 2.375f)
                curveTo(9.605f, 2.894f, 9.0f, 3.891f, 9.0f, 5.0f)
                curveTo(9.0f, 6.657f, 10.343f, 8.0f, 12.0f, 8.0f)
                curveTo(13.657f, 8.0f, 15.0f, 6.657f, 15.0f, 5.0f)
                curveTo(15.0f, 2.563f, 12.75f, 2.063f, 12.75f, 0.0f)
                close()
            }
            // Because this path uses the even-odd rule, any area its outline encloses twice stays
            // unfilled.
            path(fill = SolidColor(AppColors.scheme.textMuted), pathFillType = PathFillType.EvenOdd) {
                moveTo(8.0f, 7.063f)
                verticalLineTo(12.0f)
                curveTo(8.0f, 12.552f, 8.448f, 13.0f, 9.0f, 13.0f)
                curveTo(9.552f, 13.0f, 10.0f, 12.552f, 10.0f, 12.0f)
                verticalLineTo(9.032f)
                curveTo(9.142f, 8.606f, 8.439f, 7.914f, 8.0f, 7.063f)
                close()
            }
        }.build().also { _Heating = it }
    }
}
