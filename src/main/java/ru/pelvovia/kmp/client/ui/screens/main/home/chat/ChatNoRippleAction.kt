/*
 * Each entry builds a click handler that clears focus, closes the tooltip menu and then pushes its
 * own destination screen, in that order. The handler is built during composition and does nothing
 * until it is invoked. SupportFavorite pushes a singleton screen, while the other entries create a
 * new screen instance on every click.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package ru.pelvovia.kmp.client.ui.screens.main.home.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.ui.focus.FocusManager

import io.github.melmerex.vortex.navigator.Navigator

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupSearch
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.settings.ChatPersonalSettings
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.support.ChatSupportFavoriteMessages

enum class ChatNoRippleAction {
    PersonalSettings {
        override fun action(
            focusManager: FocusManager,
            tooltipState: TooltipState,
            navigator: Navigator,
        ): () -> Unit =
            {
                focusManager.clearFocus()
                tooltipState.dismiss()

                navigator.push(ChatPersonalSettings())
            }
    },

    SupportFavorite {
        override fun action(
            focusManager: FocusManager,
            tooltipState: TooltipState,
            navigator: Navigator,
        ): () -> Unit = {
            focusManager.clearFocus()
            tooltipState.dismiss()
            navigator.push(ChatSupportFavoriteMessages)
        }
    },

    Search {
        override fun action(
            focusManager: FocusManager,
            tooltipState: TooltipState,
            navigator: Navigator,
        ): () -> Unit = {
            focusManager.clearFocus()
            tooltipState.dismiss()
            navigator.push(ChatGroupSearch())
        }
    };


    /**
     * Every entry must override this factory, so adding an entry forces it to define its own
     * handler.
     */
    abstract fun action(
        focusManager: FocusManager,
        tooltipState: TooltipState,
        navigator: Navigator,
    ): () -> Unit
}
