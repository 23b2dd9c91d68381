/*
 * Renders the flash-mode button of the camera overlay as a callable composable that holds the
 * controller and two Compose states shared with the other overlay buttons. The icon and tint are
 * read from flashState on every composition. A click works out the next mode, pushes it to the
 * controller and then writes it to flashState, so the next recomposition shows the new icon.
 */
package common.ui.components.over

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.enums.CameraLens
import com.kashif.cameraK.enums.FlashMode

import common.ui.theme.icons.FlashAuto
import common.ui.theme.icons.FlashOff
import common.ui.theme.icons.FlashOn

internal class CameraViewFlashLambda(
    private val controller: CameraController?,
    private val flashState: MutableState<FlashMode>,
    private val lensState: MutableState<CameraLens>,
) {

    @Composable
    operator fun invoke() {
        // Flash toggle is only offered on the back lens
        if (controller != null && lensState.value == CameraLens.BACK) {
            CameraIconButton(
                icon = when (flashState.value) {
                    FlashMode.ON -> FlashOn
                    FlashMode.OFF -> FlashOff
                    else -> FlashAuto
                },
                tint = if (flashState.value == FlashMode.ON) CameraYellow else Color.White,
                onClick = remember(controller, flashState) {
                    {
                        // Cycles ON -> OFF -> AUTO -> ON
                        val next = when (flashState.value) {
                            FlashMode.ON -> FlashMode.OFF
                            FlashMode.OFF -> FlashMode.AUTO
                            else -> FlashMode.ON
                        }
                        controller.setFlashMode(next)
                        flashState.value = next
                    }
                },
            )
        } else {
            // Without a button, a 44 dp spacer holds the slot so the surrounding overlay layout
            // keeps its spacing when the lens changes.
            Spacer(Modifier.size(44.dp))
        }
    }
}
