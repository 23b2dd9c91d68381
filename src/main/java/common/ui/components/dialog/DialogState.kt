/*
 * Holds a dialog's visibility as Compose state, so composables reading visible recompose when
 * dismiss clears it.
 */
package common.ui.components.dialog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

class DialogState(visible: Boolean) : DialogController {
    override var visible by mutableStateOf(visible)

    override fun dismiss() {
        visible = false
    }

    companion object {
        /**
         * Only the visibility flag is saved, and restoring builds a fresh DialogState with that
         * flag.
         */
        val Saver: Saver<DialogState, Boolean> = Saver(
            save = { it.visible },
            restore = { DialogState(it) },
        )
    }
}
