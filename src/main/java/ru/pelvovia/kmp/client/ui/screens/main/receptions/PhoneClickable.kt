/*
 * Modifier that starts a phone call on tap, with no ripple or other press indication.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

/**
 * A new PhoneCallAction is built on each recomposition, using the focus manager current at that
 * point.
 */
@Composable
fun Modifier.phoneClickable(phone: String): Modifier =
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = PhoneCallAction(LocalFocusManager.current, phone)
    )
