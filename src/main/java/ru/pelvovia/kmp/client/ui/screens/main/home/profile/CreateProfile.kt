/*
 * Screen for creating a profile. rememberScreenModel keeps one CreateProfileModel for the screen
 * across recompositions, and Content hands that model to the body. The top bar receives the
 * scaffold's lambda argument, and the surface colour is set behind it.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.runtime.Composable

import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.utilities.theme.AppColors

class CreateProfile : Screen {

    @Composable
    override fun Content() {
        val screenModel = rememberScreenModel { CreateProfileModel() }
        ScreenScaffold(
            topBarContainerColor = AppColors.scheme.surface,
            topBar = {
                CreateProfileTopBar(it)
            },
        ) {
            CreateProfileBody(screenModel)
        }
    }
}
