/*
 * Bundles the theme's vector icons into one value, with each slot defaulting to an icon from
 * common.ui.theme.icons (the arrow is the link button's, from the UI kit), so a single icon can be
 * replaced through copy() while the rest keep their defaults.
 */
package common.ui.theme

import androidx.compose.ui.graphics.vector.ImageVector
import common.ui.components.form.buttons.Arrow
import common.ui.theme.icons.AddButton
import common.ui.theme.icons.Calendar
import common.ui.theme.icons.CheckboxCheckmark
import common.ui.theme.icons.Clock
import common.ui.theme.icons.Edit
import common.ui.theme.icons.OuterBrowserTrailingIcon
import common.ui.theme.icons.VisibilityVisible
import common.ui.theme.icons.VisibilityLock

/**
 * Being a data class, two instances are equal when every slot holds equal vectors, so two
 * instances built only from the defaults compare equal.
 */
data class PelvoviaThemeIcons(
    val arrow: ImageVector = Arrow,
    val add: ImageVector = AddButton,
    val edit: ImageVector = Edit,

    val checkboxCheckmark: ImageVector = CheckboxCheckmark,

    val calendar: ImageVector = Calendar,
    val clock: ImageVector = Clock,
    val outerBrowser: ImageVector = OuterBrowserTrailingIcon,
    val passwordShown: ImageVector = VisibilityVisible,
    val passwordHidden: ImageVector = VisibilityLock
)
