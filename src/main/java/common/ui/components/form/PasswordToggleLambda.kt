/*
 * Provides two composable bodies over one MutableState, chosen by classId. Variant 0 draws the
 * password visibility icon: the boolean in the state picks the icon, its content description and
 * its tint, and a click modifier built from the same state turns the image into the toggle. Any
 * other classId treats the state's value as a composable content block and shows it through
 * DialogLayout with a semantics modifier. Because state.value is read during composition, either
 * body recomposes when the state is written.
 */
package common.ui.components.form

import androidx.compose.foundation.ImageKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.window.AndroidDialog_androidKt
import com.composables.core.`BottomSheetKt$$ExternalSyntheticLambda1`
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.LocalPelvoviaIcons

/**
 * state's value must be a Boolean for classId 0 and a Function2<Composer, Int, Unit> for any other
 * classId; the wrong type throws ClassCastException in invoke.
 */
class PasswordToggleLambda(
    val state: MutableState<*>,
    val classId: Int
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val unit = Unit
        val companion = Modifier
        val state = this.state
        when (this.classId) {
            0 -> {
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                // Skipped only when bit 0 of the mask is clear and its low two bits equal 2.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val passwordShown: ImageVector
                    // Each branch opens its own replace group, so the icon lookup keeps distinct
                    // slot positions when the flag flips; the tint below follows the same pattern.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(-1338211923)
                        passwordShown = composer.consume(LocalPelvoviaIcons).passwordShown
                    } else {
                        composer.startReplaceGroup(-1338210674)
                        passwordShown = composer.consume(LocalPelvoviaIcons).passwordHidden
                    }
                    composer.end(false)
                    // The description names the opposite of the current state: "hide" while the
                    // password is shown, "show" while it is hidden.
                    val str = if (state.value as Boolean) "Скрыть пароль" else "Показать пароль"
                    val text: Color
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(-1338204188)
                        text = composer.consume(LocalPelvoviaColors).text
                    } else {
                        composer.startReplaceGroup(-1338203189)
                        text = composer.consume(LocalPelvoviaColors).placeholder
                    }
                    composer.end(false)
                    // SrcIn keeps the icon's alpha and replaces its color with the tint, so the
                    // shown state uses the text color and the hidden state the placeholder color.
                    val filter = BlendModeColorFilter(text, BlendMode.SrcIn)
                    // The click handling is attached as a composed modifier, so
                    // PasswordFieldToggleClick is built when the modifier is materialized in
                    // composition, with the same state the icon reads.
                    ImageKt.Image(
                        passwordShown,
                        str,
                        AbsoluteAlignment.`composed$default`(companion, PasswordFieldToggleClick(state, 0)),
                        filter,
                        composer,
                        0,
                        56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // There is no key, so the semantics block is stored only on first composition,
                    // when the slot still holds Composer.Empty, and reused afterwards.
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = `BottomSheetKt$$ExternalSyntheticLambda1`(8)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // mergeDescendants is false, so the dialog content keeps its own semantics
                    // nodes instead of merging them into this one.
                    AndroidDialog_androidKt.DialogLayout(
                        SemanticsModifierKt.semantics(companion, false, rememberedValue as Function1<SemanticsPropertyReceiver, Unit>),
                        state.value as Function2<Composer, Int, Unit>,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
