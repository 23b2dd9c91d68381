/*
 * Shows the company offices screen by placing CompanyOfficesContentTopBar and
 * CompanyOfficesContentBody in a ScreenScaffold over the theme background, reading no session
 * itself.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.company

import androidx.compose.runtime.Composable

import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.utilities.theme.AppColors

object CompanyOffices : Screen {
    @Composable
    override fun Content() {
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = CompanyOfficesContentTopBar,
            content = CompanyOfficesContentBody
            )
    }
}
