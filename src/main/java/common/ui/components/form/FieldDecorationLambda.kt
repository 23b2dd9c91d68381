/*
 * Builds the inner content of a text field inside a box scope: a full-width BasicTextField whose
 * decoration is a remembered TextFieldDecorationLambda, optionally followed by a small gradient
 * strip pinned to the box's end. invoke expects the box scope, the merged text style, the
 * interaction source, the composer and a change mask, in that order. It folds that mask and
 * composer.changed results into a dirty value and skips the whole body when the value allows it.
 * Otherwise it forwards the style and interaction-source change bits into the BasicTextField call.
 * The same interaction source goes to both the text field and its decoration lambda, so both see
 * the same interaction state.
 */
package common.ui.components.form

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * cursorBrush is only used as the end color of the fade strip; the actual cursor color comes from
 * colors and isError.
 */
class FieldDecorationLambda(
    val focusedFlag: Boolean,
    val onTrailingClick: Function0<Unit>?,
    val isError: Boolean,
    val colors: TextFieldColors,
    val value: String,
    val onValueChange: Function1<String, Unit>,
    val enabled: Boolean,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val visualTransformation: VisualTransformation,
    val cursorBrush: Color?,
    val leadingIcon: Function2<Composer, Int, Unit>?,
    val onClickSuffix: Function0<Unit>?,
    val placeholder: String,
    val state: MutableState<Boolean>,
    val style: PelvoviaFieldStyle,
    val trailingIcon: Function2<Composer, Int, Unit>?,
    val shape: Shape
) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?, obj5: Any?): Any? {
        val BoxWithConstraints = obj as BoxScope
        val textStyle = obj2 as TextStyle
        val mutableInteractionSourceImpl = obj3 as MutableInteractionSourceImpl
        val composer = obj4 as GapComposer
        val intValue = obj5 as Int
        // Each parameter's change bits are computed only when the caller left its slot empty. A
        // changed value sets the slot's high bit (4, 32, 256), an unchanged one its low bit (2,
        // 16, 128). For example, an incoming 0 with only textStyle changed gives dirty 2 | 32 |
        // 128 = 162.
        var dirty = if ((intValue and 6) == 0) {
            (if (composer.changed(BoxWithConstraints)) 4 else 2) or intValue
        } else {
            intValue
        }
        if ((intValue and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(textStyle)) 32 else 16)
        }
        if ((intValue and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(mutableInteractionSourceImpl)) 256 else 128)
        }
        // The body runs unless bit 0 is clear and the bits under 0x493 equal 1170; in that case
        // skipToGroupEnd keeps the previously composed content.
        if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
            val companion = Modifier
            val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
            // Passed as BasicTextField's readOnly argument, so the text cannot be edited while
            // focusedFlag is set or while an onTrailingClick handler exists.
            val z = this.focusedFlag || this.onTrailingClick != null
            val z2 = this.isError
            // The cursor takes the error cursor color whenever isError is true, independent of
            // focus.
            val cursorColor = SolidColor(if (z2) this.colors.errorCursorColor else this.colors.cursorColor)
            // Remembered under a fixed key, so recomposition reuses the same ComposableLambdaImpl
            // instance instead of handing BasicTextField a new decoration lambda each time.
            val decorationBox: ComposableLambdaImpl = Expect_jvmKt.rememberComposableLambda(
                808427993,
                TextFieldDecorationLambda(this.onClickSuffix, this.placeholder, this.state, this.singleLine, this.style, this.value, this.enabled, this.visualTransformation, mutableInteractionSourceImpl, z2, this.trailingIcon, this.leadingIcon, this.colors, this.shape),
                composer
            )
            // The textStyle bits (dirty bits 4 to 6) are shifted by 12 into BasicTextField's
            // textStyle slot 0x70000. The interaction-source bits (7 to 9) are shifted by 3 into
            // its interactionSource slot 0x1c00. Other slots get the constants 0x180 and 0x30000.
            // The null argument fills the text layout callback position.
            BasicTextKt.BasicTextField(
                this.value,
                this.onValueChange,
                modifier,
                this.enabled,
                z,
                textStyle,
                this.keyboardOptions,
                this.keyboardActions,
                this.singleLine,
                this.maxLines,
                this.minLines,
                this.visualTransformation,
                null,
                mutableInteractionSourceImpl,
                cursorColor,
                decorationBox,
                composer,
                ((dirty shl 12) and 0x70000) or 0x180,
                ((dirty shl 3) and 0x1c00) or 0x30000
            )
            val color = this.cursorBrush
            // Each branch opens its own replace group with a distinct key, even the empty one.
            // Toggling cursorBrush between null and a color therefore swaps the strip's slots
            // without shifting later groups.
            if (color != null) {
                composer.startReplaceGroup(1629545855)
                val aligned = with(BoxWithConstraints) { companion.align(Alignment.CenterEnd) }
                // The strip is 25 wide and 20 high, aligned to the box's center end. Its end
                // padding is 1 when there is no leadingIcon and 45 when there is one.
                val fadeModifier = SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(OffsetKt.`padding_qDBjuR0$default`(aligned, 0.0f, 0.0f, if (this.leadingIcon == null) 1.0f else 45.0f, 0.0f, 11), 25.0f), 20.0f)
                // Horizontal fade from transparent to the given color
                val gradient = LinearGradient(listOf(Color(0L), color), null, Offset(0.0f, 0.0f), Offset(Float.POSITIVE_INFINITY, 0.0f))
                // The positive-infinity end offset makes the gradient span the strip's full width,
                // reaching the captured color at the far edge.
                BoxKt.Box(ImageKt.`background$default`(fadeModifier, gradient), composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1629927372)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
