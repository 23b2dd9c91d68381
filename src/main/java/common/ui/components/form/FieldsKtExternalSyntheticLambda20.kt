/*
 * Holds three unrelated bodies behind one two-argument invoke, with classId picking the body. Each
 * constructor sets classId and fills the six shared fields with its own mode's values. Mode 0
 * forwards a search field's text, callback, modifier, placeholder and keyboard settings to
 * SimpleSearchField. Mode 1 is a draw callback that paints a rounded-rectangle border of a
 * requested width. It caches the path in two Ref holders, so the path is rebuilt only when the
 * width changes. Mode 2 composes a tooltip as two nested Box nodes. The outer box reports its
 * position through a remembered callback, and the inner box carries a graphics layer driven by two
 * transitions and hosts the tooltip content. In every mode, invoke casts the receiver and argument
 * to the types its branch expects.
 */
package common.ui.components.form

import androidx.camera.core.`ImageCapture$$ExternalSyntheticOutline0`
import androidx.camera.core.LegacySessionConfig
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda6`
import androidx.compose.material3.TooltipScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import common.ui.utilities.help.RememberKt
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min

/** Holds three bodies (search field, border drawing, tooltip box); [classId] selects which one [invoke] runs. */
public class `FieldsKt$$ExternalSyntheticLambda20` : Function2<Any?, Any?, Any?> {
  /**
   * Values other than 0 and 1 follow the tooltip branch.
   */
  public val classId: Int
  public val textOrWidthOrAnchor: Any?
  public val placeholderOrCacheOrFirstTransition: Any?
  public val onChangeOrPathOrSecondTransition: Any?
  public val modifierOrInnerPathOrKey: Any?
  public val optionsOrRectOrContent: Any?
  public val actionsOrBrushOrScope: Any?

  public constructor(
      anchorState: MutableState<*>,
      firstTransition: Transition<*>.TransitionAnimationState<*, *>,
      secondTransition: Transition<*>.TransitionAnimationState<*, *>,
      keyState: State<*>,
      content: ComposableLambdaImpl,
      scope: TooltipScopeImpl,
  ) {
    // Tooltip form: every argument is stored and then cast back in invoke's else branch.
    classId = 2
    textOrWidthOrAnchor = anchorState
    placeholderOrCacheOrFirstTransition = firstTransition
    onChangeOrPathOrSecondTransition = secondTransition
    modifierOrInnerPathOrKey = keyState
    optionsOrRectOrContent = content
    actionsOrBrushOrScope = scope
  }

  /**
   * Search-field form: variant is accepted but is not stored in any field.
   */
  public constructor(
      text: String,
      onTextChange: Function1<*, *>,
      modifier: Modifier,
      placeholder: String,
      options: KeyboardOptions,
      actions: KeyboardActions,
      variant: Int,
  ) {
    classId = 0
    textOrWidthOrAnchor = text
    onChangeOrPathOrSecondTransition = onTextChange
    modifierOrInnerPathOrKey = modifier
    placeholderOrCacheOrFirstTransition = placeholder
    optionsOrRectOrContent = options
    actionsOrBrushOrScope = actions
  }

  /**
   * Border form: config is accepted but not stored. lastWidth and cachedPath are the shared cache,
   * so the same Ref objects must be passed in on every draw.
   */
  public constructor(
      config: LegacySessionConfig?,
      lastWidth: Ref.FloatRef,
      cachedPath: Ref.ObjectRef<*>,
      path: AndroidPath,
      innerPath: AndroidPath,
      rect: RoundRect,
      color: SolidColor,
  ) {
    classId = 1
    textOrWidthOrAnchor = lastWidth
    placeholderOrCacheOrFirstTransition = cachedPath
    onChangeOrPathOrSecondTransition = path
    modifierOrInnerPathOrKey = innerPath
    optionsOrRectOrContent = rect
    actionsOrBrushOrScope = color
  }

  public override fun invoke(receiver: Any?, argument: Any?): Any? {
    when (classId) {
      0 -> {
        val text = textOrWidthOrAnchor as String
        @Suppress("UNCHECKED_CAST")
        val onTextChange = onChangeOrPathOrSecondTransition as Function1<String, Unit>
        val modifier = modifierOrInnerPathOrKey as Modifier
        val placeholder = placeholderOrCacheOrFirstTransition as String
        val options = optionsOrRectOrContent as KeyboardOptions
        val actions = actionsOrBrushOrScope as KeyboardActions
        // In this mode the receiver is the composer and the argument is not read.
        val composer = receiver as GapComposer
        // The changed flags are rebuilt through updateChangedFlags instead of being taken from the
        // caller.
        FieldsKt.SimpleSearchField(
            text, onTextChange, modifier, placeholder, options, actions, composer, Stack.updateChangedFlags(3073))
        return Unit
      }
      1 -> {
        val lastWidth = textOrWidthOrAnchor as Ref.FloatRef
        @Suppress("UNCHECKED_CAST")
        val cachedPath = placeholderOrCacheOrFirstTransition as Ref.ObjectRef<Any?>
        val path = onChangeOrPathOrSecondTransition as AndroidPath
        val innerPath = modifierOrInnerPathOrKey as AndroidPath
        val rect = optionsOrRectOrContent as RoundRect
        val brush = actionsOrBrushOrScope as Brush
        val scope = receiver as DrawScope
        val requested = argument as Float
        var width = 0.0f
        // The width is clamped to at least 0, rounded up, and capped at half the smaller side,
        // also rounded up. For a 40x100 area, a request of 3.2 gives 4 and a request of 30 gives
        // 20.
        val clamped = min(
            ceil(if (requested < 0.0f) 0.0f else requested),
            ceil(Size.getMinDimension_impl(scope.getSize_NH_jbRc()) / 2.0f))
        // This keeps the width at 0 when the clamp yields something not at least 0.
        if (!(clamped < 0.0f)) {
          width = clamped
        }
        // A border at least half as thick as the shape covers it fully, so no inner cut-out is needed
        val fillsShape = 2.0f * width > Size.getMinDimension_impl(scope.getSize_NH_jbRc())
        // The border path is rebuilt only when the width changes
        if (lastWidth.element != width) {
          path.reset()
          AndroidPath.`addRoundRect$default`(path, rect)
          if (!fillsShape) {
            innerPath.reset()
            // The inner rectangle is inset by the width on every side, and each corner radius is
            // passed through shrink with the same width.
            val left = rect.left + width
            val top = rect.top + width
            val right = rect.right - width
            val bottom = rect.bottom - width
            val topLeft = RememberKt.shrink_Kibmq7A(width, rect.topLeftCornerRadius)
            val topRight = RememberKt.shrink_Kibmq7A(width, rect.topRightCornerRadius)
            val bottomLeft = RememberKt.shrink_Kibmq7A(width, rect.bottomLeftCornerRadius)
            val bottomRight = RememberKt.shrink_Kibmq7A(width, rect.bottomRightCornerRadius)
            AndroidPath.`addRoundRect$default`(
                innerPath, RoundRect(left, top, right, bottom, topLeft, topRight, bottomRight, bottomLeft))
            // path becomes the result of combining itself with innerPath. When fillsShape is true,
            // path stays the plain outer rounded rectangle.
            path.op_N5in7k0(path, innerPath, 0)
          }
          // The Ref holders keep the result across draw calls, so equal widths skip every path
          // operation.
          cachedPath.element = path
          lastWidth.element = width
        }
        // The cached path is filled with the color passed in as the brush. The trailing constants
        // are passed as given.
        DrawScope.`drawPath_GBMwjPU$default`(scope, cachedPath.element as AndroidPath, brush, 0.0f, null, 60)
        return Unit
      }
      else -> {
        val anchorState = textOrWidthOrAnchor as MutableState<*>
        val firstTransition = placeholderOrCacheOrFirstTransition as State<*>
        val secondTransition = onChangeOrPathOrSecondTransition as State<*>
        val keyState = modifierOrInnerPathOrKey as State<*>
        val content = optionsOrRectOrContent as ComposableLambdaImpl
        val tooltipScope = actionsOrBrushOrScope as TooltipScopeImpl
        val composer = receiver as GapComposer
        val changed = argument as Int
        // The body runs only when the composer does not report that it may skip. Otherwise the
        // whole group is skipped.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // The position callback is created once, on first composition, from anchorState and 10,
          // and is reused after that.
          var onPositioned = composer.rememberedValue()
          val empty = Composer.Companion.Empty
          if (onPositioned === empty) {
            onPositioned = `SearchKt$$ExternalSyntheticLambda0`(anchorState, 10)
            composer.updateRememberedValue(onPositioned)
          }
          val companion: Modifier = Modifier
          // Outer box reports its position
          val outerModifier = RulerKt.onGloballyPositioned(companion, onPositioned as Function1<*, *>)
          val alignment = Alignment.Companion.TopStart
          val outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
          val outerHash = composer.compositeKeyHashCode.hashCode()
          val outerLocals = composer.currentCompositionLocalScope()
          val outerMaterialized = AbsoluteAlignment.materializeModifier(composer, outerModifier)
          composer.startReusableNode()
          // Each box opens a reusable node, creating it only while inserting, then writes its
          // measure policy, locals, key hash and modifier before its children.
          val inserting = composer.inserting
          val constructor = LayoutNode.Constructor
          if (inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
          Stack.set_impl(composer, outerPolicy, setMeasurePolicy)
          val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
          Stack.set_impl(composer, outerLocals, setLocals)
          val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
          Stack.set_impl(composer, outerHash, setKeyHash)
          Stack.reconcile_impl(composer)
          val setModifier = ComposeUiNode.Companion.SetModifier
          Stack.set_impl(composer, outerMaterialized, setModifier)
          // A movable group keyed by keyState's integer value surrounds the inner box, so a key
          // change moves or replaces it instead of updating it in place.
          composer.startMovableGroup(-1350495383, (keyState.value as Number).toInt())
          // Inner box whose graphics layer follows both transitions
          val transitionsChanged = composer.changed(firstTransition) or composer.changed(secondTransition)
          var layerBlock = composer.rememberedValue()
          if (transitionsChanged || layerBlock === empty) {
            layerBlock = `TooltipKt$$ExternalSyntheticLambda6`(firstTransition, secondTransition, 0)
            composer.updateRememberedValue(layerBlock)
          }
          val innerModifier = ColorKt.graphicsLayer(companion, layerBlock as Function1<*, *>)
          val innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
          val innerHash = composer.compositeKeyHashCode.hashCode()
          val innerLocals = composer.currentCompositionLocalScope()
          val innerMaterialized = AbsoluteAlignment.materializeModifier(composer, innerModifier)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, innerPolicy, setMeasurePolicy)
          Stack.set_impl(composer, innerLocals, setLocals)
          // The inner hash, the composer and the key-hash setter are handed to this helper, which
          // stands in for the outer box's separate set and reconcile steps.
          `ImageCapture$$ExternalSyntheticOutline0`.m(innerHash, composer, setKeyHash, composer)
          Stack.set_impl(composer, innerMaterialized, setModifier)
          // The content is composed inside the inner box with the tooltip scope as its receiver.
          content.invoke(tooltipScope, composer, 6)
          // The closes run in reverse order of opening: first the inner node, then the movable
          // group, then the outer node. Changing that order would leave the composer's groups
          // mismatched.
          composer.end(true)
          composer.end(false)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
