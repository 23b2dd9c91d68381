/*
 * Calling this re-runs Search with the argument values captured at construction. It uses the
 * composer passed as p1 and changed flags that updateChangedFlags derives from a fixed constant,
 * so every re-run passes the same flags.
 */
package common.ui.components.form

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Restarts the [Search] composable with the captured arguments.
 */
class SearchLambda2(
    val value: Any?,
    val onValueChange: Function1<*, *>,
    val onSearch: Function1<*, *>,
    val modifier: Modifier,
    val enabled: Boolean,
    val textStyle: TextStyle?,
    val labelContent: Function2<*, *, *>?,
    val placeholder: String?,
    val singleLine: Boolean,
    val leadingIconContent: Function3<*, *, *, *>?,
    val trailingIconContent: Function1<*, *>?,
    changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val composable = p1 as GapComposer
        (p2 as Int).toInt()
        val updateChangedFlags = updateChangedFlags(114819505)
        Search(
            value,
            onValueChange,
            onSearch,
            modifier,
            enabled,
            textStyle,
            labelContent,
            placeholder,
            singleLine,
            leadingIconContent,
            trailingIconContent,
            composable,
            updateChangedFlags,
        )
        return Unit
    }
}
