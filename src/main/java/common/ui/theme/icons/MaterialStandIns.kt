/*
 * Theme icons whose own vectors are not in the tree: callers (PelvoviaThemeIcons' defaults and a
 * few screens) import them from this package, but no builder for them survives, only cache fields
 * such as _AddButton in AddButton.kt. The theme's other icons are Material Symbols shapes (the eye
 * of VisibilityVisible, the play circle and the three dots in ThemeKt.kt), so Material's icon of
 * the same meaning (material-icons, on the class path) stands in for each until its own vector is
 * found.
 */
package common.ui.theme.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector

/** The add button (PelvoviaThemeIcons.add): a plus in a filled circle. */
val AddButton: ImageVector get() = Icons.Filled.AddCircle

/** The edit pencil (PelvoviaThemeIcons.edit). */
val Edit: ImageVector get() = Icons.Outlined.Edit

/** The tick drawn in a checked checkbox (PelvoviaThemeIcons.checkboxCheckmark). */
val CheckboxCheckmark: ImageVector get() = Icons.Filled.Check

/** The crossed-out eye of a hidden password (PelvoviaThemeIcons.passwordHidden). */
val VisibilityLock: ImageVector get() = Icons.Outlined.VisibilityOff
