/*
 * Shows the screen for creating a reception, with a scaffold on the theme's surface colour, TopBar
 * at the top and BodyContent as the body.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import androidx.compose.runtime.Composable

import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.utilities.theme.AppColors

/**
 * selectedOfficeId may be null, and it is handed to BodyContent unchanged, so the data-class
 * equality of screens depends on this one value.
 */
data class ReceptionCreate(
    val selectedOfficeId: Long?
) : Screen {
    @Composable
    override fun Content() {
        ScreenScaffold(
            background = AppColors.scheme.surface,
            topBar = { TopBar() },
            content = { BodyContent(selectedOfficeId) }
        )
    }
}
