/*
 * Shows a screen for one meter id as a ScreenScaffold on the app theme's background color, with an
 * empty top slot and an empty content block.
 */
package ru.pelvovia.kmp.client.ui.screens.main.meters

import androidx.compose.runtime.Composable
import common.ui.components.custom.ScreenScaffold
import io.github.melmerex.vortex.screen.Screen
import ru.pelvovia.kmp.client.utilities.theme.AppColors

/**
 * As a data class, two screens with the same meterId compare equal.
 */
data class MeterVolumeHistory(
    val meterId: Long,
) : Screen {
    @Composable
    override fun Content() {
        ScreenScaffold(
            topBar = {},
            containerColor = AppColors.scheme.background,
        ) { paddingValues ->
        }
    }
}
