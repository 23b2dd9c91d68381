/*
 * Renders the lens-switch button as a callable composable that shares the controller, flash and
 * lens states with the other overlay buttons. A click does nothing when controller is null.
 * Otherwise it toggles the lens on the controller, flips lensState between BACK and FRONT, and
 * then resyncs flashState from the controller.
 */
package common.ui.components.over

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.enums.CameraLens
import com.kashif.cameraK.enums.FlashMode

import common.ui.theme.icons.RefreshCcw

class CameraViewRefreshLambda(
    private val controller: CameraController?,
    private val flashState: MutableState<FlashMode>,
    private val lensState: MutableState<CameraLens>,
) {

    @Composable
    operator fun invoke() {

        // Refresh button
        CameraIconButton(
            icon = RefreshCcw,
            size = 52.dp,
            onClick = remember(controller, flashState, lensState) {
                {
                    controller?.let {
                        it.toggleCameraLens()
                        lensState.value =
                            if (lensState.value == CameraLens.BACK) CameraLens.FRONT else CameraLens.BACK
                        // If getFlashMode returns null, the previous flashState value is kept.
                        flashState.value = it.getFlashMode() ?: flashState.value
                    }
                }
            }
        )
    }
}
