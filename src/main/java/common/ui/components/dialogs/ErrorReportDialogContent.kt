/*
 * Builds the body of an error-report dialog as a scrolling column: a message, a multi-line text
 * field bound to textState, an expandable title-and-body section, an optional detail text, an
 * optional confirm button, and a right-aligned row with cancel and submit buttons. Every button
 * first hides the dialog through controller and then calls its callback, and submit passes the
 * current text. Click handlers and the expanded flag are kept in the composer's remembered slots,
 * which must be read in the same order on every pass. The column and row layout nodes are opened
 * and configured in turn, and both are closed by the two end(true) calls at the end of invoke.
 */
package common.ui.components.dialogs

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.dp

import common.ui.components.dialog.PelvoviaDialogStyle
import common.ui.components.dialog.DialogController
import common.ui.components.dialog.DialogStateKt
import common.ui.components.form.FieldsKt
import common.ui.components.other.ErrorTipKt

import kotlin.Unit
import kotlin.jvm.functions.Function3

/**
 * Holds everything the dialog body needs and runs as a composable content lambda inside a column
 * scope, so one instance can be handed to the dialog as its content.
 */
class ErrorReportDialogContent(
    private val text: String,
    private val style: PelvoviaDialogStyle,
    private val textState: MutableState<String>,
    private val hint1: String,
    private val hint2: String,
    private val detailText: String?,
    private val confirmText: String?,
    private val onConfirm: () -> Unit,
    private val controller: DialogController,
    private val expandTitle: String,
    private val expandBody: String,
    private val cancelText: String,
    private val onCancel: () -> Unit,
    private val submitText: String,
    private val requiresNonBlank: Boolean,
    private val onSubmit: (String) -> Unit
) : Function3<ColumnScopeInstance, GapComposer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        `$this$DialogContent`: ColumnScopeInstance,
        `$composer`: GapComposer,
        `$changed`: Int
    ) {
        // The body runs only when shouldExecute returns true for the given change flags; otherwise
        // the else branch keeps the output from the previous composition.
        if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 1)) {
            val companion = Modifier
            // Fills the width and scrolls vertically, so a long message or long expanded text
            // scrolls instead of pushing the buttons out of the dialog.
            val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                .verticalScroll(ImageKt.rememberScrollState(`$composer`))
            // Children are stacked 16 dp apart and aligned to the start edge.
            val policy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(16.dp), Alignment.Start, `$composer`, 6)
            val hashCode = `$composer`.compositeKeyHashCode.hashCode()
            val map = `$composer`.currentCompositionLocalScope()
            val materializedModifier = AbsoluteAlignment.materializeModifier(`$composer`, modifier)
            // Column node
            `$composer`.startReusableNode()
            val inserting = `$composer`.inserting
            val constructor = LayoutNode.Constructor
            // On the first composition a new LayoutNode is created; on later passes the existing
            // node is reused and only its properties are set again.
            if (inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Measure policy, composition locals and key hash are applied first, then
            // reconcile_impl runs, and only then the modifier; the row below follows the same
            // sequence.
            Stack.set_impl(`$composer`, policy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Stack.set_impl(`$composer`, map, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            Stack.set_impl(`$composer`, hashCode, setCompositeKeyHash)
            Stack.reconcile_impl(`$composer`)
            val setModifier = ComposeUiNode.SetModifier
            Stack.set_impl(`$composer`, materializedModifier, setModifier)
            val textStyle = style.textStyle
            val buttonStyle = style.buttonStyle
            BasicTextKt.BasicText_RWo7tUw(text, null, textStyle, 0, false, 0, 0, `$composer`, 0, 1018)
            val state = textState
            val value = state.value
            val stateChanged = `$composer`.changed(state)
            var rememberedOnValueChange = `$composer`.rememberedValue()
            val empty = Composer.Empty
            // The setter lambda is rebuilt only when a different state object is passed in or the
            // slot is still empty on the first pass, so MultiLineField otherwise gets the same
            // lambda instance.
            if (stateChanged || rememberedOnValueChange === empty) {
                rememberedOnValueChange = { newValue: String -> state.value = newValue }
                `$composer`.updateRememberedValue(rememberedOnValueChange)
            }
            val onValueChange = rememberedOnValueChange as (String) -> Unit
            // Typing writes into textState, which recomposes this body with the new value and also
            // updates what submit will send.
            FieldsKt.MultiLineField(value, onValueChange, null, false, hint1, hint2, null, null, null, 6, 3,
                `$composer`, 0, 54, 940)
            // The expanded flag is remembered with no keys, so it starts collapsed and keeps its
            // value across recompositions even when the constructor arguments change.
            var expandedState = `$composer`.rememberedValue()
            if (expandedState === empty) {
                expandedState = mutableStateOf(false)
                `$composer`.updateRememberedValue(expandedState)
            }
            // Title and body go in as composable lambdas built by dialogText, each remembered
            // under its own fixed key.
            ErrorTipKt.ExpandableContent(null, false, null, null, expandedState as MutableState<Boolean>, false, false,
                Expect_jvmKt.rememberComposableLambda(344706995, dialogText(expandTitle, style), `$composer`),
                Expect_jvmKt.rememberComposableLambda(1247922834, dialogText(expandBody, style), `$composer`),
                `$composer`, 24576)
            val detail = detailText
            // Each branch opens a replace group with its own key, so the composer can tell whether
            // the detail text was shown; the shared end(false) closes whichever group was opened.
            if (detail != null) {
                `$composer`.startReplaceGroup(-78182944)
                BasicTextKt.BasicText_RWo7tUw(detail, null, style.textStyle, 0, false, 0, 0, `$composer`, 0, 1018)
            } else {
                `$composer`.startReplaceGroup(1871342162)
            }
            `$composer`.end(false)
            val confirm = confirmText
            if (confirm != null) {
                `$composer`.startReplaceGroup(-78180026)
                // The confirm button reuses the dialog's button style with only its color switched
                // to confirmColor.
                val confirmStyle = buttonStyle.copy(color = style.confirmColor)
                val confirmChanged = `$composer`.changed(controller) or `$composer`.changed(onConfirm)
                var onConfirmClick = `$composer`.rememberedValue()
                if (confirmChanged || onConfirmClick === empty) {
                    // The dialog is hidden before onConfirm runs, so the callback runs after hide
                    // has been called.
                    onConfirmClick = { controller.hide(); onConfirm() }
                    `$composer`.updateRememberedValue(onConfirmClick)
                }
                DialogStateKt.DialogTextButton(confirm, confirmStyle, false, onConfirmClick as () -> Unit,
                    `$composer`, 0, 4)
            } else {
                `$composer`.startReplaceGroup(1871499890)
            }
            `$composer`.end(false)
            // Row with the cancel and submit buttons
            val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            val end = Alignment.End
            // Buttons sit 20 dp apart and are packed toward the end edge, giving right-aligned
            // cancel and submit buttons.
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(20.dp, end),
                Alignment.CenterVertically, `$composer`, 54)
            val rowHashCode = `$composer`.compositeKeyHashCode.hashCode()
            val rowMap = `$composer`.currentCompositionLocalScope()
            val materializedRowModifier = AbsoluteAlignment.materializeModifier(`$composer`, rowModifier)
            `$composer`.startReusableNode()
            if (`$composer`.inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            Stack.set_impl(`$composer`, rowPolicy, setMeasurePolicy)
            Stack.set_impl(`$composer`, rowMap, setResolvedCompositionLocals)
            Stack.set_impl(`$composer`, rowHashCode, setCompositeKeyHash)
            Stack.reconcile_impl(`$composer`)
            Stack.set_impl(`$composer`, materializedRowModifier, setModifier)
            val cancelChanged = `$composer`.changed(controller) or `$composer`.changed(onCancel)
            var onCancelClick = `$composer`.rememberedValue()
            if (cancelChanged || onCancelClick === empty) {
                onCancelClick = { controller.hide(); onCancel() }
                `$composer`.updateRememberedValue(onCancelClick)
            }
            DialogStateKt.DialogTextButton(cancelText, buttonStyle, false, onCancelClick as () -> Unit,
                `$composer`, 0, 4)
            val submitStyle = buttonStyle.copy(color = style.confirmColor)
            // Submit is always enabled when requiresNonBlank is false; when it is true, text such
            // as "  " gives isNotBlank false and a disabled button, while "a" enables it.
            val submitEnabled = !requiresNonBlank || state.value.isNotBlank()
            // The handler is keyed on the state object, not its value, because it reads
            // state.value only when clicked and so always sends the latest text.
            val submitChanged = `$composer`.changed(onSubmit) or `$composer`.changed(state) or
                `$composer`.changed(controller)
            var onSubmitClick = `$composer`.rememberedValue()
            if (submitChanged || onSubmitClick === empty) {
                onSubmitClick = { controller.hide(); onSubmit(state.value) }
                `$composer`.updateRememberedValue(onSubmitClick)
            }
            DialogStateKt.DialogTextButton(submitText, submitStyle, submitEnabled, onSubmitClick as () -> Unit,
                `$composer`, 0, 0)
            // The first end closes the row node and the second closes the column node, matching
            // the order in which they were opened.
            `$composer`.end(true)
            `$composer`.end(true)
        } else {
            `$composer`.skipToGroupEnd()
        }
    }

    /** Composable body that shows [text] in the dialog's text style. */
    private fun dialogText(text: String, style: PelvoviaDialogStyle) = { composer: GapComposer, changed: Int ->
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            BasicTextKt.BasicText_RWo7tUw(text, null, style.textStyle, 0, false, 0, 0, composer, 0, 1018)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
