/*
 * Builds the top menu bar. TopBarMenuWithoutIcons lays out a full-width row that callers fill
 * with TopBarMenuItem entries, each of which needs that row's RowScope. Both read the topMenu
 * style from LocalPelvoviaStyles. (The back-button handling, the other part of the TopBarMenuKt
 * facade, is in BackHandling.kt.)
 */
@file:JvmMultifileClass
@file:JvmName("TopBarMenuKt")

package common.ui.components.bars

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import common.ui.components.custom.CustomHorizontalDivider
import common.ui.theme.pelvoviaTypography
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaStyles
import common.ui.utilities.extensions.noRippleClickable


@Composable
fun TopBarMenuItem(
    rowScope: RowScope,
    title: String,
    selected: Boolean,
    borderVisible: Boolean,
    onClick: () -> Unit
) = with(rowScope) {
    val style = LocalPelvoviaStyles.current.topMenu
    // Each style falls back to bold14 when the theme leaves it null; the unselected fallback is
    // also tinted textSecondary.
    val labelStyle =
        if (selected) style.selectedLabelStyle ?: pelvoviaTypography.bold14 else
            style.labelStyle
                ?: pelvoviaTypography.bold14.copy(color = LocalPelvoviaColors.current.textSecondary)
    // weight(1f) splits the row evenly, so three items each get a third of the width; style.ripple
    // picks between the ripple and no-ripple click.
    Column(
        modifier = Modifier.weight(1f).let { if (style.ripple) it.clickable(onClick = onClick) else it.noRippleClickable(onClick) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Vertical padding defaults to 15.dp when the style gives none.
        Text(
            modifier = Modifier
                .padding(vertical = style.verticalPadding ?: 15.dp),
            text = title,
            textAlign = TextAlign.Center,
            style = labelStyle
        )
        // The 3.dp action-coloured underline shows only when the item is selected and
        // borderVisible is true.
        if (borderVisible && selected)
            CustomHorizontalDivider(
                color = LocalPelvoviaColors.current.action,
                thickness = 3.dp
            )
    }
}

@Composable
fun TopBarMenuWithoutIcons(
    modifier: Modifier, content: @Composable RowScope.() -> Unit
) {
    val style = LocalPelvoviaStyles.current.topMenu
    // Shadow is added only for elevation above zero and background only when non-null, each
    // falling back to a plain Modifier.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (style.elevation > 0.dp) Modifier.shadow(elevation = style.elevation) else Modifier)
            .then(
                if (style.background == null) Modifier else Modifier.background(
                    style.background,
                    RectangleShape
                )
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        content = content
    )
}
