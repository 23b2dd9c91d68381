/*
 * Draws the dropdown arrow, passing the current menu-state value first and the captured expanded
 * flag second; reading the state here makes the arrow redraw whenever the menu opens or closes.
 */
package common.ui.components.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class SelectLabelLambda(
    private val expanded: Boolean,
    private val textState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            SelectArrow(
                textState.value,
                expanded,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
