/*
 * Suspend helpers that retry camera settings the controller may not take at once, polling every
 * 100 ms for up to 50 tries, or about five seconds.
 */
package common.ui.components.over

import androidx.compose.runtime.MutableFloatState

import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.enums.FlashMode

import kotlinx.coroutines.delay

// Reapplies the flash mode until the controller reports it, at most 50 attempts
internal suspend fun setFlashModeGradually(
    controller: CameraController?,
    mode: FlashMode
) {
    // A null controller ends the call at once.
    controller ?: return

    for (i in 0 until 50) {
        if (controller.getFlashMode() == mode) break
        controller.setFlashMode(mode)
        delay(100)
    }
}

// Polls the controller's max zoom until it reaches at least 2x, at most 50 attempts
internal suspend fun zoomToMaxGradually(
    controller: CameraController,
    zoom: MutableFloatState
) {

    for (i in 0 until 50) {
        // The last value read stays in zoom even if it never reaches 2.
        zoom.floatValue = controller.getMaxZoom()
        if (zoom.floatValue >= 2f) break

        delay(100)
    }
}
