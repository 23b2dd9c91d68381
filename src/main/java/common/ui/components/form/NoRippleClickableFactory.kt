/*
 * Builds a modifier that makes an element clickable and routes each click to a
 * NoRippleClickAction, which clears focus and toggles the checked value. The focus manager is read
 * from composition when the modifier is built, so invoke must run inside composition.
 */
package common.ui.components.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

internal class NoRippleClickableFactory(
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val enabled: Boolean,
    private val checked: Boolean
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val focusManager = LocalFocusManager.current
        // remember keeps the same interaction source across recompositions instead of creating a
        // new one each time.
        val interactionSource = remember { MutableInteractionSource() }

        // No indication, so no ripple is drawn on click
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick =
            NoRippleClickAction(
                focusManager = focusManager,
                enabled = enabled,
                onCheckedChange = onCheckedChange,
                checked = checked
            )
        )
    }
}
