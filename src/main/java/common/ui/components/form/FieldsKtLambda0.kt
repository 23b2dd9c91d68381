/*
 * Holds every argument of one MultiLineField call so Compose can run that call again when its
 * scope restarts. invoke casts the composer back, adjusts the two captured changed-flag words and
 * passes everything else through unchanged, with defaults reused as captured so omitted parameters
 * keep their default values.
 */
package common.ui.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.ui.Modifier

/**
 * Restartable body of [MultiLineField]: re-invokes the field with the captured arguments.
 */
class FieldsKtLambda0(
    val value: String,
    val onValueChange: Function1<*, *>,
    val modifier: Modifier,
    val enabled: Boolean,
    val label: String?,
    val placeholder: String?,
    val errorState: MutableState<String?>?,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val minLines: Int,
    val maxLines: Int,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        // The low bit is forced on in the first flags word so the rerun counts as forced rather
        // than skipped as unchanged. The second word goes through the same adjustment without that
        // bit.
        val updateChangedFlags = Stack.updateChangedFlags(changed or 1)
        val updateChangedFlags1 = Stack.updateChangedFlags(changed1)
        MultiLineField(
            value, onValueChange, modifier, enabled, label, placeholder, errorState, keyboardOptions,
            keyboardActions, minLines, maxLines, composer, updateChangedFlags, updateChangedFlags1, defaults,
        )
        return Unit
    }
}
