/*
 * Shows the chat group search screen. It is a scaffold on the theme background, with
 * ChatGroupSearchTopBar above the search body, and it takes no arguments.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import common.support.log.LogPrinterLambda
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
            containerColor = AppColors.scheme.background,

            topBar = { ChatGroupSearchTopBar(); },

            // The body (search effect and result list) is LogPrinterLambda's chat group search content.
            content = LogPrinterLambda(this) as @Composable (PaddingValues) -> Unit
        );
    }
}
