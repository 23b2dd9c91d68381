/*
 * Shows an empty surface-coloured scaffold, with the system bars hidden through
 * HideSystemBarsDisposable while this screen is composed.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization

import androidx.compose.runtime.Composable

import common.ui.components.custom.ScreenScaffold
import common.ui.effects.HideSystemBarsDisposable

import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Welcome : Screen {

    @Composable
    override fun Content() {
        HideSystemBarsDisposable()

        ScreenScaffold(backgroundColor = AppColors.scheme.surface) {
        }
    }
}
