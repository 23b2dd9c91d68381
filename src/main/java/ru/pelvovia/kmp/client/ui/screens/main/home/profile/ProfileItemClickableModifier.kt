/*
 * Turns a profile row into a click target that runs ProfileItemClickAction, using the focus
 * manager of the current composition.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager

import io.github.melmerex.vortex.navigator.Navigator

import services.crm.profiles.CrmProfilePayload

// Clickable without ripple indication that clears focus before handling the click
internal fun Modifier.profileItemClickable(
    isMe: Boolean,
    navigator: Navigator,
    setIsLoading: (Boolean) -> Unit,
    profile: CrmProfilePayload
): Modifier = composed {
    // Read inside composed, so each row takes the focus manager from wherever it is placed.
    val focusManager = LocalFocusManager.current
    // The interaction source is remembered, so the same instance survives recomposition of this
    // modifier.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = ProfileItemClickAction(
            focusManager,
            isMe,
            navigator,
            setIsLoading,
            profile
        )
    )
}
