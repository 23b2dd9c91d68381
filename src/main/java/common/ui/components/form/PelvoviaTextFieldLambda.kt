/*
 * Captures every argument of one PelvoviaTextField call, together with its three change masks and
 * its default mask, and replays that call when invoked with a composer as the first argument. The
 * captured values are fixed at construction. Each invoke forwards them in PelvoviaTextField's
 * parameter order, so between calls only the composer and the converted masks vary.
 */
package common.ui.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

class PelvoviaTextFieldLambda(
    val value: String,
    val onValueChange: Function1<String, Unit>,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val title: String,
    val leadingIcon: Function2<Composer, Int, Unit>?,
    val placeholder: String,
    val state: MutableState<Boolean>,
    val isError: Boolean,
    val trailingIcon: Function2<Composer, Int, Unit>?,
    val supportingText: Function2<Composer, Int, Unit>?,
    val suffix: String,
    val visualTransformation: VisualTransformation,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val shape: Shape,
    val textStyle: TextStyle,
    val colors: TextFieldColors,
    val onClick: Function0<Unit>?,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val default: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * obj must be a GapComposer, otherwise the cast throws ClassCastException before anything is
     * composed.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as GapComposer
        // Bit 0 is forced on in the first mask before conversion, so a captured changed of 6 goes
        // in as 7. changed1 and changed2 are converted as captured, without that bit.
        val updateChangedFlags = Stack.updateChangedFlags(this.changed or 1)
        val updateChangedFlags1 = Stack.updateChangedFlags(this.changed1)
        val updateChangedFlags2 = Stack.updateChangedFlags(this.changed2)
        // The default mask is handed over exactly as captured, unlike the three changed masks,
        // which all pass through Stack.updateChangedFlags first.
        PelvoviaTextField(
            this.value,
            this.onValueChange,
            this.modifier,
            this.enabled,
            this.readOnly,
            this.title,
            this.leadingIcon,
            this.placeholder,
            this.state,
            this.isError,
            this.trailingIcon,
            this.supportingText,
            this.suffix,
            this.visualTransformation,
            this.keyboardOptions,
            this.keyboardActions,
            this.singleLine,
            this.maxLines,
            this.minLines,
            this.shape,
            this.textStyle,
            this.colors,
            this.onClick,
            composer,
            updateChangedFlags,
            updateChangedFlags1,
            updateChangedFlags2,
            this.default
        )
        // The Function2 signature here requires a value of type Any?, so the call's result is
        // reported as Unit.
        return Unit
    }
}
