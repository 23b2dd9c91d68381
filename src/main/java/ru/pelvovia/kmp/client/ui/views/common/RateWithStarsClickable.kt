/*
 * Wraps clickable in composed so each use can read the current focus manager and remember its own
 * interaction source across recompositions.
 */
package ru.pelvovia.kmp.client.ui.views.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager

// Clickable without ripple: clears focus, then reports the clicked star index.
fun Modifier.rateWithStarsClickable(
    index: Int,
    onClick: (Int) -> Unit
): Modifier = composed {
    val focusManager = LocalFocusManager.current
    this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = true
    ) {
        // Focus is cleared before onClick runs, so any focused input is released before the new
        // rating is reported.
        focusManager.clearFocus()
        onClick(index)
    }
}
