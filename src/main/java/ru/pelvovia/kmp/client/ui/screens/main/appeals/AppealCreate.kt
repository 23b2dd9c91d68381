/*
 * Navigation screen for creating an appeal, which renders AppealCreate() inside a ScreenScaffold
 * with the surface colour and an empty top bar.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import common.support.log.LogPrinterLambda
import common.ui.components.custom.ScreenScaffold
import io.github.melmerex.vortex.screen.Screen
import ru.pelvovia.kmp.client.utilities.theme.AppColors

class AppealCreate : Screen {
    @Composable
    override fun Content() {
        ScreenScaffold(
            containerColor = AppColors.scheme.surface,
            topBar = {},
            // The screen body stands in LogPrinterLambda's bundle (id 22, appealCreate)
            content = LogPrinterLambda(22) as @Composable (PaddingValues) -> Unit
        )
    }
}
