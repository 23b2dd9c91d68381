/*
 * Builds the camera screen by choosing one of two arrangements of the same controls from the
 * measured space, then drawing the shot viewer over them. Each control is wrapped once in a
 * composable lambda that captures the shared state holders, so landscape and portrait differ only
 * in where those lambdas are placed. All state comes from the caller as MutableState,
 * MutableIntState and a SnapshotStateList, so the controls, the strip and the review read and
 * write the same values and recompose together. The review shows whenever viewerIndex holds an
 * index, and its close, remove and retake callbacks change that same state.
 */
package common.ui.components.over

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.kashif.cameraK.controller.CameraController
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the camera screen's outer box: a black full-size area that lays out
 * the controls around the preview depending on the available width and height,
 * and shows the shot review on top when a shot is selected.
 */
@Composable
internal fun BoxScope.CameraViewLayout(
    controller: CameraController?,
    flashOn: MutableState<Boolean>,
    torch: MutableState<Boolean>,
    scope: CoroutineScope,
    shots: SnapshotStateList<Photo>,
    maxShots: Int,
    onShot: (Photo) -> Unit,
    lastItem: MutableState<Photo?>,
    gridPage: MutableIntState,
    zoom: MutableState<Float>,
    lensIndex: MutableIntState,
    showReview: MutableState<Boolean>,
    gridExpanded: MutableState<Boolean>,
    viewerIndex: MutableState<Int?>,
    minShots: Int,
    singleShot: Boolean,
    onDone: (List<Photo>) -> Unit,
    capturing: MutableState<Boolean>,
) {
    // BoxWithConstraints exposes maxWidth and maxHeight, so the layout follows the space given to
    // this box rather than the device's rotation.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape)
    ) {
        // The comparison is strict, so a square area counts as portrait; for example, 800dp by
        // 400dp gives landscape and 400dp by 400dp gives portrait.
        val isLandscape = maxWidth > maxHeight

        // Each piece is defined once, so both branches call the same controls with the same
        // arguments, and a change to a control's parameters is made only here.
        val topControls: @Composable () -> Unit = { TopControls(controller, flashOn, torch) }
        val shotsBadge: @Composable () -> Unit = { ShotsBadge(scope, shots) }
        val lastShot: @Composable () -> Unit = {
            LastShotThumbnail(maxShots, scope, onShot, lastItem, shots, gridPage)
        }
        // The preview takes a Modifier so each branch can give it the remaining space with weight
        // along its own axis, and it also receives the orientation.
        val previewArea: @Composable (Modifier) -> Unit = { modifier ->
            PreviewArea(modifier, zoom, torch, lensIndex, isLandscape)
        }
        val shotsStrip: @Composable () -> Unit = {
            ShotsStrip(maxShots, showReview, gridExpanded, shots, gridPage, viewerIndex)
        }
        // The shutter gets both the capture inputs and the strip and viewer state, since a capture
        // updates the list, the paging and the review flags.
        val shutterControls: @Composable () -> Unit = {
            ShutterControls(
                controller, lastItem, maxShots, minShots, scope, onShot, singleShot, onDone, capturing,
                shots, lensIndex, gridPage, showReview, gridExpanded, viewerIndex
            )
        }
        val torchControls: @Composable () -> Unit = { TorchControls(controller, torch, flashOn) }

        // Landscape: control columns on both sides of the preview; portrait: bars above and below it.
        if (isLandscape) {
            // The safeDrawing insets keep the controls clear of system bars and cutouts, while the
            // outer box's black background still fills the area behind them.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeDrawing),
                verticalAlignment = Alignment.Top
            ) {
                // Side Panel Left
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(112.dp)
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // SpaceBetween pins this group of badge and last shot to the top of the left
                    // column and pushes the top controls to its bottom.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        shotsBadge()
                        lastShot()
                    }
                    topControls()
                }

                // Central Viewfinder
                previewArea(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                )

                // Side Panel Right
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(112.dp)
                        .padding(vertical = 20.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With SpaceBetween and three children, the torch sits at the top, the shutter
                    // in the middle and the strip at the bottom of the right column.
                    torchControls()
                    shutterControls()
                    shotsStrip()
                }
            }
        } else {
            // In portrait, a fixed 56dp bar sits above the preview and an unsized bar below it,
            // and the preview takes whatever height is left.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeDrawing),
                horizontalAlignment = Alignment.Start
            ) {
                // Top Bar
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The top controls sit at the start and the last shot and badge group sits at
                    // the end.
                    topControls()
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        lastShot()
                        shotsBadge()
                    }
                }

                // Main Content Area
                previewArea(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                )

                // Bottom Bar
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 28.dp, top = 20.dp, end = 28.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The bottom bar places the strip at the start, the shutter in the centre and
                    // the torch at the end.
                    shotsStrip()
                    shutterControls()
                    torchControls()
                }
            }
        }

        // Declared after the layout, the review is drawn on top of it inside the box, and a null
        // index removes it. The callbacks are remembered so ShotsReview gets the same lambdas
        // across recompositions. They keep the holders captured at first composition until scope
        // or onShot changes.
        viewerIndex.value?.let { index ->
            ShotsReview(
                shots,
                index,
                remember(scope) {
                    { position: Int -> removeShot(position, shots, scope, gridPage, showReview, viewerIndex) }
                },
                remember { { viewerIndex.value = null } },
                remember(scope, onShot) {
                    { retakeShot(viewerIndex, lastItem, scope, shots, onShot, gridPage) }
                }
            )
        }
    }
}
