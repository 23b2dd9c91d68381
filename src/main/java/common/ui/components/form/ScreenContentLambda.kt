/*
 * Composes ScreenContent with the captured enabled flag and content lambda; the flags it receives
 * are discarded in favour of updateChangedFlags(1).
 */
package common.ui.components.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import common.ui.models.ScreenContent

class ScreenContentLambda(
    private val enabled: Boolean,
    private val content: ComposableLambdaImpl
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ScreenContent(enabled, content, composer, updateChangedFlags(1))
    }
}
