/*
 * The receptions tab of the signed-in root. Its content (ReceptionTab.2.kt, the full tab with its list
 * and model) belongs to the receptions section's own issue and stays out of the build until that
 * lands; until then the tab shows its title.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import ru.pelvovia.kmp.client.ui.screens.main.TabTitle
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo

object ReceptionTab : ITabInfo {
    override val key: String
        get() = this::class.simpleName.toString()

    override fun info(): TabInfo {
        // Иконка собирается один раз и кэшируется
        val icon = menuReceptions ?: ImageVector.Builder(
            name = "MenuReceptions",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f,
        ).apply {
            path(fill = SolidColor(Color(0xFFBAC3CF))) {
                moveTo(10f, 3f)
                moveToRelative(-3f, -0f)
                arcToRelative(3f, 3f, 0f, true, false, 6f, -0f)
                arcToRelative(3f, 3f, 0f, true, false, -6f, -0f)
            }
            // EvenOdd fill leaves the second closed subpath, which lies inside the first,
            // unfilled, so it shows as a cut-out.
            path(
                fill = SolidColor(Color(0xFFBAC3CF)),
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(10f, 7f)
                curveTo(12.7614f, 7f, 15f, 9.2386f, 15f, 12f)
                lineTo(17f, 12f)
                horizontalLineTo(19f)
                curveTo(19.5523f, 12f, 20f, 12.4477f, 20f, 13f)
                curveTo(20f, 13.5523f, 19.5523f, 14f, 19f, 14f)
                horizontalLineTo(18f)
                verticalLineTo(19f)
                curveTo(18f, 19.5523f, 17.5523f, 20f, 17f, 20f)
                horizontalLineTo(3f)
                curveTo(2.4477f, 20f, 2f, 19.5523f, 2f, 19f)
                verticalLineTo(14f)
                horizontalLineTo(1f)
                curveTo(0.4477f, 14f, 0f, 13.5523f, 0f, 13f)
                curveTo(0f, 12.4477f, 0.4477f, 12f, 1f, 12f)
                horizontalLineTo(3f)
                lineTo(5f, 12f)
                curveTo(5f, 9.2386f, 7.2386f, 7f, 10f, 7f)
                close()
                moveTo(6f, 15f)
                curveTo(5.4477f, 15f, 5f, 15.4477f, 5f, 16f)
                curveTo(5f, 16.5523f, 5.4477f, 17f, 6f, 17f)
                horizontalLineTo(14f)
                curveTo(14.5523f, 17f, 15f, 16.5523f, 15f, 16f)
                curveTo(15f, 15.4477f, 14.5523f, 15f, 14f, 15f)
                horizontalLineTo(6f)
                close()
            }
        }.build().also { menuReceptions = it }
        return TabInfo(2u, icon, "Прием")
    }

    // Drawn through ContentWithModifierAndPaddings
    @Composable
    override fun Content() {
    }

    @Composable
    override fun ContentWithModifierAndPaddings(paddings: PaddingValues) {
        TabTitle(info().title, paddings)
    }
}

// The built tab icon, kept after the first info() call
private var menuReceptions: ImageVector? = null
