/*
 * Navigation screen for creating an appeal, which renders AppealCreate() inside a ScreenScaffold
 * with the surface colour and an empty top bar.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import androidx.compose.runtime.Composable
import common.ui.components.custom.ScreenScaffold
import io.github.melmerex.vortex.screen.Screen
import ru.pelvovia.kmp.client.utilities.theme.AppColors

class AppealCreate : Screen {
    @Composable
    override fun Content() {
        ScreenScaffold(
            contentColor = AppColors.scheme.surface,
            topBar = {},
            content = { AppealCreate() }
        )
    }
}
