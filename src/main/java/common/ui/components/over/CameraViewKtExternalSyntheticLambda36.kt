/*
 * Replays a ZoomChip call with a stored zoom Float, selected flag and click callback.
 */
package common.ui.components.over

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack

class CameraViewKtExternalSyntheticLambda36(
    zoom: Float,
    selected: Boolean,
    onClick: () -> Unit,
    changed: Int,
) : (GapComposer, Int) -> Unit {
    @JvmField
    val `f$0`: Float = zoom

    @JvmField
    val `f$1`: Boolean = selected

    @JvmField
    val `f$2`: () -> Unit = onClick

    override fun invoke(composer: GapComposer, flags: Int) {
        // The changed parameter is dropped at construction, so every replay converts the constant
        // 1 rather than caller flags.
        val updateChangedFlags = Stack.updateChangedFlags(1)
        ZoomChip(`f$0`, `f$1`, `f$2`, composer, updateChangedFlags)
    }
}
