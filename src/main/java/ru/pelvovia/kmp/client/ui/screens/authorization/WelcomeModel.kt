/*
 * Tries an automatic sign-in from credentials stored in the vault. Both candidates are read once,
 * at construction, into state flows. load prefers the QR refresh token and falls back to login and
 * password, and it starts at most one request. A failed attempt sets its flow to null, so a later
 * load skips that source. isSigningIn mirrors the loading flag of the running request.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization

import common.network.TokenProvider
import common.network.TokenProvider.PrivateUserCredentials
import common.network.TokenProvider.TokenType
import common.ui.models.PelvoviaScreenModel
import common.ui.scopes.doRequests

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.expect.createKVaultOrNull
import ru.pelvovia.kmp.client.utilities.scopes.appScope

internal class WelcomeModel : PelvoviaScreenModel() {

    /**
     * Null when the vault holds no token, which sends load to the legacy path.
     */
    val refreshToken = MutableStateFlow(
        createKVaultOrNull()
            ?.string(forKey = "PrivateUserCredentials.CLIENT_QR_REFRESH_TOKEN")
    )
    /**
     * Built only when a login exists and the password is non-empty; a stored login with an empty
     * password gives null. profileId may stay null, and the account token type is disabled for
     * these credentials.
     */
    val legacyCredentials = MutableStateFlow(
        createKVaultOrNull()
            ?.let {
                val login = it.string(forKey = "PrivateUserCredentials.CLIENT_LOGIN")
                    ?: return@let null
                val password = it.string(forKey = "PrivateUserCredentials.CLIENT_PASSWORD")
                    ?.takeIf { value -> value.isNotEmpty() }
                    ?: return@let null
                val profileId: Long? = it.long(forKey = "PrivateUserCredentials.CLIENT_PROFILE_ID")
                PrivateUserCredentials(
                    login = login,
                    password = password,
                    profileId = profileId,
                    types = listOf(TokenType.account)
                )
            }
    )

    val isSigningIn = MutableStateFlow(false)

    // Signs in with the stored QR refresh token, otherwise with the stored login and password
    override fun load(forced: Boolean): Job? {
        state.runningAsyncCalls(true)

        refreshToken.value?.let {
            // Credentials and token are cleared so that only the stored refresh token is left on
            // TokenProvider before AppSettings.login runs.
            TokenProvider.credentials = null
            TokenProvider.token = null
            TokenProvider.refreshToken = it

            // Returning here means the legacy credentials are never tried in the same call, even
            // if this request fails.
            return appScope.doRequests(
                setIsLoading = { isSigningIn.value = it },
                onError = {
                    refreshToken.value = null
                }
            ) {
                AppSettings.login()
            }
        }

        legacyCredentials.value?.let { credentials ->
            return appScope.doRequests(
                setIsLoading = { isSigningIn.value = it },
                onError = {
                    legacyCredentials.value = null
                }
            ) {
                AppSettings.login(
                    credentials = credentials
                )
            }
        }

        // Reached only when neither source is stored, so no request is made.
        return null
    }

}
