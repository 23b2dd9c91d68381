/*
 * Shows the ticket creation screen: a top bar whose back button pops the current navigator, and a
 * body that renders TicketCreateBoxContent. The screen model is created once through
 * rememberScreenModel and kept across recompositions. Its accidentsCount is read on every render,
 * so once loading sets the count, the notice appears. The navigator is taken from the composition
 * and throws if none is provided, and the content always receives false for isLoading.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.navigator.currentOrThrow
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.utilities.theme.AppColors

class TicketCreate : Screen {
    @Composable
    override fun Content() {
        ScreenScaffold(
            containerColor = AppColors.scheme.surface,
            topBar = {
                val navigator = LocalNavigator.currentOrThrow
                IconButton(onClick = { navigator.pop() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            content = {
                val screenModel = rememberScreenModel { TicketCreateModel() }
                // The accidents count is requested once the screen shows, as the other screens do.
                LaunchedEffect(screenModel) { screenModel.load(false) }
                val navigator = LocalNavigator.currentOrThrow
                Box {
                    TicketCreateBoxContent(screenModel.accidentsCount, screenModel, navigator)(this, false)
                }
            }
        )
    }
}
