/*
 * Builds a clickable modifier for a chat group's top bar: a tap clears focus and pushes the
 * message search screen for that group, passing along whether it is a support chat.
 */
package ru.pelvovia.kmp.client.ui.views.core.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

import io.github.melmerex.vortex.navigator.Navigator

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMessagesSearch

/**
 * All three values are fixed at construction, so one instance always opens the same group's
 * search.
 */
class ChatGroupTopBarClickableModifier(private val navigator: Navigator, private val groupId: String, private val isSupportChat: Boolean) {
    // Click without ripple that opens the message search of the group
    @Composable
    operator fun invoke(modifier: Modifier) = with(LocalFocusManager.current) {
        // The interaction source is remembered so it survives recomposition, and the null
        // indication draws no feedback.
        modifier.clickable(remember { MutableInteractionSource() }, null) {
            // Focus is dropped before navigating so no field stays focused.
            clearFocus()
            navigator.push(ChatGroupMessagesSearch(groupId, isSupportChat))
        }
    }
}
