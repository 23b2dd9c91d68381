/*
 * Replays a CameraIconButton_Wdrqv20 call by keeping its six arguments plus two flag ints and
 * forwarding them in the same order when invoked with a composer.
 */
package common.ui.components.over

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.graphics.vector.ImageVector

class CameraViewKtExternalSyntheticLambda32(
    icon: ImageVector,
    size: Float,
    tint: Long,
    background: Long,
    contentDescription: String,
    onClick: () -> Unit,
    changed: Int,
    defaults: Int,
) : (GapComposer, Int) -> Unit {
    @JvmField
    val `f$0`: ImageVector = icon

    @JvmField
    val `f$1`: Float = size

    @JvmField
    val `f$2`: Long = tint

    @JvmField
    val `f$3`: Long = background

    @JvmField
    val `f$4`: String = contentDescription

    @JvmField
    val `f$5`: () -> Unit = onClick

    @JvmField
    val `f$6`: Int = changed

    @JvmField
    val `f$7`: Int = defaults

    override fun invoke(composer: GapComposer, flags: Int) {
        // Only the changed value gets its lowest bit set (6 becomes 7); the defaults value in f$7
        // is passed through untouched as the final argument.
        val updateChangedFlags = Stack.updateChangedFlags(`f$6` or 1)
        CameraIconButton_Wdrqv20(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, composer, updateChangedFlags, `f$7`)
    }
}
