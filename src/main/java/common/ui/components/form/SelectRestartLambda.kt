/*
 * Replays a Select call using the arguments captured from its original invocation. fieldState is
 * star-projected, so whatever state type was captured is passed through as it is.
 */
package common.ui.components.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts Select when its recompose scope is invalidated
class SelectRestartLambda(
    private val value: Any?,
    private val items: List<Any>,
    private val label: (Any) -> String,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val title: String?,
    private val placeholder: String?,
    private val fieldState: MutableState<*>,
    private val isError: Boolean,
    private val onSelect: (Any) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The saved changed bits, with their lowest bit set, and the original defaultBits are
        // passed, so Select gets the same default information as the first call.
        Select(
            value,
            items,
            label,
            modifier,
            enabled,
            title,
            placeholder,
            fieldState,
            isError,
            onSelect,
            composer,
            updateChangedFlags(changedBits or 1),
            defaultBits
        )
    }
}
