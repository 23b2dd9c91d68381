/*
 * Draws a text field's selection toolbar and handles through the captured
 * TextFieldSelectionManager and show flag. The incoming flags are replaced with a fixed value
 * passed through updateChangedFlags.
 */
package common.ui.components.form

import androidx.compose.foundation.text.SelectionToolbarAndHandles
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SelectionToolbarLambda(
    private val manager: TextFieldSelectionManager,
    private val show: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        SelectionToolbarAndHandles(manager, show, composer, updateChangedFlags(9))
    }
}
