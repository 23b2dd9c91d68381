/*
 * Calls ScreenDisposableEffect with content, flag and callback, in that order rather than field
 * order; the incoming flags are discarded for updateChangedFlags(1).
 */
package common.ui.components.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import io.github.melmerex.vortex.screen.ScreenDisposableEffect

class SelectSearchLambda(
    private val content: Any?,
    private val callback: Function1<Any?, Unit>,
    private val flag: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ScreenDisposableEffect(content, flag, callback, composer, updateChangedFlags(1))
    }
}
