/*
 * Captures one SingleLineField call, including its label, icon, currency, transformation and
 * keyboard settings, so Compose can run it again when its scope restarts. invoke casts the
 * composer, adjusts the two captured changed-flag words and forwards the remaining fields in
 * declared order.
 */
package common.ui.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Restartable body of [SingleLineField]: re-invokes the field with the captured arguments.
 */
class FieldsKtLambda13(
    val value: String,
    val onValueChange: Function1<*, *>,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val label: String?,
    val labelContent: Function2<*, *, *>?,
    val placeholder: String?,
    val isError: MutableState<String?>?,
    val hasError: Boolean,
    val leadingIcon: Function2<*, *, *>?,
    val trailingIcon: Function2<*, *, *>?,
    val currency: String?,
    val visualTransformation: VisualTransformation,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val onDone: Function0<*>?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        // Only the first flags word gets the forced bit 1. changed1 covers the parameters beyond
        // the first word and is adjusted without that bit, and changedArg is not consulted.
        val updateChangedFlags = Stack.updateChangedFlags(changed or 1)
        val updateChangedFlags1 = Stack.updateChangedFlags(changed1)
        SingleLineField(
            value, onValueChange, modifier, enabled, readOnly, label, labelContent, placeholder, isError,
            hasError, leadingIcon, trailingIcon, currency, visualTransformation, keyboardOptions, keyboardActions,
            onDone, composer, updateChangedFlags, updateChangedFlags1, defaults,
        )
        return Unit
    }
}
