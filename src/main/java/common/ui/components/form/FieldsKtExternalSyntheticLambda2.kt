/*
 * Provides a composable content body that takes a scope, a composer and changed flags. It bundles
 * the field's parameters into an inner remembered lambda and hands it to FieldBox. FieldBox itself
 * gets only the enabled and error flags, the state, colors and text style, the inner content, and
 * whether a click handler is absent. All other parameters reach the inner content unchanged.
 */
package common.ui.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Each constructor argument is stored as given and read only inside invoke.
 */
public class `FieldsKt$$ExternalSyntheticLambda2`(
    public val enabled: Boolean,
    public val isError: Boolean,
    public val state: MutableState<*>,
    public val colors: TextFieldColors,
    public val textStyle: TextStyle,
    public val onClick: Function0<*>?,
    public val readOnly: Boolean,
    public val value: String,
    public val onValueChange: Function1<*, *>,
    public val keyboardOptions: KeyboardOptions,
    public val keyboardActions: KeyboardActions,
    public val singleLine: Boolean,
    public val maxLines: Int,
    public val minLines: Int,
    public val visualTransformation: VisualTransformation,
    public val color: Color?,
    public val label: Function2<*, *, *>?,
    public val onIconClick: Function0<*>?,
    public val placeholder: String?,
    public val style: PelvoviaFieldStyle,
    public val icon: Function2<*, *, *>?,
    public val shape: Shape,
) : Function3<Any?, Any?, Any?, Any?> {
  public override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
    val composer = composerArg as GapComposer
    val changed = changedArg as Int
    // With the extra scope argument, the skip test masks the changed flags differently from the
    // two-argument bodies. When it fails, the group is skipped.
    if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
      val click = onClick
      // FieldBox receives only whether onClick is null, while the inner content receives the
      // handler itself.
      val noClick = click == null
      // The inner lambda is remembered under a fixed key, so recompositions reuse one instance and
      // keep its captured values current.
      val content = Expect_jvmKt.rememberComposableLambda(
          2131607478,
          `FieldsKt$$ExternalSyntheticLambda4`(
              readOnly, click, isError, colors, value, onValueChange, enabled, keyboardOptions, keyboardActions,
              singleLine, maxLines, minLines, visualTransformation, color, label, onIconClick, placeholder, state,
              style, icon, shape),
          composer)
      FieldsKt.FieldBox(enabled, isError, state, colors, textStyle, noClick, content, composer, 12582912)
    } else {
      composer.skipToGroupEnd()
    }
    return Unit
  }
}
