package common.network

import common.network.TokenProvider.PrivateUserCredentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import services.crm.CrmApi

/**
 * Sign-in and the token's life against the stand-in server (started by the build; the JVM's hosts
 * file and trust store point the services' names at it): password grant, a rejected token renewed
 * through the refresh token and the request repeated, and a login that can no longer be renewed.
 */
@RunWith(RobolectricTestRunner::class)
class TokenLifecycleTest {
    @After
    fun forget() {
        TokenProvider.token = null
        TokenProvider.refreshToken = null
        TokenProvider.credentials = null
    }

    @Test
    fun passwordLoginThenRenewalThenRevocation() = runBlocking {
        Api.mode = Api.Companion.Mode.prod
        val token = TokenProvider.login(PrivateUserCredentials("resident1", "secret1"))
        assertTrue(!token.isNullOrEmpty() && TokenProvider.refreshToken != null)
        assertEquals(1L, CrmApi.findMyCurrentProfile().id)

        // the server no longer accepts the access token: the refresh token gets a new one and the call goes through
        TokenProvider.token = "stale"
        val profile = CrmApi.findMyCurrentProfile()
        assertNotEquals("stale", TokenProvider.token)
        assertEquals(1L, profile.id)

        // nothing left to renew from: the login is revoked
        TokenProvider.token = "stale"
        TokenProvider.refreshToken = null
        val revoked = runCatching { CrmApi.findMyCurrentProfile() }.exceptionOrNull()
        assertTrue(revoked.toString(), revoked is ApiError.LoginRevokedError)
    }

    @Test
    fun wrongPasswordIsToldApart() = runBlocking {
        assertEquals(false, TokenProvider.checkPassword(PrivateUserCredentials("resident1", "wrong")))
    }
}
