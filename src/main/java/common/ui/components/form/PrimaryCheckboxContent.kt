/*
 * Keeps a checkbox's arguments as fields so the checkbox can be emitted later by invoking the
 * object; invoke passes every field by name, unchanged.
 */
package common.ui.components.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Calls [PrimaryCheckbox] again with the captured arguments. */
internal class PrimaryCheckboxContent(
    private val checked: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val label: String?,
    private val modifier: Modifier,
    private val enabled: Boolean
) {
    /**
     * Composable, so it can only be invoked during composition.
     */
    @Composable
    operator fun invoke() {
        PrimaryCheckbox(
            checked = checked,
            onCheckedChange = onCheckedChange ?: {},
            label = label,
            modifier = modifier,
            enabled = enabled
        )
    }
}
