/*
 * Draws a centered text button inside a Box, styled from the theme's link-button style, and lazily
 * builds and caches a small chevron vector icon.
 */
package common.ui.components.form.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import common.ui.theme.LocalPelvoviaStyles
import common.ui.theme.LocalPelvoviaUIContext

/**
 * The default weight(1f) modifier needs the RowScope receiver, so several LinkButtons in one row
 * split its width equally.
 */
@Composable
fun RowScope.LinkButton(
    text: String,
    modifier: Modifier = Modifier.weight(1f),
    enabled: Boolean = true,
    style: PelvoviaLinkButtonStyle = run {
        LocalPelvoviaUIContext.current
        LocalPelvoviaStyles.current.linkButton
    },
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        TextButton(
            onClick = onClick,
            modifier = style.height?.let { Modifier.height(it) } ?: Modifier,
            enabled = enabled,
        ) {
            Text(
                text = text,
                style = style.textStyle ?: LocalTextStyle.current,
            )
        }
    }
}

/**
 * The icon is built on the first read and stored in _Arrow, and later reads return that same
 * instance.
 */
val Arrow: ImageVector
    get() {
        var v = _Arrow
        if (v != null) return v
        v = ImageVector.Builder(
            name = "Arrow",
            defaultWidth = 7.0.dp,
            defaultHeight = 12.0.dp,
            viewportWidth = 7.0f,
            viewportHeight = 12.0f,
        ).apply {
            // This is a stroke-only path: white, 1.5 units wide, with round caps and joins, in a 7
            // by 12 viewport.
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFFFFFFF.toInt())),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Companion.Round,
                strokeLineJoin = StrokeJoin.Companion.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.Companion.NonZero,
            ) {
                // It goes from the top right to the middle left and back to the bottom right,
                // which makes a left-pointing chevron.
                moveTo(6f, 1f)
                lineTo(1f, 6f)
                lineTo(6f, 11f)
            }
        }.build()
        return v.also {
            _Arrow = it
        }
    }

/**
 * The cache for Arrow, which stays null until the first read.
 */
private var _Arrow: ImageVector? = null
