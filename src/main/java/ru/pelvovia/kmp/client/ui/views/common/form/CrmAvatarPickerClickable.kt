/*
 * Wraps a Modifier in a clickable with no indication whose onClick is a CrmAvatarPickerClickAction
 * built from the current focus manager, the sheet callback and classId.
 */
package ru.pelvovia.kmp.client.ui.views.common.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Makes the modifier clickable without an indication and routes clicks to
 * [CrmAvatarPickerClickAction].
 */
class CrmAvatarPickerClickable(
    private val setShowBottomSheet: (Any) -> Unit,
    private val classId: Int
) {
    /**
     * Must be called during composition. remember keeps one interaction source across
     * recompositions, and LocalFocusManager.current is cast to FocusOwner, which throws
     * ClassCastException if the provided manager is not one.
     */
    @Composable
    operator fun invoke(modifier: Modifier) = modifier
        .clickable(
            interactionSource = remember { MutableInteractionSourceImpl() },
            indication = null,
            enabled = true,
            onClick = CrmAvatarPickerClickAction(LocalFocusManager.current as FocusOwner, setShowBottomSheet, classId)
        )
}
