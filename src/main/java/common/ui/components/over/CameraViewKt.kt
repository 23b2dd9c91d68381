// lensSnapshot() is internal to the cameraK module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common.ui.components.over

import android.graphics.BitmapFactory
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.kashif.cameraK.capabilities.CameraCapabilities
import com.kashif.cameraK.compose.CameraKScreen
import com.kashif.cameraK.compose.CameraPreviewScope
import com.kashif.cameraK.compose.rememberCameraKState
import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.enums.AspectRatio
import com.kashif.cameraK.enums.CameraDeviceType
import com.kashif.cameraK.enums.CameraLens
import com.kashif.cameraK.enums.Directory
import com.kashif.cameraK.enums.FlashMode
import com.kashif.cameraK.enums.ImageFormat
import com.kashif.cameraK.enums.QualityPrioritization
import com.kashif.cameraK.enums.TorchMode
import com.kashif.cameraK.result.ImageCaptureResult
import com.kashif.cameraK.state.CameraConfiguration
import com.kashif.cameraK.state.CameraKState
import com.mohamedrejeb.calf.permissions.Permission
import common.support.log.Log
import common.ui.UiSettings
import common.ui.components.custom.CustomProgressWrapper
import common.ui.permissions.PermissionAskLogic
import common.ui.scopes.doRequests
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import kotlin.time.TimeSource

/**
 * Runs a camera screen that collects several photos in one session and hands them back together.
 * CameraView waits for camera permission, then builds the camera state from this configuration
 * with only the flash mode replaced by the stored one. Each shutter press takes a picture to a
 * file. processShot then reads the file, decodes a thumbnail, optionally fetches stamp text and
 * stores the bytes through a cache-file saver, which yields a Shot. A pending counter covers shots
 * still in processing, so finishing waits for it to reach zero before passing a copy of the list
 * to onResult. PreviewOverlay, ShutterFlash and FocusFrame draw over the preview, while
 * LastShotThumbnail and ShotsReview let the user browse and delete shots before finishing.
 */
val cameraConfiguration = CameraConfiguration(
    flashMode = FlashMode.AUTO,
    torchMode = TorchMode.OFF,
    cameraLens = CameraLens.BACK,
    imageFormat = ImageFormat.JPEG,
    qualityPrioritization = QualityPrioritization.QUALITY,
    cameraDeviceType = CameraDeviceType.DEFAULT,
    aspectRatio = AspectRatio.RATIO_4_3,
    targetResolution = null,
    directory = Directory.DOCUMENTS,
    mirrorFrontCamera = false,
)

val CameraYellow = Color(0xFFFFD60A)
val ButtonBackground = CameraColors.buttonBackground
val ReviewButtonBackground = CameraColors.solidButtonBackground

/**
 * Multi-shot camera screen whose onResult receives a List<Shot>, typed as Any?. maxShots caps
 * stored shots plus shots still processing. autosave only decides whether stamp text is fetched
 * for each shot.
 */
