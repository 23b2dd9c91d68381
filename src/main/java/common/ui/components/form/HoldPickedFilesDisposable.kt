/*
 * Screen effect disposal result holding a string key. Its dispose evaluates two UiSettings
 * properties and the key, then returns.
 */
package common.ui.components.form

import common.ui.UiSettings
import io.github.melmerex.vortex.screen.ScreenDisposableEffectResult

private class HoldPickedFilesDisposable(
    private val key: String,
) : ScreenDisposableEffectResult {

    override fun dispose() {
        // Only touches the shared state; nothing is removed here.
        UiSettings.toast
        UiSettings.storageFiles
        key
    }
}
