/*
 * Captures one FieldLabel call so Compose can rerun it when its scope restarts. classId is stored,
 * but both branches cast the composer, force the low changed bit and make the identical FieldLabel
 * call, so every instance behaves the same.
 */
package common.ui.components.form

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack

/**
 * Restartable body of [FieldLabel]: re-invokes the label wrapper with the captured arguments.
 */
class FieldsKtLambda10(
    val label: String?,
    val required: Boolean,
    val content: Function2<*, *, *>,
    val changed: Int,
    val defaults: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = composerArg as GapComposer
                // Bit 1 marks the rerun as forced; defaults passes through so omitted parameters
                // keep their defaults.
                val updateChangedFlags = Stack.updateChangedFlags(changed or 1)
                FieldLabel(label, required, content, composer, updateChangedFlags, defaults)
                return Unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val updateChangedFlags = Stack.updateChangedFlags(changed or 1)
                FieldLabel(label, required, content, composer, updateChangedFlags, defaults)
                return Unit
            }
        }
    }
}
