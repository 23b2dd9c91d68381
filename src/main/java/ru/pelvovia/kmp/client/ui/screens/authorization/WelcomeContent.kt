/*
 * The welcome screen's body. While a sign-in with stored credentials runs (isSigningIn, or the
 * login progress that AppSettings reports), it shows a progress indicator; otherwise "Войти",
 * which opens Login, and "Регистрация", which opens Register. The stored refresh token and login
 * (refreshToken, legacyCredentials) are what WelcomeModel signs in with; the progress follows the
 * attempt itself.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.network.TokenProvider
import common.ui.theme.pelvoviaTypography
import io.github.melmerex.vortex.navigator.Navigator
import common.ui.components.custom.LoginProgress
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.Register

@Composable
fun WelcomeContent(
    loginProgress: LoginProgress?,
    isSigningIn: State<Boolean>,
    legacyCredentials: State<TokenProvider.PrivateUserCredentials?>,
    refreshToken: State<String?>,
    navigator: Navigator,
) {
    val signingIn = isSigningIn.value || loginProgress != null
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (signingIn) {
            CircularProgressIndicator()
            Text(text = "Выполняется вход", style = pelvoviaTypography.regular14)
        } else {
            Button(
                onClick = { navigator.push(Login) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = "Войти")
            }
            OutlinedButton(
                onClick = { navigator.push(Register) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = "Регистрация")
            }
        }
    }
}
