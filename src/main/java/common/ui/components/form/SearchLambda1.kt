/*
 * Draws the content of an exposed dropdown box: an editable single-line field that anchors the
 * menu, then a dropdown menu emitted only when items is non-empty. It reads the change flags
 * passed in p3 and skips all work when nothing changed and the composer allows skipping. Otherwise
 * it remembers its callbacks once so they survive recomposition. The field shows query and sends
 * edits through a remembered callback built over query and expanded. The menu opens according to
 * expanded, closes through a SearchLambda4 that sets expanded to false, and lists items through
 * SearchLambda5.
 */
package common.ui.components.form

import androidx.compose.foundation.background
import androidx.compose.material3.`ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
import androidx.compose.material3.ExposedDropdownMenu_kbRbctU
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import common.ui.theme.PelvoviaColorRoles
import common.ui.theme.LocalPelvoviaColors
import org.kodein.di.internal.`DITreeImpl$$ExternalSyntheticLambda2`

/**
 * Content of the search dropdown box: the editable field and, when there are items, the menu.
 */
class SearchLambda1(
    val enabled: Boolean,
    val label: String?,
    val readOnly: Boolean,
    val items: List<*>,
    val query: MutableState<Any?>,
    val expanded: MutableState<Any?>,
    val onSelect: (String) -> Unit,
    val onQueryChange: (String) -> Unit,
    val modifier: FocusOwner,
    val trailingIcon: TextStyle,
    val onDismiss: Function1<*, *>,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val composable = p1 as `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
        val value = p2 as GapComposer
        val previewMode = p3 as Int
        // When p3 and 6 is 0, the caller has not said whether the scope changed, so it is compared
        // here. Flag 8 selects an instance comparison, and the result adds 4 for changed or 2 for
        // unchanged.
        val dirty = if ((previewMode and 6) == 0) {
            val changed = if ((previewMode and 8) == 0) {
                value.changed(composable)
            } else {
                value.changedInstance(composable)
            }
            previewMode or (if (changed) 4 else 2)
        } else {
            previewMode
        }
        // The body runs unless the scope is unchanged (dirty and 0x13 equals 18) and the composer
        // may skip; in that case skipToGroupEnd keeps the previous output.
        if (value.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val queryValue = query.value as String
            val menuAnchor =
                `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`.`menuAnchor_2Hz36ac$default`(
                    composable,
                    "PrimaryEditable",
                )
            // rememberedValue returns Composer.Empty only the first time this slot is composed, so
            // the edit callback is created once and reused; it captures the query and expanded
            // holders, not their current values.
            var next = value.rememberedValue()
            val empty = Composer.Companion.Empty
            if (next === empty) {
                next = `DITreeImpl$$ExternalSyntheticLambda2`(15, query, expanded)
                value.updateRememberedValue(next)
            }
            val onValueChange = next as Function1<*, *>
            SingleLineField(
                queryValue,
                onValueChange,
                menuAnchor,
                enabled,
                false,
                null,
                null,
                label,
                null,
                readOnly,
                null,
                searchFieldContent,
                null,
                null,
                null,
                null,
                null,
                value,
                196656,
                48,
                521296,
            )
            // The two branches open replace groups with different keys, so the slot table stays
            // consistent when items switches between empty and non-empty; the empty branch emits
            // an empty group.
            if (!items.isEmpty()) {
                value.startReplaceGroup(-79317237)
                val next1 = expanded.value as Boolean
                var next2 = value.rememberedValue()
                if (next2 === empty) {
                    next2 = SearchLambda4(expanded, 0)
                    value.updateRememberedValue(next2)
                }
                val onDismissRequest = next2 as Function0<*>
                val color =
                    (
                        value.consume(LocalPelvoviaColors) as PelvoviaColorRoles
                    ).surface
                val modifier1 = Modifier.background(
                    color = color,
                    shape = RectangleShape,
                )
                // The menu rows are built by SearchLambda5 from the same query and expanded
                // holders plus the selection and dismiss callbacks, wrapped in a remembered
                // composable lambda so recomposition reuses it.
                ExposedDropdownMenu_kbRbctU(
                    composable,
                    next1,
                    onDismissRequest,
                    modifier1,
                    null,
                    false,
                    null,
                    0L,
                    0.0F,
                    rememberComposableLambda(
                        1928668513,
                        SearchLambda5(items, onSelect, onQueryChange, modifier, trailingIcon, onDismiss, query, expanded),
                        value,
                    ),
                    value,
                    0x188 or (dirty and 0xe),
                )
                value.end(false)
            } else {
                value.startReplaceGroup(-77536504)
                value.end(false)
            }
        } else {
            value.skipToGroupEnd()
        }
        return Unit
    }
}
