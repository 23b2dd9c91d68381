/*
 * Builds the decoration around a text field's inner input each time the field composes. invoke
 * first uses the changed flags to decide whether it may skip. It then optionally wraps the inner
 * field so it reacts to onClick, chooses the placeholder content from the error state and the
 * theme's field style, and passes everything, together with a container lambda, to DecorationBox.
 * Each conditional branch opens and closes a replace group with its own key, so the composer can
 * tell which branch ran between recompositions.
 */
package common.ui.components.form

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CheckboxStyle
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import common.ui.theme.PelvoviaStyles
import common.ui.theme.LocalPelvoviaStyles

/**
 * Decoration box of a text field: wraps the inner text field, adds the placeholder when there is
 * no error (or the style allows it) and picks the padding for single or multi line input.
 */
class FieldsKtLambda14(
    val onClick: Function0<*>?,
    val placeholder: String?,
    val errorState: MutableState<String?>?,
    val singleLine: Boolean,
    val style: PelvoviaFieldStyle,
    val value: String,
    val enabled: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSourceImpl,
    val isError: Boolean,
    val leadingIcon: Function2<*, *, *>?,
    val trailingIcon: Function2<*, *, *>?,
    val colors: TextFieldColors,
    val shape: Shape,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(innerTextFieldArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        var innerTextField: Function2<*, *, *> = innerTextFieldArg as Function2<*, *, *>
        val composer = composerArg as GapComposer
        var changed = changedArg as Int
        // If bits 6 are unset, the caller did not know whether innerTextField changed, so it is
        // compared here: 4 marks it different and 2 marks it the same.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changedInstance(innerTextField)) 4 else 2
        }
        // Skipping is possible only when changed and 0x13 equals 18, meaning the force bit is
        // clear and bits 2 and 16 are set. For example, a changed value of 18 can skip, while 19
        // or 20 runs the body.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val companion = CheckboxStyle.Companion
            val clickHandler = onClick
            if (clickHandler == null) {
                composer.startReplaceGroup(-489771321)
            } else {
                composer.startReplaceGroup(1996980741)
                // With a click handler, the inner field is replaced by a remembered lambda built
                // from it and onClick, and DecorationBox receives that wrapped version.
                innerTextField = rememberComposableLambda(
                    611748209,
                    FieldsKtLambda15(0, innerTextField, clickHandler),
                    composer,
                )
            }
            composer.end(false)
            val fieldStyle = (composer.consume(LocalPelvoviaStyles) as PelvoviaStyles).field
            val placeholderText = placeholder
            var placeholderContent: ComposableLambdaImpl? = null
            if (placeholderText != null) {
                val state: State<String?>? = errorState
                // A null errorState counts as no error, so the placeholder shows. When there is an
                // error message, the placeholder shows only if placeholderOnError is set.
                if (state?.value == null || fieldStyle.placeholderOnError) {
                    composer.startReplaceGroup(1668777362)
                    placeholderContent = rememberComposableLambda(
                        -1460813986,
                        FieldsKtLambda15(1, placeholderText, fieldStyle),
                        composer,
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1668891069)
                    composer.end(false)
                }
            } else {
                composer.startReplaceGroup(1668891069)
                composer.end(false)
            }
            val padding: PaddingValues = if (singleLine) style.singleLinePadding else style.multiLinePadding
            // The container lambda is built from the click handler, the enabled and error flags,
            // the interaction source, the colors and the shape.
            val container = rememberComposableLambda(
                1987883558,
                FieldsKtLambda16(clickHandler, enabled, isError, interactionSource, colors, shape),
                composer,
            )
            companion.DecorationBox(
                value, innerTextField, enabled, singleLine, visualTransformation, interactionSource, isError,
                placeholderContent, leadingIcon, trailingIcon, colors, padding, container, composer, 0,
            )
        } else {
            // When skipping, the composer keeps this group's previous output.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
