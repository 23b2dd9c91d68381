/*
 * Draws SelectArrow from the captured expanded and enabled values, ignoring the incoming flags and
 * passing updateChangedFlags(1) instead.
 */
package common.ui.components.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SelectArrowLambda(
    private val expanded: Boolean,
    private val enabled: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        SelectArrow(expanded, enabled, composer, updateChangedFlags(1))
    }
}
