/*
 * Renders the sign-in screen and connects a LoginView to a LoginModel that the screen keeps. Text
 * edits write straight into the model's login and password state. Submit either reports empty
 * fields or runs a password login on the app scope. The QR path opens a Config overlay that shares
 * the same model, then pops that overlay and signs in with the scanned data. Errors from either
 * request end up in model.error, which the view reads back.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import common.network.TokenProvider
import common.ui.components.custom.ScreenScaffold
import common.ui.navigation.OverlayScreen
import common.ui.navigation.Overlays
import common.ui.navigation.firstNonTabNavigator
import common.ui.scopes.doRequests

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.utilities.scopes.appScope
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object Login : Screen {

    @Composable
    override fun Content() {
        // The view's navigator comes from the local navigator through getFirstNonTabNavigator.
        // currentOrThrow throws when no navigator is provided.
        val parentNavigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        // rememberScreenModel keeps one LoginModel for this screen, so login, password and error
        // survive recomposition.
        val model = rememberScreenModel {
            LoginModel()
        }
        // Pre-fills the login that the vault holds (LoginModel.load) as the screen first shows
        LaunchedEffect(model) { model.load(false) }

        ScreenScaffold(
            containerColor = AppColors.scheme.surface,
            topBar = { LoginTopBar() },
            content = {
                LoginView(
                    navigator = parentNavigator,
                    loginFieldValue = model.login,
                    setLoginFieldValue = { model.login = it },
                    passwordFieldValue = model.password,
                    setPasswordFieldValue = { model.password = it },
                    error = model.error.value,
                    setError = { model.error.value = it },
                    onSubmit = {
                        when {
                            // If either field is empty (for example login "user" with password
                            // ""), only the error message is set and no request is sent.
                            model.login.isEmpty() || model.password.isEmpty() -> {
                                model.error.value = "Заполните все поля"
                            }

                            else -> appScope.doRequests(
                                setIsLoading = model.setIsLoading,
                                false,
                                onError = { model.error.value = it.message }
                            ) {
                                // Runs inside doRequests, so model.setIsLoading tracks the request
                                // and a thrown exception's message becomes the shown error. The
                                // login takes the token and builds the session, which brings up
                                // the signed-in root.
                                AppSettings.login(
                                    credentials = TokenProvider.PrivateUserCredentials(
                                        login = model.login,
                                        password = model.password
                                    )
                                )
                            }
                        }
                    },
                    onQrNavigate = {
                        Overlays.rootNavigator?.push(
                            OverlayScreen {
                                // Config gets this same model, so whatever it writes is the state
                                // this screen reads.
                                Config(parentModel = model)
                            }
                        )
                    },
                    onQrSubmit = { qrCodeData ->
                        // Close the QR overlay before signing in with the scanned code
                        Overlays.rootNavigator?.let {
                            // Pops only when the top of the root stack is an OverlayScreen, so a
                            // scan that arrives after the overlay has already closed does not pop
                            // an unrelated screen.
                            if (it.lastItemOrNull is OverlayScreen) {
                                it.pop()
                            }
                        }

                        appScope.doRequests(
                            setIsLoading = model.setIsLoading,
                            false,
                            onError = { model.error.value = it.message }
                        ) {
                            // Failures here go to the same error field that the password login
                            // uses. The code gives the token; the session is then built from it,
                            // as for a stored refresh token.
                            TokenProvider.loginQr(qrCodeData)
                            AppSettings.loginWithoutPassword()
                        }
                    }
                )
            }
        )
    }
}
