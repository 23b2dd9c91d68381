/*
 * Click handler that always clears focus first, then, only when enabled, reports the inverted
 * state, so checked true sends false.
 */
package common.ui.components.form

import androidx.compose.ui.focus.FocusManager

internal class NoRippleClickAction(
    private val focusManager: FocusManager,
    private val enabled: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val checked: Boolean
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        if (enabled) {
            onCheckedChange?.invoke(!checked)
        }
    }
}
