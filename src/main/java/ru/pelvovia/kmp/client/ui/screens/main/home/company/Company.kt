/*
 * Shows the companies screen: it reads the current session, wraps the page in a ScreenScaffold
 * over the theme background, and passes that session and the scaffold's padding to Firm.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.company

import androidx.compose.runtime.Composable

import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Company : Screen {
    @Composable
    override fun Content() {
        val session = AppSettings.getSessionCollectedOrThrow()
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar =
                {
                    if (session.client != null) {
                        // The back-arrow top bar appears only when the session has a client;
                        // otherwise the top bar slot stays empty, and its back action calls the
                        // session router's back.
                        SharedTopBar(
                            title = "Компании",
                            actionNavigation =   { session.getRouter().back() },
                            actionNavigationImage = MoonIc.ArrowLeft,
                            actionNavigationMirror = true)
                    }
                },
            ) { paddingValues ->
            Firm(session, paddingValues)
        }
    }
}
