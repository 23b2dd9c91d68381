/*
 * Composes the closed select field and its dropdown inside an exposed dropdown menu box. The label
 * of the current value is shown in a read-only SingleLineField anchored to the box, with
 * SelectLabelLambda as the trailing arrow. Below it, an ExposedDropdownMenu opens according to
 * menuState and gets its rows from SelectMenuItemsLambda. The arrow, item clicks and dismissal all
 * read or write menuState, so that one state links the field and the menu.
 */
package common.ui.components.form

import androidx.compose.foundation.background
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.RectangleShape
import common.ui.theme.LocalPelvoviaColors

class SelectDropdownLambda(
    private val value: Any?,
    private val label: (Any) -> String,
    private val expanded: Boolean,
    private val placeholder: String,
    private val textState: MutableState<String>,
    private val isError: Boolean,
    private val menuState: MutableState<Boolean>,
    private val items: List<Any>,
    private val onSelect: (Any) -> Unit,
    private val focusOwner: FocusOwner
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: ExposedDropdownMenuBoxScope,
        composer: Composer,
        flags: Int
    ) {
        // Record whether the menu box scope changed when the caller did not say so
        val dirty = if ((flags and 6) == 0) {
            // When bit 8 is set the scope is compared by identity with changedInstance; otherwise
            // it is compared with changed.
            val scopeChanged = if ((flags and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
            flags or (if (scopeChanged) 4 else 2)
        } else {
            flags
        }
        // The body runs unless the flags report the scope unchanged and nothing else invalid;
        // otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // label is called only on a non-null value; for example, a null value gives the text
            // "".
            val text = (if (value != null) label(value) else null) ?: ""
            val modifier = scope.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
            // The change handler is a no-op remembered on first composition, so typing has no
            // effect on the text; it changes only through the value.
            var onValueChange = composer.rememberedValue()
            if (onValueChange === Composer.Empty) {
                onValueChange = { _: String -> }
                composer.updateRememberedValue(onValueChange)
            }
            val trailing = rememberComposableLambda(
                1654235602,
                true,
                SelectLabelLambda(expanded, menuState)
            )
            SingleLineField(
                text,
                onValueChange as (String) -> Unit,
                modifier,
                expanded,
                true,
                null,
                null,
                placeholder,
                textState,
                isError,
                null,
                trailing,
                null,
                null,
                null,
                null,
                null,
                composer,
                221232,
                48,
                504896
            )
            // Reading menuState here makes this scope recompose when the menu opens or closes; the
            // menu follows this state, not the expanded field.
            val menuExpanded = menuState.value
            // Dismissing only sets menuState to false; the handler is created on first composition
            // and reused afterwards.
            var onDismiss = composer.rememberedValue()
            if (onDismiss === Composer.Empty) {
                onDismiss = { menuState.value = false }
                composer.updateRememberedValue(onDismiss)
            }
            // The menu background is the theme surface with square corners, the same colour
            // SelectMenuItemsLambda gives unhighlighted rows.
            val surface = composer.consume(LocalPelvoviaColors).surface
            scope.ExposedDropdownMenu(
                expanded = menuExpanded,
                onDismissRequest = onDismiss as () -> Unit,
                modifier = Modifier.background(
                    color = surface,
                    shape = RectangleShape
                ),
                content = rememberComposableLambda(
                    -522452241,
                    true,
                    SelectMenuItemsLambda(items, value, onSelect, focusOwner, label, menuState)
                )
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
