/*
 * Replays a FocusFrame_ULxng0E call with a stored Long, Int and completion callback.
 */
package common.ui.components.over

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack

class CameraViewKtExternalSyntheticLambda35(
    offset: Long,
    sequence: Int,
    onFinished: () -> Unit,
    changed: Int,
) : (GapComposer, Int) -> Unit {
    @JvmField
    val `f$0`: Long = offset

    @JvmField
    val `f$1`: Int = sequence

    @JvmField
    val `f$2`: () -> Unit = onFinished

    override fun invoke(composer: GapComposer, flags: Int) {
        // The changed constructor parameter is never stored, so this fixed constant is converted
        // on every invocation.
        val updateChangedFlags = Stack.updateChangedFlags(385)
        FocusFrame_ULxng0E(`f$0`, `f$1`, `f$2`, composer, updateChangedFlags)
    }
}
