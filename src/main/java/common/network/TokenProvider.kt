/*
 * Holds a process-wide access token, refresh token and optional saved credentials, and gets new
 * tokens from AuthApi by password login, QR code, profile switch or renewal. Each public path that
 * changes tokens runs inside renewing, which serializes them on one mutex and tags the coroutine
 * with a TokenRenewal element. Renewal tries the refresh token first and falls back to saved
 * credentials. apply writes every result into the shared fields and reports refresh-token changes
 * only when no credentials are kept.
 */
package common.network

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import services.auth.AuthApi
import services.auth.ServicesToken

@Suppress("MemberVisibilityCanBePrivate")
object TokenProvider {

    @JvmField var token: String? = null
    @JvmField var refreshToken: String? = null
    var credentials: PrivateUserCredentials? = null

    var onLoginRevoked: (() -> Unit)? = null
    var onRefreshTokenChanged: ((String?) -> Unit)? = null

    /** Provides the current device info */
    var device: () -> Device = { Device("", null) }

    /**
     * Passing the token that just failed lets a caller that waited on the lock reuse a token
     * another caller has already renewed.
     */
    suspend fun getNewToken(staleToken: String? = null): String? {
        return renewing {
            renew(staleToken, true)
        }
    }

    /**
     * Gives an empty string instead of null when no token is held.
     */
    fun getToken(): String = token ?: ""

    @Throws(ApiError::class)
    suspend fun checkPassword(credentials: PrivateUserCredentials): Boolean {
        // A successful check is a full login: it replaces the stored token and clears the saved
        // credentials and refresh token.
        return try {
            login(credentials)
            true
        } catch (e: ApiError) {
            when (e) {
                is ApiError.BadCredentialsForTokenError,
                is ApiError.Error400, is ApiError.Error401 -> false
                else -> throw e
            }
        }
    }

    suspend fun login(credentials: PrivateUserCredentials): String? {
        return renewing {
            val token = AuthApi.getToken(credentials)
            // Clearing credentials first makes apply report the new refresh token through
            // onRefreshTokenChanged.
            this.credentials = null
            this.refreshToken = null
            // NonCancellable keeps a cancelled caller from dropping tokens that were already
            // fetched.
            withContext(NonCancellable) {
                apply(token, true)
            }
        }
    }

    suspend fun loginQr(code: String): String? {
        return renewing {
            val token = AuthApi.tokenForm("qr") {
                append("code", code)
            }
            this.credentials = null
            this.refreshToken = null
            withContext(NonCancellable) {
                apply(token, true)
            }
        }
    }

    suspend fun switchProfile(profileId: Long, types: List<TokenType>): String? {
        return renewing {
            // Reads the current token on every call, so a retry after renewal uses the new one
            val switch: suspend () -> ServicesToken = {
                AuthApi.tokenForm("switch_profile") {
                    append("token", getToken())
                    append("profile_id", profileId.toString())
                    types.forEach { append("types", it.name) }
                }
            }

            // On a rejected token, renew is called directly because the lock is already held, and
            // the switch is retried once. A second failure propagates.
            val token = try {
                switch()
            } catch (e: ApiError) {
                when (e) {
                    is ApiError.Error400, is ApiError.Error401,
                    is ApiError.BadCredentialsForTokenError, is ApiError.BadTokenError -> {
                        renew(null, true)
                        switch()
                    }

                    else -> {
                        throw e
                    }
                }
            }

            // Points saved credentials at the new profile so that a later credential login uses
            // it. The value stays null if nothing is saved.
            this.credentials = this.credentials?.copy(profileId = profileId)

            withContext(NonCancellable) {
                apply(token, true)
            }
        }
    }

    /**
     * Example: callers A and B both fail with "t1". A renews to "t2". B then enters with
     * staleToken "t1" and gets "t2" back with no request.
     */
    suspend fun renew(staleToken: String?, replace: Boolean): String? {
        // Another caller already replaced the stale token
        token.let {
            if (it != null && replace && staleToken != null && it != staleToken) {
                return it
            }
        }

        refreshToken?.let { refreshToken ->
            try {
                val refreshedToken = AuthApi.tokenForm("refresh_token") {
                    append("refresh_token", refreshToken)
                }

                return withContext(NonCancellable) {
                    apply(refreshedToken, replace)
                }

            } catch (e: ApiError) {
                when (e) {
                    is ApiError.Error400, is ApiError.Error401,
                    is ApiError.BadCredentialsForTokenError, is ApiError.BadTokenError -> {
                        // A rejected refresh token is dropped. Without credentials the session
                        // ends: the token is cleared, onLoginRevoked fires and LoginRevokedError
                        // is thrown. With credentials, control falls through to the login below.
                        if (this.refreshToken != null) {
                            this.refreshToken = null
                            if (this.credentials == null) {
                                onRefreshTokenChanged?.invoke(null)
                            }
                        }
                        if (this.credentials == null) {
                            token = null
                            onLoginRevoked?.invoke()
                            throw ApiError.LoginRevokedError()
                        }
                    }

                    else -> {
                        throw e
                    }
                }
            }
        }

        // Reached when there is no refresh token, or when it was rejected while credentials are
        // kept.
        val credentials = this.credentials
            ?: throw ApiError.LoginRevokedError()

        val token = AuthApi.getToken(credentials)

        return withContext(NonCancellable) {
            apply(token, replace)
        }
    }

    suspend fun renewing(block: suspend () -> String?): String? {
        // Mutex is not reentrant, so a nested call would wait forever. It fails fast instead.
        if (coroutineContext[TokenRenewal.Key] != null) throw ApiError.BadTokenError()
        val mutex = renewMutex
        // lock is taken before the try, so unlock runs only after the lock was actually acquired.
        mutex.lock()
        try {
            return withContext(TokenRenewal()) {
                block()
            }
        } finally {
            mutex.unlock()
        }
    }

    /** Marks a coroutine that is already inside a token renewal */
    class TokenRenewal : AbstractCoroutineContextElement(Key) {
        companion object Key : CoroutineContext.Key<TokenRenewal>
    }

    val renewMutex = Mutex()

    /**
     * With refresh false only the refresh token is stored. The access token is returned without
     * replacing the current one.
     */
    private fun apply(token: ServicesToken, refresh: Boolean): String? {
        val refreshToken = token.refreshToken
        val responseToken = token.accessToken
        // The listener fires only on a real change and only when no credentials are kept.
        if (this.refreshToken != refreshToken) {
            this.refreshToken = refreshToken
            if (this.credentials == null) {
                onRefreshTokenChanged?.invoke(refreshToken)
            }
        }
        if (refresh) this.token = responseToken
        return responseToken
    }

    data class Device(val id: String, val name: String?)

    data class PrivateUserCredentials(
        val login: String,
        val password: String,
        val profileId: Long? = null,
        val types: List<TokenType> = emptyList(),
        val role: String? = null,
    )

    @Serializable
    enum class TokenType {
        service, admin, staff, account
    }
}
