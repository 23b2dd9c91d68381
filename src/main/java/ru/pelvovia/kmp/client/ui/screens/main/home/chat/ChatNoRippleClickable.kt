/*
 * Makes a modifier clickable with no ripple, and wires the click to the handler that a
 * ChatNoRippleAction builds from the current focus manager, the given tooltip state and the
 * navigator.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package ru.pelvovia.kmp.client.ui.screens.main.home.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager

import io.github.melmerex.vortex.navigator.Navigator

fun Modifier.noRippleClickable(
    tooltipState: TooltipState,
    navigator: Navigator,
    action: ChatNoRippleAction,
): Modifier = composed {
    // composed lets each modified element read LocalFocusManager and remember its own interaction
    // source.
    val focusManager = LocalFocusManager.current
    this.clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick = action.action(
            focusManager = focusManager,
            tooltipState = tooltipState,
            navigator = navigator,
        )
    )
}
