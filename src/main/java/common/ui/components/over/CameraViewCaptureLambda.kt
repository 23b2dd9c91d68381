/*
 * Turns the shutter inputs into a click handler. Each call with a non-null controller launches
 * capture in the given scope and forwards every state holder, so the photo is taken outside the
 * click itself.
 */
package common.ui.components.over

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kashif.cameraK.controller.CameraController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shutter action: starts a capture in [scope]; does nothing while no controller is available.
 */
internal fun captureAction(
    controller: CameraController?,
    scope: CoroutineScope,
    shots: SnapshotStateList<Photo>,
    maxShots: Int,
    singleShot: Boolean,
    onShot: (Photo) -> Unit,
    lastItem: MutableState<Photo?>,
    gridPage: MutableIntState,
    lensIndex: MutableIntState,
    capturing: MutableState<Boolean>,
    onDone: (List<Photo>) -> Unit,
    showReview: MutableState<Boolean>,
    gridExpanded: MutableState<Boolean>,
    viewerIndex: MutableState<Int?>,
): () -> Unit = {
    if (controller != null) {
        // The same scope is also passed into capture, so work it starts can run beyond this
        // launched coroutine.
        scope.launch {
            capture(
                controller, shots, maxShots, singleShot, onShot, lastItem, gridPage, lensIndex, capturing,
                scope, onDone, showReview, gridExpanded, viewerIndex
            )
        }
    }
}
