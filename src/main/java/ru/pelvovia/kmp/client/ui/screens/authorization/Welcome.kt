/*
 * Shows the welcome body (the welcome lambda, LogPrinterLambda's id 21) in a surface-coloured
 * scaffold, with the system bars hidden through HideSystemBarsDisposable while this screen is
 * composed. The body resolves the WelcomeModel, which signs in by itself with stored credentials,
 * and shows WelcomeContent.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import common.ui.components.custom.ScreenScaffold
import common.ui.effects.HideSystemBarsDisposable
import common.ui.models.PelvoviaScreen
import common.ui.navigation.firstNonTabNavigator

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Welcome : Screen {

    @Composable
    override fun Content() {
        HideSystemBarsDisposable()

        ScreenScaffold(containerColor = AppColors.scheme.surface) { padding ->
            welcome(padding)
        }
    }
}

/**
 * Welcome screen, id 21. isSigningIn, legacyCredentials and refreshToken go down as State objects,
 * so they are read inside WelcomeContent. loginProgress is read here through by, so a change to it
 * recomposes this whole lambda.
 */
internal val welcome: @Composable (PaddingValues) -> Unit = {
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    val model = Welcome.rememberScreenModel { WelcomeModel() }
    val isSigningIn = model.isSigningIn.collectAsState()
    val legacyCredentials = model.legacyCredentials.collectAsState()
    val refreshToken = model.refreshToken.collectAsState()
    val loginProgress by AppSettings.loginProgress.collectAsState()
    // Signs in with what the vault holds as the screen first shows (nothing when it holds nothing)
    LaunchedEffect(model) { model.load(false) }
    PelvoviaScreen(model) {
        WelcomeContent(loginProgress, isSigningIn, legacyCredentials, refreshToken, navigator)
    }
}

