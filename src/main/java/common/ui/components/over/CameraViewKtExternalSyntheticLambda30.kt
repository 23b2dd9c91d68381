/*
 * Replays a ShutterFlash call with a stored scope, Int value and change flags, keeping a selector
 * that is read but does not affect the result.
 */
package common.ui.components.over

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack

import com.kashif.cameraK.compose.CameraPreviewScopeImpl

class CameraViewKtExternalSyntheticLambda30(
    scope: CameraPreviewScopeImpl,
    value: Int,
    changed: Int,
    classId: Int,
) : (GapComposer, Int) -> Unit {
    @JvmField
    val `$r8$classId`: Int = classId

    @JvmField
    val `f$0`: CameraPreviewScopeImpl = scope

    @JvmField
    val `f$1`: Int = value

    @JvmField
    val `f$2`: Int = changed

    override fun invoke(composer: GapComposer, flags: Int) {
        val classId = `$r8$classId`
        val changed = `f$2`
        val value = `f$1`
        val scope = `f$0`
        // Both branches make the identical call, so classId 0 and any other value produce the same
        // ShutterFlash invocation.
        when (classId) {
            0 -> ShutterFlash(scope, value, composer, Stack.updateChangedFlags(changed or 1))
            else -> ShutterFlash(scope, value, composer, Stack.updateChangedFlags(changed or 1))
        }
    }
}
