/*
 * Renders one menu item's label as Text. The style comes from the field styles, falling back to
 * the regular14 theme typography when no menu item style is set. A selected item under
 * highlightSelectedMenuItem keeps that style but takes the onSelection colour, matching the
 * selection background set by SelectMenuItemsLambda.
 */
package common.ui.components.form

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaStyles
import common.ui.theme.getPelvoviaTypography

class SelectItemContentLambda(
    private val label: (Any) -> String,
    private val item: Any,
    private val selected: Boolean
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            val text = label(item)
            val field = composer.consume(LocalPelvoviaStyles).field
            var menuItemStyle = field.menuItemStyle
            if (menuItemStyle == null) {
                composer.startReplaceGroup(-436767440)
                menuItemStyle = getPelvoviaTypography(composer).regular14
            } else {
                composer.startReplaceGroup(-436768742)
            }
            composer.endReplaceGroup()
            // Example: an item that is selected while highlighting is off keeps the plain style
            // colour, like every other row.
            if (selected && field.highlightSelectedMenuItem) {
                composer.startReplaceGroup(-436764939)
                menuItemStyle = menuItemStyle.copy(
                    color = composer.consume(LocalPelvoviaColors).onSelection
                )
            } else {
                composer.startReplaceGroup(-436763317)
            }
            composer.endReplaceGroup()
            Text(
                text = text,
                style = menuItemStyle
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
