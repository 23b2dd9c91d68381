/*
 * The small round "+" button (the ticket chat header's add button, and the content of
 * floatingAddButton), drawn by PelvoviaAddButtonStyle: a Rounded.Add icon of the style's size with
 * the style's padding around it, inside a filled circle when inCircle is set, and clickable with a
 * ripple only when ripple is set.
 */
package common.ui.components.form.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaStyles
import common.ui.utilities.extensions.noRippleClickable

@Composable
fun AddButton(
    modifier: Modifier = Modifier,
    style: PelvoviaAddButtonStyle = LocalPelvoviaStyles.current.addButton,
    onClick: () -> Unit,
) {
    val colors = LocalPelvoviaColors.current
    // The clip comes before the background and the click, so both take the circle's shape.
    val shaped = if (style.inCircle) modifier.clip(CircleShape).background(colors.accentContainer) else modifier
    val clickable = if (style.ripple) shaped.clickable(onClick = onClick) else shaped.noRippleClickable(onClick)
    Icon(
        imageVector = Icons.Rounded.Add,
        contentDescription = null,
        modifier = clickable.padding(style.padding).size(style.size),
        tint = style.iconTint ?: colors.onAccentContainer,
    )
}
