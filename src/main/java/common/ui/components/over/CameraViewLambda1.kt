/*
 * Turns one set of camera screen state into a no-argument callback. Every path that does more than
 * clear the pending value hands the same five objects to finish.
 */
package common.ui.components.over

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

// Id 0 clears a pending value first if one is set, otherwise finishes; other ids clear it and finish.
class CameraViewLambda1(
    val pending: MutableState<Int?>,
    val state: MutableState<Boolean>,
    val scope: CoroutineScope,
    val list: SnapshotStateList<Any?>,
    val function: (Any?) -> Any?,
    val counter: MutableIntState,
    val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // A first call only dismisses the pending value; only a second call, with nothing
                // pending, reaches finish.
                if (pending.value != null) {
                    pending.value = null
                } else {
                    finish(state, scope, list, function, counter)
                }
            }

            else -> {
                // Clearing first means finish never sees a leftover pending value.
                pending.value = null
                finish(state, scope, list, function, counter)
            }
        }
    }
}
