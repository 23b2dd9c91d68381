/*
 * Replays either ShutterButton or BackHandler with a stored enabled flag and callback, with the
 * selector choosing which one.
 */
package common.ui.components.over

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack

import io.github.melmerex.vortex.util.BackHandler

class CameraViewKtExternalSyntheticLambda33(
    enabled: Boolean,
    onClick: () -> Unit,
    changed: Int,
    classId: Int,
) : (GapComposer, Int) -> Unit {
    @JvmField
    val `$r8$classId`: Int = classId

    @JvmField
    val `f$0`: Boolean = enabled

    @JvmField
    val `f$1`: () -> Unit = onClick

    override fun invoke(composer: GapComposer, flags: Int) {
        val classId = `$r8$classId`
        val function = `f$1`
        val enabled = `f$0`
        when (classId) {
            // The changed constructor parameter is not stored, so both branches always convert 1;
            // any classId other than 0 selects BackHandler.
            0 -> ShutterButton(enabled, function, composer, Stack.updateChangedFlags(1))
            else -> BackHandler(enabled, function, composer, Stack.updateChangedFlags(1))
        }
    }
}
