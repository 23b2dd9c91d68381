/*
 * Handles a tap on a menu item: onSelect is called only for an item not already selected, then
 * focus is always cleared and the menu is closed through menuState.
 */
package common.ui.components.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusOwner

class SelectItemClickLambda(
    private val selected: Boolean,
    private val onSelect: (Any) -> Unit,
    private val item: Any,
    private val focusOwner: FocusOwner,
    private val menuState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!selected) {
            onSelect(item)
        }

        focusOwner.clearFocus()

        menuState.value = false
    }
}
