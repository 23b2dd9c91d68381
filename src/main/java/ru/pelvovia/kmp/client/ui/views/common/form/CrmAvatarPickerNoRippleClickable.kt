/*
 * Wraps a Modifier in a clickable with no indication whose onClick is a CrmAvatarPickerClickAction
 * built from the current focus manager, the sheet callback and classId. It is a modifier factory,
 * called inside Modifier.composed.
 */
package ru.pelvovia.kmp.client.ui.views.common.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Makes the modifier clickable without an indication and routes clicks to
 * [CrmAvatarPickerClickAction].
 */
class CrmAvatarPickerNoRippleClickable(
    private val classId: Int,
    private val setShowBottomSheet: (Any) -> Unit,
) {
    /**
     * Must be called during composition. remember keeps one interaction source across
     * recompositions, and the click action gets LocalFocusManager.current. (Called directly, as
     * `CrmAvatarPickerNoRippleClickable(...).invoke(modifier)` inside a composed lambda: Compose
     * cannot call a hand-written @Composable function type as a function object.)
     */
    @Composable
    fun invoke(modifier: Modifier): Modifier = modifier
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = true,
            onClick = CrmAvatarPickerClickAction(LocalFocusManager.current, setShowBottomSheet, classId)
        )
}
