/*
 * The appeals tab of the signed-in root. Its content (AppealTab.2.kt, the full tab with its list
 * and model) belongs to the appeals section's own issue and stays out of the build until that
 * lands; until then the tab shows its title.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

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

object AppealTab : ITabInfo {
    override val key: String
        get() = this::class.simpleName.toString()

    override fun info(): TabInfo {
        // The tab icon is built once and cached
        val icon = menuAppeal ?: ImageVector.Builder(
            name = "MenuAppeal",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // The EvenOdd fill makes the two inner subpaths, which lie inside the outer outline,
            // render as cut-outs rather than as filled shapes.
            path(
                fill = SolidColor(Color(0xFFBAC3CF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(20.0f, 6.0f)
                curveTo(20.0f, 3.7909f, 18.2091f, 2.0f, 16.0f, 2.0f)
                horizontalLineTo(4.0f)
                curveTo(1.7909f, 2.0f, 0.0f, 3.7909f, 0.0f, 6.0f)
                verticalLineTo(12.0f)
                curveTo(0.0f, 14.2091f, 1.7909f, 16.0f, 4.0f, 16.0f)
                lineTo(4.0f, 18.7929f)
                curveTo(4.0f, 19.2383f, 4.5386f, 19.4614f, 4.8535f, 19.1464f)
                lineTo(8.0f, 16.0f)
                lineTo(16.0f, 16.0f)
                curveTo(18.2091f, 16.0f, 20.0f, 14.2091f, 20.0f, 12.0f)
                verticalLineTo(6.0f)
                close()
                moveTo(5.0f, 6.0f)
                curveTo(4.4477f, 6.0f, 4.0f, 6.4477f, 4.0f, 7.0f)
                curveTo(4.0f, 7.5523f, 4.4477f, 8.0f, 5.0f, 8.0f)
                horizontalLineTo(15.0f)
                curveTo(15.5523f, 8.0f, 16.0f, 7.5523f, 16.0f, 7.0f)
                curveTo(16.0f, 6.4477f, 15.5523f, 6.0f, 15.0f, 6.0f)
                horizontalLineTo(5.0f)
                close()
                moveTo(4.0f, 11.0f)
                curveTo(4.0f, 10.4477f, 4.4477f, 10.0f, 5.0f, 10.0f)
                horizontalLineTo(10.0f)
                curveTo(10.5523f, 10.0f, 11.0f, 10.4477f, 11.0f, 11.0f)
                curveTo(11.0f, 11.5523f, 10.5523f, 12.0f, 10.0f, 12.0f)
                horizontalLineTo(5.0f)
                curveTo(4.4477f, 12.0f, 4.0f, 11.5523f, 4.0f, 11.0f)
                close()
            }
        }.build().also { menuAppeal = it }

        return TabInfo(4u, icon, "Обращения")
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
private var menuAppeal: ImageVector? = null