@Composable
fun CameraView(
    autosave: Boolean = true,
    maxShots: Int = Int.MAX_VALUE,
    onResult: (Any?) -> Unit,
) {
    // Returning here until the value is true means no camera state, controller or shot list exists
    // before permission is granted; they are created on a later recomposition.
    val permissionState = remember { mutableStateOf(false) }
    if (!permissionState.value) {
        PermissionAskLogic(permissionState, Permission.Camera)
        return
    }

    // Set while the collected shots are being handed over; shows the progress overlay
    var finishing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Flash mode last chosen by the user, AUTO when nothing valid is stored
    val initialFlashFromStorage = remember {
        // The stored string is matched against FlashMode entry names; a missing value or a name
        // that matches no entry falls back to AUTO.
        UiSettings.filtersStorage.getValue<String>("camera_flash_mode")
            ?.let { saved -> FlashMode.entries.find { it.name == saved } } ?: FlashMode.AUTO
    }
    val configuration = remember {
        cameraConfiguration.copy(flashMode = initialFlashFromStorage)
    }

    // The configuration is remembered, so the same object is passed on every recomposition.
    val cameraState by rememberCameraKState(config = configuration)

    val applicationContext = LocalContext.current.applicationContext
    // Stores the bytes of a processed shot and returns the path of the stored file
    val saveShot: (ByteArray) -> String = remember(applicationContext) {
        { bytes ->
            File(applicationContext.cacheDir, "shot_${System.nanoTime()}.jpg")
                .apply { writeBytes(bytes) }
                .path
        }
    }

    // Null until the camera state is Ready; the flash menu, the shutter and the lens switch all
    // depend on it.
    val controller = (cameraState as? CameraKState.Ready)?.controller

    // Keyed on controller, so flash mode and lens are reset whenever a new controller appears. The
    // effect below pushes the stored flash mode to that controller, keeping the label and the
    // camera in step.
    var flashMode by remember(controller) { mutableStateOf(initialFlashFromStorage) }
    var currentLens by remember(controller) {
        mutableStateOf(controller?.cameraLens ?: CameraLens.BACK)
    }

    // Runs again for each new controller and does nothing while the controller is null.
    LaunchedEffect(controller) {
        controller?.setFlashMode(initialFlashFromStorage)
    }

    val shots = remember { mutableStateListOf<Shot>() }
    // Preview of the most recent shot for the thumbnail
    var lastPreview by remember { mutableStateOf<ImageBitmap?>(null) }
    // Shots taken but still being processed
    var pending by remember { mutableIntStateOf(0) }
    // Counts shots still processing, so the maxShots limit and the back handler see a shot from
    // the moment capture returns. For example, two stored shots and one processing give 3, so with
    // maxShots = 3 the shutter is disabled.
    val shotsCount = shots.size + pending
    // True only while takePictureToFile runs, which keeps the shutter disabled so captures never
    // overlap; processing of earlier shots can still run alongside the next capture.
    var capturing by remember { mutableStateOf(false) }
    // Each increment replays the shutter flash
    var flashKey by remember { mutableIntStateOf(0) }
    // Index of the shot opened in the review, null while the camera is shown
    var reviewIndex by remember { mutableStateOf<Int?>(null) }
    var flashMenu by remember { mutableStateOf(false) }

    // Waits for the shots still in processing, then hands all of them over once
    fun finish() {
        // A second call during a hand-over is ignored, so the check button, back and review Done
        // cannot trigger onResult twice.
        if (finishing) return
        // doRequests runs in the scope with a callback that sets finishing, which drives the
        // progress overlay around this block.
        scope.doRequests({ finishing = it }) {
            // Suspends until every launched capture coroutine has decremented pending. A shot
            // whose processing returns null still decrements, so the wait ends.
            snapshotFlow { pending }.first { it == 0 }
            // toList passes a copy, so later edits to the state list do not change what the caller
            // received.
            onResult(shots.toList())
        }
    }

    val navigationState = rememberNavigationEventState(NavigationEventInfo.None)
    // Back is intercepted only while the review is open or some shot is stored or processing; with
    // nothing taken, back is left to other handlers. The first back closes the review; otherwise
    // it finishes with the collected shots.
    NavigationBackHandler(
        state = navigationState,
        isBackEnabled = reviewIndex != null || shotsCount > 0,
        onBackCompleted = {
            if (reviewIndex != null) {
                reviewIndex = null
            } else {
                finish()
            }
        },
    )

    CustomProgressWrapper(finishing) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            // The overlay draws over the preview; the zoom and focus layer needs the controller,
            // which exists only in the ready state. currentLens is passed so the overlay resets
            // its zoom state when the lens changes. The controls below stand outside the screen,
            // so the ready content adds nothing.
            CameraKScreen(cameraState = cameraState, showPreview = true, overlay = {
                controller?.let { PreviewOverlay(it, currentLens) }
                ShutterFlash(flashKey)
            }, content = {})

            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                CameraIconButton(Icons.Default.Check, onClick = { finish() })
                if (controller != null) {
                    // Tapping the flash label toggles a list of all FlashMode entries, with the
                    // current mode in yellow.
                    Column(horizontalAlignment = Alignment.End) {
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(ButtonBackground)
                                .clickable { flashMenu = !flashMenu }
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                        ) {
                            Text(flashMode.name, color = Color.White, fontSize = 12.sp)
                        }
                        if (flashMenu) {
                            FlashMode.entries.forEach { mode ->
                                Text(
                                    mode.name,
                                    color = if (mode == flashMode) CameraYellow else Color.White,
                                    fontSize = 12.sp,
                                    modifier = Modifier
                                        .clickable {
                                            // The controller is updated before the label, the
                                            // choice is stored for the next camera, and choosing
                                            // a mode also closes the list.
                                            controller.setFlashMode(mode)
                                            UiSettings.filtersStorage.values["camera_flash_mode"] = mode.name
                                            flashMode = mode
                                            flashMenu = false
                                        }
                                        .padding(8.dp),
                                )
                            }
                        }
                    }
                }
            }

            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Opens the review at the newest stored shot. A preview can already show while
                // that shot is still processing; tapping then does nothing until some shot is
                // stored.
                LastShotThumbnail(lastPreview, shotsCount, pending > 0) {
                    if (shots.isNotEmpty()) reviewIndex = shots.lastIndex
                }
                // On each press, capturing blocks further presses and flashKey replays the shutter
                // flash. After capture the shot moves from capturing to pending with no suspension
                // in between, so shotsCount never dips. A null result from processShot drops the
                // shot.
                ShutterButton(enabled = controller != null && !capturing && shotsCount < maxShots) {
                    val activeController = controller ?: return@ShutterButton
                    capturing = true
                    flashKey++
                    scope.launch {
                        val result = activeController.takePictureToFile()
                        capturing = false
                        pending++
                        val shot = processShot(result, autosave, saveShot) { lastPreview = it }
                        pending--
                        if (shot != null) shots.add(shot)
                    }
                }
                // The lens is read back from the controller after toggling, so the overlay keys on
                // the lens the controller reports.
                CameraIconButton(Icons.Default.Refresh, onClick = {
                    val activeController = controller ?: return@CameraIconButton
                    activeController.toggleCameraLens()
                    currentLens = activeController.cameraLens
                })
            }

            // The review is shown over the camera while reviewIndex is set. Deleting the last
            // remaining shot closes the review and clears the thumbnail.
            reviewIndex?.let { index ->
                ShotsReview(
                    shots = shots,
                    startIndex = index,
                    onDelete = { shot ->
                        shots.remove(shot)
                        if (shots.isEmpty()) {
                            reviewIndex = null
                            lastPreview = null
                        }
                    },
                    onDismiss = { reviewIndex = null },
                    onDone = {
                        reviewIndex = null
                        finish()
                    },
                )
            }
        }
    }
}

