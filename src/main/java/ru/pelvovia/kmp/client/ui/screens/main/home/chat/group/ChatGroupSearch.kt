/*
 * Shows the chat group search screen. It is a scaffold on the theme background, with
 * ChatGroupSearchTopBar above ChatGroupSearchPresetTabs, and it takes no arguments.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import androidx.compose.runtime.Composable
import common.ui.components.custom.ScreenScaffold
import io.github.melmerex.vortex.screen.Screen
import ru.pelvovia.kmp.client.utilities.theme.AppColors

class ChatGroupSearch : Screen {
    override val key: String
        get() {
            // The key is a constant class name, so every instance of this screen has the same key.
            return ChatGroupSearch::class.simpleName.toString();
        }

    @Composable
    override fun Content() {
        ScreenScaffold(
            background = AppColors.scheme.background,

            topBar = { ChatGroupSearchTopBar(); },

            content = { padding ->
                ChatGroupSearchPresetTabs();
            }
        );
    }
}
