/*
 * Draws a full-width bottom bar and its items from the styles in LocalPelvoviaStyles, and falls
 * back to theme values wherever a style field is null. BottomBarMenu is the styled row container.
 * Callers place BottomBarMenuItem calls inside its content lambda, which gives those items the
 * RowScope they need for weight. Each item picks its tint and label style from its selected flag,
 * so the caller decides which item is selected and must pass new flags after onClick.
 */
package common.ui.components.bars

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import common.ui.theme.PelvoviaTheme
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaStyles
import common.ui.theme.pelvoviaDimen
import common.ui.utilities.extensions.bottomBarShadow
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.suppressClickOnUnderlyingLayer

/**
 * A custom bottom bar component that allows users to provide their own layout and items.
 * This is a container that handles styling, shadows, and safe areas.
 *
 * @param content The content to be rendered inside the bottom bar.
 */
@Composable
fun BottomBarMenu(content: @Composable RowScope.() -> Unit) {
    val styles = LocalPelvoviaStyles.current
    val bottomBarStyle = styles.bottomBar

    // Modifier order matters here. Clip comes before background, so the color is cut to the
    // style's shape even though background itself uses RectangleShape. navigationBarsPadding comes
    // after background, so the color reaches under the system navigation bar while the items sit
    // above it. The last padding is inner space around the items.
    Row(
        modifier = Modifier
            .let { if (bottomBarStyle.shadow) it.bottomBarShadow() else it }
            .let { bottomBarStyle.shape?.let { s -> it.clip(s) } ?: it }
            .let { mod ->
                bottomBarStyle.background?.let { mod.background(it, androidx.compose.ui.graphics.RectangleShape) } ?: mod
            }
            .fillMaxWidth()
            .navigationBarsPadding()
            .semantics { }
            .suppressClickOnUnderlyingLayer()
            .padding(top = 12.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
        content = content
    )
}

/**
 * A single item in the bottom bar.
 *
 * @param label The text label for the item.
 * @param icon The icon vector.
 * @param selected Whether the item is currently selected.
 * @param selectedColor The color to use for the icon and text when selected.
 * @param color The color to use for the icon and text when not selected.
 * @param onClick The callback to be invoked when the item is clicked.
 * @param badge The composable slot for the badge overlay icon.
 */
@Composable
fun RowScope.BottomBarMenuItem(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    selectedColor: Color = LocalPelvoviaStyles.current.bottomBar.selectedColor ?: LocalPelvoviaColors.current.action,
    color: Color = LocalPelvoviaStyles.current.bottomBar.color ?: LocalPelvoviaColors.current.icon,
    badge: (@Composable BoxScope.() -> Unit)? = null,
    onClick: () -> Unit,
) {
    val styles = LocalPelvoviaStyles.current
    val bottomBarStyle = styles.bottomBar
    // One color drives both the icon tint and the label color, so the two always match.
    val activeColor = if (selected) selectedColor else color

    // The bar style's label style is copied with activeColor, which replaces any color it carries.
    // The fallback depends only on the current state: with selected true and selectedLabelStyle
    // null, the label becomes Montserrat 10sp Bold in selectedColor, even if labelStyle is set.
    val dynamicTextStyle = (if (selected) bottomBarStyle.selectedLabelStyle else bottomBarStyle.labelStyle)
        ?.copy(color = activeColor)
        ?: TextStyle(
            color = activeColor,
            fontFamily = PelvoviaTheme.montserratFontFamily,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            fontSize = 10.sp,
        )

    // weight(1f) gives every item an equal share of the row width, and the whole column, icon and
    // label together, is the click target.
    Column(
        modifier = Modifier
            .weight(1f)
            .noRippleClickable(onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The badge is drawn after the image in the same Box, so it overlays the icon and is
        // centered on it unless it sets its own alignment.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the icon as decorative, so the label text carries
            // the meaning.
            Image(
                imageVector = icon,
                contentDescription = null,
                colorFilter = ColorFilter.tint(activeColor),
            )

            // Render the badge slot
            badge?.invoke(this)
        }
        // Long labels are cut to labelMaxLines with an ellipsis. The space above the label falls
        // back to the componentSpacingXXS theme dimension when labelSpacing is null.
        androidx.compose.material3.Text(
            text = label,
            style = dynamicTextStyle,
            maxLines = bottomBarStyle.labelMaxLines,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = bottomBarStyle.labelSpacing ?: pelvoviaDimen.little),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
        )
    }
}
