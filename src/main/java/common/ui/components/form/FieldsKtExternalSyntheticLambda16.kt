/*
 * Emits one of two composable bodies, chosen by classId, from six shared fields that each
 * constructor fills with its own mode's values. Mode 0 builds a text-field container: its modifier
 * becomes a ripple-free click target only when a click handler exists. Every other classId emits a
 * Column layout node, sized by two flags, that hosts a calendar month body. invoke casts the
 * shared fields back to the types its branch expects. The composer argument must be a GapComposer
 * and the changed argument an Int, or the casts throw.
 */
package common.ui.components.form

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CheckboxStyle
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import com.kizitonwose.calendar.compose.CalendarKt
import com.kizitonwose.calendar.compose.ItemCoordinatesStore
import com.kizitonwose.calendar.core.CalendarMonth
import common.ui.utilities.extensions.`NoRippleKt$noRippleClickable$1`
import ru.pelvovia.kmp.client.`AppKt$$ExternalSyntheticLambda4`

/** Holds two composable bodies; [classId] selects which one [invoke] runs. */
public class `FieldsKt$$ExternalSyntheticLambda16` : Function2<Any?, Any?, Any?> {
  /**
   * Set only by the constructors: 0 for the text-field form and 1 for the calendar form. invoke
   * sends every value other than 0 down the calendar branch.
   */
  public val classId: Int
  /**
   * In mode 0 this may be null, meaning the field has no click target. In mode 1 it is always the
   * lazy item scope that the size modifiers read.
   */
  public val onClickOrItemScope: Any?
  public val enabledOrFillMax: Boolean
  /**
   * Mode 0 passes this to the container as the error flag. Mode 1 uses it to decide whether the
   * column fills its height or wraps its content.
   */
  public val isErrorOrFillHeight: Boolean
  public val sourceOrMonth: Any?
  public val colorsOrStore: Any?
  public val shapeOrContent: Any?

  public constructor(
      useFillMax: Boolean,
      itemScope: LazyItemScopeImpl,
      fillHeight: Boolean,
      month: CalendarMonth,
      store: ItemCoordinatesStore,
      content: ComposableLambdaImpl,
  ) {
    // Calendar form: the field values here must match the casts in invoke's else branch.
    classId = 1
    enabledOrFillMax = useFillMax
    onClickOrItemScope = itemScope
    isErrorOrFillHeight = fillHeight
    sourceOrMonth = month
    colorsOrStore = store
    shapeOrContent = content
  }

  /**
   * Text-field form: the field values here must match the casts in invoke's branch 0.
   */
  public constructor(
      onClick: Function0<*>?,
      enabled: Boolean,
      isError: Boolean,
      interactionSource: MutableInteractionSourceImpl,
      colors: TextFieldColors,
      shape: Shape,
  ) {
    classId = 0
    onClickOrItemScope = onClick
    enabledOrFillMax = enabled
    isErrorOrFillHeight = isError
    sourceOrMonth = interactionSource
    colorsOrStore = colors
    shapeOrContent = shape
  }

  public override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
    val modifier: Modifier = Modifier
    when (classId) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val onClick = onClickOrItemScope as Function0<Unit>?
        val interactionSource = sourceOrMonth as MutableInteractionSourceImpl
        val colors = colorsOrStore as TextFieldColors
        val shape = shapeOrContent as Shape
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        // The body runs only when the composer does not report that it may skip. Otherwise the
        // whole group is skipped.
        if (composer.shouldExecute((changed and 3) != 2, 1 and changed)) {
          val companion = CheckboxStyle.Companion
          // Clickable without ripple only when a click handler is given
          val fieldModifier: Modifier = if (onClick != null) {
            // The ripple-free click modifier is wrapped in composed and chained onto the empty
            // Modifier.
            AbsoluteAlignment.`composed$default`(modifier, `NoRippleKt$noRippleClickable$1`(0, onClick))
          } else {
            modifier
          }
          // The container receives the enabled and error flags, the interaction source, the
          // possibly clickable modifier, the colors, the shape and 1.0f. The other constants are
          // passed as given.
          companion.Container_4EFweAY(
              enabledOrFillMax, isErrorOrFillHeight, interactionSource, fieldModifier, colors, shape, 1.0f,
              composer, 114819072)
        } else {
          // Skipping keeps whatever this group emitted in the previous composition.
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        val itemScope = onClickOrItemScope as LazyItemScopeImpl
        val month = sourceOrMonth as CalendarMonth
        val store = colorsOrStore as ItemCoordinatesStore
        val content = shapeOrContent as ComposableLambdaImpl
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          val useFillMax = enabledOrFillMax
          // Width comes from the whole incoming constraint when useFillMax is set, otherwise from
          // the lazy list's parent size. For example, useFillMax=false and fillHeight=true gives
          // fillParentMaxWidth followed by fillParentMaxHeight.
          val widthModifier: Modifier = if (useFillMax) {
            SizeKt.fillMaxWidth(modifier, 1.0f)
          } else {
            LazyItemScopeImpl.`fillParentMaxWidth$default`(itemScope)
          }
          val fillHeight = isErrorOrFillHeight
          // The height modifier follows the same source choice as the width, but only when
          // fillHeight is set. When fillHeight is false, the column wraps its content height
          // whatever useFillMax is.
          val sizeModifier: Modifier = widthModifier.then(
              if (fillHeight) {
                if (useFillMax) {
                  SizeKt.fillMaxHeight(modifier, 1.0f)
                } else {
                  LazyItemScopeImpl.`fillParentMaxHeight$default`(itemScope)
                }
              } else {
                SizeKt.`wrapContentHeight$default`(modifier, null, 3)
              })
          // Column node that hosts the month body
          val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
          // The key hash, the locals and the materialized modifier are all read before the node is
          // opened. This ensures they describe this position in the composition.
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val locals = composer.currentCompositionLocalScope()
          val materialized = AbsoluteAlignment.materializeModifier(composer, sizeModifier)
          // A new LayoutNode is created only while inserting. During recomposition the existing
          // node is reused.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
          } else {
            composer.useNode()
          }
          // The measure policy, locals, key hash and modifier are written into the node before the
          // children are composed. reconcile_impl sits between the key hash and the modifier.
          Stack.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
          Stack.set_impl(composer, locals, ComposeUiNode.Companion.SetResolvedCompositionLocals)
          Stack.init_impl(composer, keyHash)
          Stack.reconcile_impl(composer)
          Stack.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
          // An empty replace group is opened and closed immediately, both here and after the month
          // body.
          composer.startReplaceGroup(1028986199)
          composer.end(false)
          // The month body is kept as a remembered composable lambda that captures the month, the
          // store, the content and fillHeight, so later recompositions reuse the same instance.
          val monthBody = Expect_jvmKt.rememberComposableLambda(
              -912247458, `AppKt$$ExternalSyntheticLambda4`(3, month, store, content, fillHeight), composer)
          // The calendar's month lambda receives the column scope, the month and the remembered
          // body.
          CalendarKt.`_lambda$_2145794324`.invoke(ColumnScopeInstance, month, monthBody, composer, 390)
          composer.startReplaceGroup(1031214231)
          composer.end(false)
          // This closes the reusable node opened by startReusableNode. Dropping it would leave the
          // composer's groups unbalanced.
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
