/*
 * Builds a pinch handler that turns transform gestures into camera zoom.
 */
package common.ui.components.over

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler

import com.kashif.cameraK.controller.CameraController

internal fun PointerInputHandler(
    controller: CameraController,
    zoom: MutableFloatState,
): PointerInputEventHandler =
    PointerInputEventHandler { // сведение пальцев меняет зум камеры
        detectTransformGestures { _, _, zoomChange, _ -> // centroid, pan, rotation
            zoom.floatValue = (zoom.floatValue * zoomChange).coerceIn(1f, controller.getMaxZoom())
            controller.setZoom(zoom.floatValue)
        }
    }
