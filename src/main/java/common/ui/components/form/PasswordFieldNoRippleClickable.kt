/*
 * Builds a clickable modifier, called with a Modifier and the current Composer, that flips the
 * shared passwordVisible state and clears focus on each tap, with no ripple indication. The
 * interaction source lives in the composer's remembered slot, so it survives recomposition, and
 * the replace group opened before that read must be closed before returning.
 */
package common.ui.components.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

class PasswordFieldNoRippleClickable(
    private val passwordVisible: MutableState<Boolean>,
) : (Modifier, Composer, Int) -> Modifier {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        mod: Modifier,
        composer: Composer,
        idx: Int,
    ): Modifier {
        // Replace group wrapping this composed modifier
        composer.startReplaceGroup(-1736921523)
        val focusManager = composer.consume(LocalFocusManager)

        val result = mod.clickable(
            interactionSource = composer.rememberedValue().let {
                (if (it == Composer.Empty) {
                    // On first composition the slot is empty, so a new source is created and
                    // stored.
                    MutableInteractionSource().apply {
                        composer.updateRememberedValue(this)
                    }
                } else {
                    it
                }) as MutableInteractionSource
            },
            indication = null,
            enabled = true,
        ) {
            passwordVisible.value = !passwordVisible.value
            focusManager.clearFocus()
        }
        composer.endReplaceGroup()
        return result
    }
}
