/*
 * Replays one FieldBox call with the captured flags, state, colors, style and content lambda,
 * taking the composer from invoke's first argument. The change mask is a constant passed through
 * Stack.updateChangedFlags, so every replay sends FieldBox the same mask regardless of what
 * changed.
 */
package common.ui.components.form

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.TextStyle

class FieldBoxLambda(
    val flag: Boolean,
    val flag1: Boolean,
    val state: MutableState<Boolean>,
    val colors: TextFieldColors,
    val style: TextStyle,
    val flag2: Boolean,
    val impl: ComposableLambdaImpl,
    dirty: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as GapComposer
        val updateChangedFlags = Stack.updateChangedFlags(12582913)
        FieldBox(
            this.flag,
            this.flag1,
            this.state,
            this.colors,
            this.style,
            this.flag2,
            this.impl,
            composer,
            updateChangedFlags
        )
        return Unit
    }
}
