/*
 * Requests one runtime permission from Compose. PermissionAskLogic launches the request once,
 * copies the granted flag into the caller's state and opens the settings dialog when the
 * permission is denied and cannot be asked again. (R8 had merged CameraX's camera-id selection
 * into this class, which moved to androidx/camera/camera2/internal/CameraSelectionOptimizer.kt,
 * and the app's HomeTabAccident icon, which moved to common/ui/components/illustrations.)
 */
package common.ui.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.mohamedrejeb.calf.permissions.ExperimentalPermissionsApi
import com.mohamedrejeb.calf.permissions.Permission
import com.mohamedrejeb.calf.permissions.PermissionStatus
import com.mohamedrejeb.calf.permissions.rememberPermissionState
import common.ui.components.dialogs.OpenAppSettingsDialog

/**
 * Starts one permission request when first composed and keeps permissionCallback.value equal to
 * "status is Granted". It shows the settings dialog only after a request result arrives while the
 * status is Denied without rationale.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun PermissionAskLogic(
    permissionCallback: MutableState<Boolean>,
    permission: Permission,
) {
    // Счётчик полученных результатов запроса разрешения
    val permissionUpdatePermissionProps = remember { mutableStateOf(0) }
    // Remembered so that rememberPermissionState gets the same callback on every recomposition;
    // each result only bumps the counter, and the effect keyed on the counter reacts.
    val permissionUpdatePermission = remember<(Boolean) -> Unit> {
        { permissionUpdatePermissionProps.value++ }
    }

    val permissionState = rememberPermissionState(permission, permissionUpdatePermission)

    // Destructured into a value and a setter so the dialog can close itself through the setter.
    val (isOpenSettingsShown, setOpenSettingsShown) = remember { mutableStateOf(false) }
    // Composed on every pass; its visibility is driven only by isOpenSettingsShown. The last
    // lambda sends the user to the app's system settings.
    OpenAppSettingsDialog(
        isOpenSettingsShown,
        setOpenSettingsShown,
        permission,
        {},
        { permissionState.openAppSettings() },
    )
    // The Unit key makes the request run once while this composable stays in composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { permissionState.launchPermissionRequest() }
    // Keyed on the boolean, so it runs on first composition (writing the current status, possibly
    // false) and again each time the granted flag flips.
    LaunchedEffect(permissionState.status == PermissionStatus.Granted) {
        permissionCallback.value = permissionState.status == PermissionStatus.Granted
    }
    // Re-runs on every new result, because each result increments the counter even when the status
    // is unchanged.
    LaunchedEffect(permissionUpdatePermissionProps.value) {
        // Zero means no result has come back yet. Without this check the first composition could
        // read an old Denied status and open the dialog before the request finished.
        if (permissionUpdatePermissionProps.value == 0) return@LaunchedEffect
        val status = permissionState.status
        // Отказ без возможности повторного запроса — предлагаем открыть настройки
        if (status is PermissionStatus.Denied && !status.shouldShowRationale) {
            // Only shows the dialog and never hides it; closing is left to the dialog through the
            // setter.
            setOpenSettingsShown(true)
        }
    }
}
