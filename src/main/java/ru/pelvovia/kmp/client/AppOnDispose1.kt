/*
 * Picks a disposal action by classId: ids 0 to 3 do nothing, 4 releases one system-bar hide
 * request, and any other id clears the custom back handler.
 */
package ru.pelvovia.kmp.client

import androidx.compose.runtime.DisposableEffectResult
import common.ui.UiSettings
import common.ui.effects.hideRequests

class AppOnDispose1(private val classId: Int) : DisposableEffectResult {

    override fun dispose() {
        when (classId) {
            0, 1, 2, 3 -> Unit
            4 -> {
                // The bars reappear only when the shared count reaches zero, so going from 2 to 1
                // keeps them hidden.
                if (--hideRequests == 0) {
                    UiSettings.isSystemBarsHidden.value = false
                }
            }

            else -> AppSettings.customBackHandler.value = null
        }
    }

    private fun disposeApp() = Unit

    private fun disposeVideoPlayer() = Unit

    private fun disposeCameraPreviewView() = Unit

    private fun disposeAnimateTo() = Unit

}
