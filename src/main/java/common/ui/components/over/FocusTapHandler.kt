/*
 * Builds a tap handler for the preview that records the touched point, bumps a tick counter and
 * sends the focus point to the camera.
 */
package common.ui.components.over

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler

import com.kashif.cameraK.controller.CameraController

// Тап по превью ставит фокус в точку касания.
internal fun FocusTapHandler(
    controller: CameraController,
    focusPoint: MutableState<Offset?>,
    focusTick: MutableIntState,
): PointerInputEventHandler = PointerInputEventHandler { // жест фокуса на области превью
    detectTapGestures { point ->
        focusPoint.value = point
        focusTick.intValue += 1
        // Pixels are divided by the area size and clamped to 0..1, so a tap at x 540 on a
        // 1080-wide preview gives 0.5.
        controller.setFocusPoint(
            x = (point.x / size.width).coerceIn(0f, 1f),
            y = (point.y / size.height).coerceIn(0f, 1f),
        )
    }
}
