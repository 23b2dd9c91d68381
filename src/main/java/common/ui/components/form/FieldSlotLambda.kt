/*
 * Packs three unrelated composable two-argument functions into one class, picked by classId: 0
 * lays out a full-width box with focus properties and runs a five-argument content lambda inside
 * it, 1 shows AnimatedVisibility, and 2 shows Calendar. Each public constructor fixes the classId
 * and stores its arguments in refresh and the four generic slots first to fourth. invoke then
 * casts those slots back to the types that constructor stored. The boolean in refresh serves as
 * the focus key in variant 0, the visibility flag in variant 1 and Calendar's boolean argument in
 * variant 2.
 */
package common.ui.components.form

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.EnterTransitionImpl
import androidx.compose.animation.ExitTransitionImpl
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import common.ui.components.form.calendar.Calendar
import common.ui.components.form.calendar.DateTimeSelection

/**
 * Private, so classId always matches the slot layout written by one of the public constructors; a
 * mismatch would fail on the casts in invoke.
 */
class FieldSlotLambda private constructor(
    val classId: Int,
    val refresh: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function2<Any?, Any?, Any?> {

    constructor(refresh: Boolean, state: MutableState<Boolean>, content: ComposableLambdaImpl, mergedTextStyle: TextStyle, interactionSource: MutableInteractionSourceImpl) :
        this(0, refresh, state, content, mergedTextStyle, interactionSource)

    /**
     * Variant 1: z becomes the visibility flag, and the modifier, the two transitions and str fill
     * first to fourth.
     */
    constructor(z: Boolean, modifier: Modifier, enterTransitionImpl: EnterTransitionImpl, exitTransitionImpl: ExitTransitionImpl, str: String, i: Int) :
        this(1, z, modifier, enterTransitionImpl, exitTransitionImpl, str)

    /**
     * Variant 2: z moves into refresh, while function5, function0, dateTimeSelection and function1
     * fill first to fourth in the order Calendar takes them.
     */
    constructor(function5: Function5<Any?, Any?, Any?, Any?, Any?, Unit>, function0: Function0<Unit>, z: Boolean, dateTimeSelection: DateTimeSelection, function1: Function1<Any?, Unit>, i: Int) :
        this(2, z, function5, function0, dateTimeSelection, function1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val unit = Unit
        when (this.classId) {
            0 -> {
                val state = this.first as MutableState<Boolean>
                val composableLambdaImpl = this.second as ComposableLambdaImpl
                val textStyle = this.third as TextStyle
                val interactionSourceImpl = this.fourth as MutableInteractionSourceImpl
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                // Runs unless bit 0 of the mask is clear and its low two bits equal 2; otherwise
                // skipToGroupEnd keeps the node built last time.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val fillMaxWidth = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    val z = this.refresh
                    val changed = composer.changed(z)
                    var rememberedValue = composer.rememberedValue()
                    // The focus-properties lambda is rebuilt only when refresh differs from the
                    // previous composition, or on the first one, where the slot still holds
                    // Composer.Empty.
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue = FieldFocusPropertiesLambda(z, state, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val focusProperties = FocusTraversalKt.focusProperties(fillMaxWidth, rememberedValue as Function1<FocusProperties, Unit>)
                    // TopStart alignment with propagateMinConstraints false, the same measure
                    // policy a plain Box gets.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer, focusProperties)
                    // The steps up to composer.end(true) emit one layout node. It is reused on
                    // recomposition or created while inserting. Measure policy, composition locals
                    // and key hash are applied before the modifier. The content is then composed
                    // as the node's children, and end(true) closes the node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Stack.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materializeModifier, ComposeUiNode.SetModifier)
                    // The mask 6 fills the first parameter's change bits. A callee that tests
                    // intValue and 6 first, as FieldDecorationLambda's invoke does, therefore
                    // never calls composer.changed on BoxScopeInstance.
                    composableLambdaImpl.invoke(BoxScopeInstance, textStyle, interactionSourceImpl, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val modifier = this.first as Modifier
                val enterTransitionImpl = this.second as EnterTransitionImpl
                val exitTransitionImpl = this.third as ExitTransitionImpl
                val str = this.fourth as String
                val composer = obj as GapComposer
                // A constant mask is converted here on every call, so AnimatedVisibility receives
                // the same flags no matter what changed.
                val updateChangedFlags = Stack.updateChangedFlags(1572871)
                // refresh is the visibility flag, and str goes in the label position.
                CrossfadeKt.AnimatedVisibility(this.refresh, modifier, enterTransitionImpl, exitTransitionImpl, str, composer, updateChangedFlags)
                return unit
            }
            else -> {
                val function5 = this.first as Function5<Any?, Any?, Any?, Any?, Any?, Unit>
                val function0 = this.second as Function0<Unit>
                val dateTimeSelection = this.third as DateTimeSelection
                val function1 = this.fourth as Function1<Any?, Unit>
                val composer = obj as GapComposer
                val updateChangedFlags = Stack.updateChangedFlags(4097)
                // refresh goes in as Calendar's third argument, between function0 and
                // dateTimeSelection, following the third constructor's parameter order.
                Calendar(function5, function0, this.refresh, dateTimeSelection, function1, composer, updateChangedFlags)
                return unit
            }
        }
    }
}
