/*
 * Emits one DropdownMenuItem per option in the open menu. Each row gets a text lambda from
 * SelectItemContentLambda, a remembered click handler from SelectItemClickLambda, and a background
 * chosen from the selection state and the theme styles.
 */
package common.ui.components.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaStyles

class SelectMenuItemsLambda(
    private val items: List<Any>,
    private val value: Any?,
    private val onSelect: (Any) -> Unit,
    private val focusOwner: FocusOwner,
    private val label: (Any) -> String,
    private val textState: MutableState<Boolean>
) : Function3<ColumnScope, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        flags: Int
    ) {
        // When the flags allow skipping, the whole list is skipped; an empty items list yields an
        // empty menu.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            for (item in items) {
                // Selection uses equality, so every item equal to value is marked and a null value
                // marks none. Example: value "B" with items ["A","B"] marks only the second.
                val selected = value == item
                val content = rememberComposableLambda(
                    -1776586869,
                    true,
                    SelectItemContentLambda(label, item, selected)
                )
                // Items are not keyed, so each remembered handler is matched by its position in
                // the loop. Comparing the item and the other captures rebuilds the handler when
                // that position now holds something different. menuState is not compared.
                val invalid = composer.changed(selected) or composer.changed(onSelect) or
                    composer.changedInstance(item) or composer.changedInstance(focusOwner)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = SelectItemClickLambda(selected, onSelect, item, focusOwner, textState)
                    composer.updateRememberedValue(onClick)
                }
                val highlightSelectedMenuItem: Boolean
                // The theme is consumed only inside the selected branch, and each branch has its
                // own replace group, so slot positions stay aligned as the selection moves.
                if (selected) {
                    composer.startReplaceGroup(760817940)
                    highlightSelectedMenuItem = composer.consume(LocalPelvoviaStyles).field.highlightSelectedMenuItem
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(2110520897)
                    composer.endReplaceGroup()
                    highlightSelectedMenuItem = false
                }
                val background: Color
                // A row is highlighted only when it is selected and the style flag is on. The
                // single endReplaceGroup below closes whichever group was started.
                if (highlightSelectedMenuItem) {
                    composer.startReplaceGroup(760819460)
                    background = composer.consume(LocalPelvoviaColors).selection
                } else {
                    composer.startReplaceGroup(760820610)
                    background = composer.consume(LocalPelvoviaColors).surface
                }
                composer.endReplaceGroup()
                DropdownMenuItem(
                    text = content,
                    onClick = onClick as () -> Unit,
                    modifier = Modifier.background(
                        color = background,
                        shape = RectangleShape
                    ),
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
