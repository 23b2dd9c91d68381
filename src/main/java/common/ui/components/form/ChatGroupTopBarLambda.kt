/*
 * Composes ChatGroupTopBar with the captured title and enabled flag, discarding the incoming flags
 * for a fixed value passed through updateChangedFlags.
 */
package common.ui.components.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.kashif.cameraK.compose.ChatGroupTopBar

class ChatGroupTopBarLambda(
    private val title: String,
    private val enabled: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ChatGroupTopBar(title, enabled, composer, updateChangedFlags(49))
    }
}
