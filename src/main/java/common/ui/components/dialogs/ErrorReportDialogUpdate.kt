/*
 * Stores every argument of an ErrorReportDialog call and calls TimeDialogKt.ErrorReportDialog
 * again with the same values and a given composer, so the dialog can be composed again from this
 * object alone.
 */
package common.ui.components.dialogs

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack

import common.ui.components.dialog.PelvoviaDialogStyle
import common.ui.components.dialog.DialogController

import kotlin.Unit
import kotlin.jvm.functions.Function2

class ErrorReportDialogUpdate(
    private val controller: DialogController,
    private val title: String,
    private val message: String,
    private val hint1: String,
    private val hint2: String,
    private val detailText: String?,
    private val requiresNonBlank: Boolean,
    private val expandTitle: String,
    private val expandBody: String,
    private val onConfirm: (() -> Unit)?,
    private val confirmText: String?,
    private val cancelText: String,
    private val submitText: String,
    private val isSecondary: Boolean,
    private val style: PelvoviaDialogStyle,
    private val onCancel: () -> Unit,
    private val onSubmit: (String) -> Unit,
    private val `$changedTextInput`: Int,
    private val `$changedIsSecondary`: Int,
    private val `$change`: Int
) : Function2<GapComposer, Int, Unit> {
    /**
     * The incoming $force value is not passed on; the change flags come from the values stored at
     * construction.
     */
    override fun invoke(
        `$composer`: GapComposer,
        `$force`: Int
    ) {
        // Before the call the first flag word has its lowest bit set with or 1 and then goes
        // through updateChangedFlags, the second goes through updateChangedFlags as stored, and
        // $change is passed unchanged.
        TimeDialogKt.ErrorReportDialog(
            controller,
            title,
            message,
            hint1,
            hint2,
            detailText,
            requiresNonBlank,
            expandTitle,
            expandBody,
            onConfirm,
            confirmText,
            cancelText,
            submitText,
            isSecondary,
            style,
            onCancel,
            onSubmit,
            `$composer`,
            Stack.updateChangedFlags(`$changedTextInput` or 1),
            Stack.updateChangedFlags(`$changedIsSecondary`),
            `$change`
        )
    }
}
