/*
 * Defines a single-instance navigation screen that draws a scaffold on the theme's surface colour,
 * with an empty toolbar slot and an empty content body.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import androidx.compose.runtime.Composable
import common.ui.components.custom.ScreenScaffold
import io.github.melmerex.vortex.screen.Screen
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Receipts : Screen {

    @Composable
    override fun Content() {
        val colors = AppColors

        ScreenScaffold(
            containerColor = colors.scheme.surface,
            topBar = {
            }
        ) {
        }
    }
}