/**
 * Circular icon button whose icon is drawn at half the button size, e.g. 44.dp gives a 22.dp icon
 * tinted with tint.
 */
@Composable
fun CameraIconButton(
    vector: ImageVector,
    size: Dp = 44.dp,
    tint: Color = Color.White,
    buttonBackground: Color = ButtonBackground,
    contentDescription: String? = null,
    onClick: () -> Unit,
) {
    Box(
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(buttonBackground)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
    ) {
        Image(
            imageVector = vector,
            contentDescription = contentDescription,
            colorFilter = ColorFilter.tint(tint),
            modifier = Modifier.size(size * 0.5f),
        )
    }
}

// Tap to focus, pinch to zoom and zoom presets over the camera preview.
@Composable
fun CameraPreviewScope.PreviewOverlay(
    controller: CameraController,
    lens: CameraLens,
) {
    // The point and the key together drive FocusFrame. Each tap moves the point and bumps the key,
    // so the ring restarts even on the same spot; the frame clears the point when its animation
    // ends.
    var focusPoint by remember { mutableStateOf<Offset?>(null) }
    var focusKey by remember { mutableIntStateOf(0) }
    // Ultra-wide preset (0.5×) is active
    var ultraWideMode by remember(controller, lens) { mutableStateOf(false) }
    var currentZoom by remember(controller, lens) { mutableFloatStateOf(1f) }
    // Read when the state is created and again after composition for the same keys, so the 2×
    // preset follows the value reported then.
    var maxZoom by remember(controller, lens) { mutableFloatStateOf(controller.getMaxZoom()) }
    LaunchedEffect(controller, lens) {
        maxZoom = controller.getMaxZoom()
    }
    val hasUltraWide = remember(controller, lens) {
        // Any failure while reading lens capabilities counts as no ultra-wide, which hides the 0.5
        // preset.
        runCatching {
            CameraCapabilities(controller.lensSnapshot().map { it.info })
                .availableDeviceTypes(lens).contains(CameraDeviceType.ULTRA_WIDE)
        }.getOrDefault(false)
    }
    Box(
        modifier = Modifier
            .matchParentSize()
            .pointerInput(controller) {
                detectTapGestures { offset ->
                    focusPoint = offset
                    focusKey++
                }
            }
            .pointerInput(controller, lens) {
                // Each pinch step multiplies the current zoom by the gesture factor and clamps it
                // to 1..max. For example, 1.5 with factor 2 and max 2.5 gives 3, clamped to 2.5.
                // Pinching from the 0.5 preset lands at 1 or above.
                detectTransformGestures { _, _, zoom, _ ->
                    ultraWideMode = false
                    currentZoom = (currentZoom * zoom).coerceIn(1f, controller.getMaxZoom())
                    controller.setZoom(currentZoom)
                }
            },
    )
    focusPoint?.let { point ->
        FocusFrame(point, focusKey) { focusPoint = null }
    }
    // With an ultra-wide camera and max zoom 8, this gives [0.5, 1, 2]. With no ultra-wide and max
    // zoom 1.8, it gives only [1], and the row below is hidden.
    val options = buildList {
        if (hasUltraWide) add(0.5f)
        add(1f)
        if (maxZoom >= 2f) add(2f)
    }
    if (options.size > 1) {
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 14.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.35f))
                .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            options.forEach { value ->
                val selected = when {
                    value < 1f -> ultraWideMode
                    ultraWideMode -> false
                    value == 1f -> currentZoom < 2f
                    else -> currentZoom >= 2f
                }
                ZoomChip(
                    value = if (selected && value >= 1f) currentZoom else value,
                    selected = selected,
                ) {
                    // Preset taps set the zoom directly and record ultra-wide mode, which decides
                    // the highlight above.
                    if (value < 1f) {
                        ultraWideMode = true
                        currentZoom = 0.5f
                        controller.setZoom(0.5f)
                    } else {
                        ultraWideMode = false
                        currentZoom = value
                        controller.setZoom(value)
                    }
                }
            }
        }
    }
}

