/*
 * Narrows CameraX camera ids: getSelectedAvailableCameraIds asks decideSkippedCameraIdByHeuristic for
 * one id to drop, then runs the rest through the selector. This is CameraX's own code
 * (camera-camera2's CameraSelectionOptimizer), which R8 had merged into the app's PermissionAskLogicKt;
 * camera-camera2 is served and holds it.
 */
package androidx.camera.camera2.internal

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.internal.Camera2CameraFactory
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.camera.core.impl.CameraInfoInternal

/**
 * Возвращает cameraId, который по эвристике должен быть исключён, или null.
 *
 * Срабатывает, только если доступны оба id "0" и "1": когда камера с другим id из пары
 * уже смотрит в запрошенную сторону, исключается вторая.
 */
@Throws(CameraAccessExceptionCompat::class)
fun decideSkippedCameraIdByHeuristic(
    cameraManager: CameraManagerCompat,
    requestedLensFacing: kotlin.Int?,
    availableCameraIds: kotlin.collections.ArrayList<String>,
): String? {
    // With no requested facing there is nothing to compare, so no id is skipped.
    if (requestedLensFacing == null) return null

    // The ids are compared as plain strings against the available list and passed to the camera
    // manager as they are.
    val facingZeroId = "0"
    val facingOneId = "1"

    // Both "0" and "1" must be present. For example, ["0","2"] returns null without querying any
    // characteristics.
    if (facingZeroId !in availableCameraIds || facingOneId !in availableCameraIds) return null

    // Only FRONT and BACK are handled. Each case reads LENS_FACING for one camera of the pair and
    // can throw CameraAccessExceptionCompat from the manager.
    return if (requestedLensFacing == CameraSelector.LENS_FACING_FRONT) {
        // Запросили FRONT → проверяем, смотрит ли "1" вперёд.
        val cameraIdWithClassicFacingOne = facingOneId
        // Example: ids ["0","1","2"] and FRONT requested. If camera "1" reports LENS_FACING_FRONT,
        // the result is "0"; otherwise it is null.
        val hasClassicFacingOneAsFront = cameraManager
            .getCameraCharacteristicsCompat(cameraIdWithClassicFacingOne)
            .get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_FRONT
        if (hasClassicFacingOneAsFront) {
            // "1" — фронтальная, исключаем "0".
            facingZeroId
        } else {
            // Ничего не исключаем.
            null
        }
    } else if (requestedLensFacing == CameraSelector.LENS_FACING_BACK) {
        // Запросили BACK → проверяем, смотрит ли "0" назад.
        val cameraIdWithClassicFacingZero = facingZeroId
        // Mirror of the FRONT case: BACK requested and camera "0" reporting LENS_FACING_BACK gives
        // "1".
        val hasClassicFacingZeroAsBack = cameraManager
            .getCameraCharacteristicsCompat(cameraIdWithClassicFacingZero)
            .get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK
        if (hasClassicFacingZeroAsBack) {
            // "0" — задняя, исключаем "1".
            facingOneId
        } else {
            // Ничего не исключаем.
            null
        }
    } else {
        // Any other facing value leaves every id in place.
        null
    }
}

/**
 * Возвращает id камер, прошедших фильтр [availableCamerasSelector]; без селектора — все id.
 */
@Throws(InitializationException::class)
fun getSelectedAvailableCameraIds(
    cameraFactory: Camera2CameraFactory,
    availableCamerasSelector: CameraSelector?,
    availableCameraIds: kotlin.collections.ArrayList<String>,
): kotlin.collections.ArrayList<String> {
    // Both camera-access failures below are wrapped in InitializationException, the only exception
    // type this function declares.
    try {
        val selectedCameraIds = ArrayList<String>()
        // Without a selector the result is a fresh copy of availableCameraIds in the same order,
        // duplicates included.
        if (availableCamerasSelector == null) {
            for (cameraId in availableCameraIds) {
                selectedCameraIds.add(cameraId)
            }
        } else {
            // An IllegalStateException from reading lensFacing or from the heuristic is treated as
            // "skip nothing". Any other failure, such as CameraAccessExceptionCompat, falls
            // through to the outer catch.
            val skippedCameraId = try {
                val lensFacing = availableCamerasSelector.lensFacing
                decideSkippedCameraIdByHeuristic(cameraFactory.mCameraManager, lensFacing, availableCameraIds)
            } catch (e: IllegalStateException) {
                null
            }
            // Camera info is fetched only for ids that survive the skip, so the skipped camera is
            // never opened for info.
            val cameraInfos = ArrayList<CameraInfoInternal>()
            for (cameraId in availableCameraIds) {
                if (cameraId == skippedCameraId) {
                    continue
                }
                // getCameraInfo can throw CameraUnavailableException, which the outer catch
                // rethrows wrapped.
                cameraInfos.add(cameraFactory.getCameraInfo(cameraId))
            }
            // The selector decides both the final set and its order. The cast assumes it returns
            // the same CameraInfoInternal objects it was given.
            for (cameraInfo in availableCamerasSelector.filter(cameraInfos)) {
                selectedCameraIds.add((cameraInfo as CameraInfoInternal).cameraId)
            }
        }
        return selectedCameraIds
    } catch (e: CameraAccessExceptionCompat) {
        // CameraUnavailableException is placed between the access exception and
        // InitializationException, so callers see the same two-level cause chain as in the branch
        // below.
        throw InitializationException(CameraUnavailableException(e))
    } catch (e: CameraUnavailableException) {
        throw InitializationException(e)
    }
}
