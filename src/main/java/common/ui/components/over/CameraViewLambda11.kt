/*
 * Draws the shutter button inside a composable lambda. It decides whether a capture is currently
 * allowed and keeps one click handler in the composer's slot table across recompositions. The
 * handler, CameraViewLambda21, receives the same state holders this lambda holds, so its clicks
 * update the state the surrounding screen reads.
 */
package common.ui.components.over

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kashif.cameraK.controller.CameraController
import kotlinx.coroutines.CoroutineScope

// Composable content that shows the shutter button, enabled only while a capture is possible.
class CameraViewLambda11(
    val controller: CameraController?,
    val capturePreview: MutableState<Boolean>,
    val mediaCount: Int,
    val maxSelection: Int,
    val scope: CoroutineScope,
    val onMediaCaptured: (Any?) -> Any?,
    val cameraFacingFrontNow: Boolean,
    val flash: (Any?) -> Any?,
    val pendingCapture: MutableState<Boolean>,
    val selectedFiles: SnapshotStateList<Any?>,
    val captureRequestEpoch: MutableIntState,
    val pendingCounterAtRequest: MutableIntState,
    val pendingPreviewPath: MutableState<Int?>,
    val pendingPreviewIsVideo: MutableState<Boolean>,
    val zoomLevel: MutableState<Any?>
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        var buttonEnabled = true
        // When the low two bits of changed equal 2 the body may be skipped; bit 0 forces it to run
        // anyway.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // For example, mediaCount 5 with maxSelection 5 disables the button even when a
            // controller is ready.
            if (controller == null || pendingCapture.value || capturePreview.value || mediaCount >= maxSelection) {
                buttonEnabled = false
            }
            // The non-short-circuit or keeps every comparison running, so each one records its
            // current value in the slot table. The state holders and selectedFiles are not
            // compared, so a kept handler retains the ones captured when it was built.
            val invalid = composer.changedInstance(controller) or
                composer.changedInstance(scope) or
                composer.changed(maxSelection) or
                composer.changed(onMediaCaptured) or
                composer.changed(cameraFacingFrontNow) or
                composer.changed(flash)
            var onShutterClick = composer.rememberedValue()
            // Composer.Empty means the slot was never written, as on the first composition.
            if (invalid || onShutterClick == Composer.Empty) {
                onShutterClick = CameraViewLambda21(
                    controller,
                    scope,
                    selectedFiles,
                    maxSelection,
                    cameraFacingFrontNow,
                    flash,
                    pendingCapture,
                    captureRequestEpoch,
                    pendingCounterAtRequest,
                    capturePreview,
                    onMediaCaptured,
                    pendingPreviewPath,
                    pendingPreviewIsVideo,
                    zoomLevel
                )
                composer.updateRememberedValue(onShutterClick)
            }
            @Suppress("UNCHECKED_CAST")
            ShutterButton(buttonEnabled, onShutterClick as () -> Unit, composer, 0)
        } else {
            // Nothing changed, so the previously emitted button stays as it is.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