// Zoom preset chip; the selected one shows the current zoom with a × sign.
@Composable
fun ZoomChip(
    value: Float,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The selected chip is larger and has a darker background.
    val buttonSize = (if (selected) 40f else 34f).dp
    Box(
        modifier = Modifier
            .size(buttonSize)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = if (selected) 0.6f else 0.3f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The value is rounded to tenths. Whole numbers drop the decimal and values below one drop
        // the leading zero: 0.5 gives tenths 5 and ".5"; 2.0 gives "2"; 2.37 gives tenths 24 and
        // "2.4"; 1.96 gives tenths 20 and "2".
        val tenths = (value * 10f).roundToInt()
        val fraction = tenths % 10
        val label = when {
            fraction == 0 -> "${tenths / 10}"
            tenths < 10 -> ".$fraction"
            else -> "${tenths / 10}.$fraction"
        }
        Text(
            label + if (selected) "×" else "",
            color = if (selected) CameraYellow else Color.White,
            fontSize = (if (selected) 13 else 12).sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

// Thumbnail of the last shot with a counter badge and a progress overlay while shots are processed.
@Composable
fun LastShotThumbnail(
    bitmap: ImageBitmap?,
    count: Int,
    busy: Boolean,
    onClick: () -> Unit,
) {
    // While bitmap is null only an empty 52.dp box is laid out, with no tap target, overlay or
    // badge.
    Box(modifier = Modifier.size(52.dp), contentAlignment = Alignment.TopStart) {
        if (bitmap != null) {
            Image(
                bitmap = bitmap,
                contentDescription = "Снято фото: $count",
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(10.dp))
                    .border(1.5.dp, Color.White.copy(alpha = 0.9f), RoundedCornerShape(10.dp))
                    .clickable(onClick = onClick),
                contentScale = ContentScale.Crop,
            )
            // busy is true while any shot is still processing.
            if (busy) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.Black.copy(alpha = 0.45f)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                }
            }
            // The badge appears only from two shots up, and the count includes shots still
            // processing.
            if (count > 1) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(8.dp, (-8).dp)
                        .size(22.dp)
                        .clip(CircleShape)
                        .background(CameraYellow),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(count.toString(), color = Color.Black,
                        fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

@Composable
fun ShotsReview(
    shots: List<Shot>,
    startIndex: Int,
    onDelete: (Shot) -> Unit,
    onDismiss: () -> Unit,
    onDone: () -> Unit,
) {
    val urls = shots.map { "file://" + it.path }
    GalleryView(
        GalleryInfo(startIndex.coerceIn(0, (shots.size - 1).coerceAtLeast(0)), urls),
        onDismiss,
        true,
        false,
    ) { page ->
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            CameraIconButton(
                Icons.Default.Delete,
                buttonBackground = ReviewButtonBackground,
                onClick = { shots.getOrNull(page)?.let(onDelete) },
            )
            CameraIconButton(
                Icons.Default.Check,
                buttonBackground = ReviewButtonBackground,
                onClick = onDone,
            )
        }
    }
}

// Shutter button; dimmed and not clickable while disabled.
@Composable
fun ShutterButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The 78.dp outer size minus the 8.dp inset on each side leaves a 62.dp disk inside the 4.dp
    // white ring. Clip and click apply only to that disk, so touches on the ring area do nothing.
    val size = 78.dp
    Box(
        modifier = Modifier
            .size(size)
            .border(4.dp, Color.White, CircleShape)
            .padding(8.dp)
            .clip(CircleShape)
            .background(if (!enabled) Color.White.copy(alpha = 0.5f) else Color.White)
            .clickable(enabled = enabled, onClick = onClick),
    )
}

// Darkens the preview for a moment on each new key; nothing is drawn for key 0.
@Composable
fun CameraPreviewScope.ShutterFlash(
    key: Int,
) {
    // Returning before remember means no Animatable or overlay exists before the first capture.
    // Each new key restarts the effect, which darkens to 0.55 alpha and fades to 0 in 100 ms,
    // cancelling any earlier fade.
    if (key == 0) return
    val flashAlpha = remember { Animatable(0f) }
    LaunchedEffect(key) {
        flashAlpha.snapTo(0.55f)
        flashAlpha.animateTo(0f, tween(durationMillis = 100))
    }
    Box(
        modifier = Modifier
            .matchParentSize()
            .alpha(flashAlpha.value)
            .background(Color.Black),
    )
}

// Focus ring at the tapped point: shrinks and fades, then reports that it is done.
@Composable
fun FocusFrame(
    point: Offset,
    key: Int,
    onFinished: () -> Unit,
) {
    // Half the 72.dp ring in pixels, so the offset below centres the ring on the tapped point.
    val halfSizePx = with(LocalDensity.current) { 36.dp.toPx() }
    val scale = remember { Animatable(1f) }
    val alpha = remember { Animatable(1f) }
    // Restarts for each key, and snapTo resets both values, so an interrupted ring starts over.
    // coroutineScope waits for both animations, so onFinished runs after the longer 450 ms fade.
    // It does not run if a new key cancels the effect first.
    LaunchedEffect(key) {
        scale.snapTo(1.5f)
        alpha.snapTo(1f)
        coroutineScope {
            launch { scale.animateTo(1f, tween(durationMillis = 220)) }
            launch { alpha.animateTo(0f, tween(durationMillis = 450)) }
        }
        onFinished()
    }
    Box(
        modifier = Modifier
            .offset {
                IntOffset((point.x - halfSizePx).roundToInt(), (point.y - halfSizePx).roundToInt())
            }
            .size(72.dp)
            .scale(scale.value)
            .alpha(alpha.value)
            .border(1.5.dp, CameraYellow, RoundedCornerShape(4.dp))
    )
}

// Reads the captured file, decodes a preview for the thumbnail, fetches the stamp text when asked
// and stores the shot; the time of each step is logged.
suspend fun processShot(
    result: ImageCaptureResult,
    autosave: Boolean,
    onResult: (ByteArray) -> String,
    onShot: (ImageBitmap) -> Unit,
): Shot? = runCatching {
    // The whole block runs inside runCatching, so any exception, such as a failed read or save,
    // yields null just like an Error result. An Error result returns before timing starts.
    val file = when (result) {
        is ImageCaptureResult.SuccessWithFile -> File(result.filePath)
        else -> null
    } ?: return@runCatching null
    val clock = TimeSource.Monotonic
    var startedAt = clock.markNow()
    val steps = ArrayList<String>()

    // Each lap records the step name with the milliseconds since the previous mark, then resets
    // the mark, so logged values are per-step durations, not cumulative ones.
    fun lap(step: String) {
        steps.add(StringBuilder(step).append(" ").append(startedAt.elapsedNow().inWholeMilliseconds).toString())
        startedAt = clock.markNow()
    }

    // A missing file yields a null shot; the read runs off the main thread.
    val bytes = withContext(Dispatchers.Default) {
        file.takeIf { it.exists() }?.readBytes()
    } ?: return@runCatching null
    // The size is logged in whole kilobytes through integer division, e.g. 1,500,000 bytes gives
    // 1464.
    lap("чтение (" + bytes.size / 1024 + " КБ)")

    val bitmap = withContext(Dispatchers.Default) {
        // decodeByteArray returns null for data it cannot decode. The shot is then still stored,
        // but with a null preview and no thumbnail update.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
    }
    lap("превью")
    bitmap?.let(onShot)

    // Stamp text is fetched only with autosave; an exception or an empty string becomes null.
    val stampText = if (autosave) {
        runCatching { UiSettings.photoStamp() }.getOrNull()?.takeIf { it.isNotEmpty() }
    } else null
    lap("текст штампа")

    // The saver writes the bytes and returns the path stored in the Shot, beside the preview as
    // its thumbnail. Shot keeps no stamp text, so the fetch above only shows in the timings.
    val shot = withContext(Dispatchers.Default) {
        Shot(onResult(bytes), bitmap).also { file.delete() }
    }
    // The joined step timings are logged only when info level is enabled for the "camera" tag.
    if (Log.isLoggable(Log.Level.info, "camera")) {
        Log.write(Log.Level.info, "camera", "обработка снимка, мс: " + steps.joinToString())
    }
    shot
}.getOrNull()
