/*
 * Takes one picture through the camera controller and folds the outcome into the screen's shared
 * state objects. The capture flag covers only the camera call. After a successful capture the
 * flash and pending counters go up, the photo limit is checked, processShot turns the result into
 * a Shot, and the review index is set once nothing is pending.
 */
package common.ui.components.over

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.result.ImageCaptureResult

import common.support.log.Log
import common.ui.UiSettings
import common.ui.components.toast.error

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

import kotlin.time.TimeSource

// Делает один снимок и обновляет состояние экрана.
// Исключение камеры превращаем в ImageCaptureResult.Error и показываем тост.
internal suspend fun captureShot(
    ready: CameraController,
    shots: SnapshotStateList<Shot>,
    maxPhotos: Int,
    withPhotoStamp: Boolean,
    saveToGallery: (ByteArray) -> Unit,
    isCapturing: MutableState<Boolean>,
    shutterFlash: MutableIntState,
    pending: MutableIntState,
    isFinishing: MutableState<Boolean>,
    scope: CoroutineScope,
    onCapture: (Any) -> Unit,
    lastThumbnail: MutableState<Any?>,
    openReviewWhenReady: MutableState<Boolean>,
    reviewIndex: MutableState<Int?>,
) {
    // The finally block resets this flag even when the camera call throws.
    isCapturing.value = true
    val photoStart = TimeSource.Monotonic.markNow()
    val captureResult = try {
        ready.takePictureToFile()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Thrown failures become an Error result, so the single check below handles both kinds.
        ImageCaptureResult.Error(e)
    } finally {
        isCapturing.value = false
    }
    if (Log.isLoggable(Log.Level.info, "camera")) {
        Log.write(
            Log.Level.info,
            "camera",
            "снимок от камеры: ${photoStart.elapsedNow().inWholeMilliseconds} мс",
        )
    }

    if (captureResult is ImageCaptureResult.Error) {
        UiSettings.toast.error("Не удалось сделать снимок, попробуйте еще раз")
        return
    }

    // These counters change only after a successful capture; a failed one returns above with just
    // the error toast.
    shutterFlash.intValue += 1
    pending.intValue += 1

    // готовые и еще обрабатываемые снимки вместе;
    // когда их набралось maxPhotos, съемку завершаем
    if (shots.size + pending.intValue >= maxPhotos) {
        // For example, with maxPhotos 3, two saved shots and this one pending, 2 + 1 reaches 3, so
        // finish runs before this shot is processed.
        finish(isFinishing, scope, shots, onCapture, pending)
    }

    val finishedOnLast = processShot(
        captureResult,
        withPhotoStamp,
        saveToGallery,
        { lastThumbnail.value = it },
    )
    pending.intValue -= 1 // уже готово или упало — ожидание закончилось

    if (finishedOnLast != null) {
        shots.add(finishedOnLast)
    } else {
        // если ожидающих снимков больше нет — миниатюра показывает
        // последний сохраненный снимок
        if (pending.intValue == 0) {
            // A null result means this shot was lost, so the thumbnail falls back to the last
            // saved shot, or to null when the list is empty.
            lastThumbnail.value = shots.lastOrNull()?.thumbnail
        }
        UiSettings.toast.error("Не удалось сохранить снимок, попробуйте еще раз")
    }

    // если обзор ждал окончания обработки — открываем его на последнем снимке
    if (openReviewWhenReady.value && pending.intValue == 0) {
        openReviewWhenReady.value = false
        // The emptiness guard keeps the index from becoming -1.
        if (shots.isNotEmpty()) reviewIndex.value = shots.size - 1
    }
}
