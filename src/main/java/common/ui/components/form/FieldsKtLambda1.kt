/*
 * A single Function0 whose behaviour, chosen by classId, is fixed by which public constructor was
 * used.
 */
package common.ui.components.form

import androidx.compose.runtime.MutableState
import common.ui.UiSettings
import kotlinx.coroutines.CoroutineScope

class FieldsKtLambda1 private constructor(
    val classId: Int,
    val state: MutableState<Boolean?>?,
    val function: () -> Unit,
) : Function0<Unit> {

    /**
     * The scope argument is not kept; only this constructor selects classId 1.
     */
    constructor(state: MutableState<Boolean?>?, scope: CoroutineScope, function: () -> Unit) :
        this(1, state, function)

    constructor(state: MutableState<Boolean?>?, function: () -> Unit) :
        this(0, state, function)

    override fun invoke() {
        when (classId) {
            0 -> {
                // The state is reset to null before function runs.
                state?.value = null
                function()
            }
            else -> {
                UiSettings.connectivity
                // function runs only while the flag is false; state and its value must both be
                // non-null here, or !! throws.
                if (!state!!.value!!) {
                    function()
                }
            }
        }
    }
}
