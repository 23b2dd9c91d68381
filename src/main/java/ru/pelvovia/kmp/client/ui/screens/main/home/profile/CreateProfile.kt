/*
 * Screen for creating a profile. rememberScreenModel keeps one CreateProfileModel for the screen
 * across recompositions, and Content hands that model to the body. The shared top bar stands in
 * for the screen's own, and the surface colour is set behind it.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.runtime.Composable

import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

class CreateProfile : Screen {

    @Composable
    override fun Content() {
        val screenModel = rememberScreenModel { CreateProfileModel() }
        ScreenScaffold(
            containerColor = AppColors.scheme.surface,
            // The decompiled top bar lambda has no source: the shared top bar stands for it, as in
            // Profiles.
            topBar = {
                TopAppBar()
            },
        ) {
            CreateProfileBody(screenModel)
        }
    }
}
