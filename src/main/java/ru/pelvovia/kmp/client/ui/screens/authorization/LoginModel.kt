/*
 * Holds the login form as Compose state and, on load, pre-fills the login from the key-value
 * vault. An error of null means no message is shown; qrCode carries a scanned code from the QR
 * overlay to the form.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import common.ui.models.PelvoviaScreenModel

import kotlinx.coroutines.Job

import ru.pelvovia.kmp.client.expect.createKVaultOrNull

internal class LoginModel : PelvoviaScreenModel() {

    var login by mutableStateOf("")

    var password by mutableStateOf("")

    val error = mutableStateOf<String?>(null)

    /**
     * The code the QR overlay (Config) read, until the form hands it to the QR sign-in.
     */
    val qrCode = mutableStateOf<String?>(null)

    override fun load(forced: Boolean): Job? {
        // Reads the same vault key that WelcomeModel uses when it builds legacy credentials.
        val savedLogin = createKVaultOrNull()
            ?.string(forKey = "PrivateUserCredentials.CLIENT_LOGIN")

        if (savedLogin != null) {
            login = savedLogin
        }

        state.runningAsyncCalls(true)

        // Loading is synchronous, so there is no Job for the caller to track.
        return null
    }

}
