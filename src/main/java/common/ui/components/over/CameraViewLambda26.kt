/*
 * Applies a requested zoom to the camera controller. Below 1x it requests the ultra-wide device
 * and sets the message flag. Otherwise it restores the default device if that flag was set, clears
 * the flag, stores the zoom and applies it. (zoomState's type read
 * ParcelableSnapshotMutableFloatState, the runtime class that R8 put for MutableFloatState.)
 */
package common.ui.components.over

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState

import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.enums.CameraDeviceType

class CameraViewLambda26(
  val zoom: Float,
  val controller: CameraController,
  val showNotUltraMessage: MutableState<Boolean>,
  val zoomState: MutableFloatState,
) : () -> Unit {
  override fun invoke() {
    // Zoom below 1x switches to the ultra-wide camera instead of zooming.
    if (zoom < 1.0f) {
      showNotUltraMessage.value = true
      controller.setPreferredCameraDeviceType(CameraDeviceType.ULTRA_WIDE)
    } else {
      if (showNotUltraMessage.value) {
        controller.setPreferredCameraDeviceType(CameraDeviceType.DEFAULT)
      }
      showNotUltraMessage.value = false
      zoomState.floatValue = zoom
      controller.setZoom(zoom)
    }
  }
}
