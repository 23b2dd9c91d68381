/*
 * Drives the client's login and logout and publishes the resulting session as a state flow. Both
 * login paths follow the same sequence: close the chat and ticket sockets, obtain a token, load
 * the CRM profile, build a session, then report errors. Errors in the critical profile list abort
 * the login with an exception. Errors in the non-critical function list only show a toast. Logout
 * clears the tokens, the encrypted storage and the DI registries. A mutex makes sure that
 * concurrent login-ended signals log out only once.
 */
package ru.pelvovia.kmp.client

import kotlinx.datetime.TimeZone
import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.liftric.kvault.KVault
import common.network.ApiError
import common.network.TokenProvider
import common.support.extensions.log
import common.support.log.Log
import common.ui.UiSettings
import common.ui.components.custom.LoginProgress
import common.ui.components.toast.error
import common.ui.navigation.Overlays
import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.di.LoginScope
import ru.pelvovia.kmp.client.di.ProfileScope
import ru.pelvovia.kmp.client.expect.AppContext
import ru.pelvovia.kmp.client.expect.DeviceInfo
import ru.pelvovia.kmp.client.expect.storeClientLogin
import ru.pelvovia.kmp.client.utilities.scopes.appScope
import services.chat.ws.ChatWS
import services.crm.CrmApi
import services.crm.profiles.CrmProfilePayload
import services.ticket.ws.TicketWS
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

object AppSettings {
    /**
     * Holds the current session, or null when logged out. It is written only through setSession,
     * so consumers see it only through the read-only session flow.
     */
    private val _session = MutableStateFlow<Session?>(null)
    val session = _session.asStateFlow()

    val smartNavigateQueue: MutableStateFlow<(() -> Unit)?> = MutableStateFlow(null)

    val customBackHandler: MutableStateFlow<(() -> Boolean)?> = MutableStateFlow(null)

    val toast = UiSettings.toast

    /**
     * Filled by DetailedProgress while a login runs. Every public login entry point resets it to
     * null in a finally block, so an indicator bound to it disappears even when login throws.
     */
    private val _loginProgress = MutableStateFlow<LoginProgress?>(null)

    /**
     * прогресс логина или null
     */
    val loginProgress = _loginProgress.asStateFlow()
    /**
     * Serialises onLoginEnded so that the session check and the logout happen as one unit.
     */
    private val loginEndedMutex = Mutex()

    /**
     * Caps the server logout call, so that a slow or unreachable network cannot block local
     * logout.
     */
    private val LOGOUT_NETWORK_TIMEOUT = 3.seconds

    @Throws(CancellationException::class, ApiError::class)
    suspend fun login(
        credentials: TokenProvider.PrivateUserCredentials,
        passwordAttemptNumber: Long = 1
    ) {
        try {
            // Progress reporting goes to _loginProgress. The private overload throws on critical
            // failures, which is why the reset sits in finally.
            login(credentials, passwordAttemptNumber, DetailedProgress(_loginProgress))
        } finally {
            _loginProgress.value = null
        }
    }

    /**
     * Вход тем, что уже есть у TokenProvider: refresh-токеном (вход по QR, восстановленный из
     * хранилища) или сохранёнными данными входа. Без них ничего не делает, так что на старте
     * приложения без сохранённого входа это пустой вызов.
     */
    @Throws(CancellationException::class, ApiError::class)
    suspend fun login() {
        if (TokenProvider.refreshToken == null && TokenProvider.credentials == null) return
        loginWithoutPassword()
    }

    /**
     * Переключиться на другой профиль того же входа: токен меняется на токен профиля, и сессия
     * собирается заново.
     */
    @Throws(ApiError::class)
    suspend fun switchProfile(profile: CrmProfilePayload) {
        loginWithoutPassword(profileId = profile.id)
    }

    /**
     * Контекст приложения; без AppContext — ошибка.
     */
    val context: Context
        get() = AppContext.value?.get() ?: throw RuntimeException("No AppContext Error")

    /** The time zone of the session's company, in which the server's dates are given. */
    val timezone: TimeZone
        get() = TimeZone.of(getSessionOrThrow().company.timezoneId)

    /**
     * Устройство для запросов токена (TokenProvider.device): ANDROID_ID и название устройства.
     */
    fun tokenDevice(): TokenProvider.Device = TokenProvider.Device(DeviceInfo.getDeviceId(), deviceName())

    fun deviceName(): String? {
        // Returns null if reading the Build fields throws. Otherwise, model "X1" with release "13"
        // gives "X1, Android 13".
        return runCatching {
            val model = Build.MODEL
            val version = "Android ${Build.VERSION.RELEASE}"
            "$model, ${if (version.startsWith("Android")) version else "Android $version"}"
        }.getOrNull()
    }

    @Composable
    fun getSessionCollectedOrThrow(): Session {
        // collectAsState makes the calling composable recompose on every session change. It throws
        // instead of returning null, so callers must only be shown while logged in.
        return session.collectAsState().value ?: throw ApiError.ProgrammerError(
            "Ошибка при получении сессии, сессия не установлена"
        )
    }

    @Throws(ApiError.ProgrammerError::class)
    fun getSessionOrThrow(): Session {
        // Reads a one-off snapshot of the flow, for use outside composition.
        return session.value ?: throw ApiError.ProgrammerError(
            "Ошибка при получении сессии, сессия не установлена"
        )
    }

    /**
     * Доступен ли вход для профиля
     */
    private fun isLoginForProfileAllowed(
        profile: CrmProfilePayload
    ) = profile.deletedAt == null && profile.archivedAt == null &&
            profile.accountDeletedAt == null && profile.accountArchivedAt == null

    @Throws(ApiError::class)
    private suspend fun login(
        credentials: TokenProvider.PrivateUserCredentials,
        passwordAttemptNumber: Long = 1,
        detailedProgress: DetailedProgress
    ) {
        // Closes any open ticket and chat sockets first, so a login attempt never runs alongside
        // connections from an earlier session.
        disconnectSockets()
        detailedProgress.step("токен") {
            TokenProvider.login(credentials)
        }
        // Reached only if TokenProvider.login did not throw, so only credentials that produced a
        // token are stored.
        storeClientLogin(credentials.profileId, credentials.login)
        val profileErrors = mutableListOf<String>()
        val functionErrors = mutableListOf<String>()
        // A failed profile load does not throw here. It is recorded as a critical error and
        // decided on after the branching below.
        val profile = runCatching {
            detailedProgress.step("профиль") {
                loadProfile()
            }.also { log(it) }
        }
            .getOrElse {
                profileErrors.add("Профиль пользователя")
                null
            }

        var session: Session? = null

        if (profile != null && isLoginForProfileAllowed(profile)) {
            // coroutineScope returns only after every coroutine started inside it has finished.
            // createSession may append to both error lists.
            session = coroutineScope {
                createSession(profile, detailedProgress, profileErrors, functionErrors)
            }
        }

        when {
            // The same allowed-profile check is repeated, so this branch only runs when a session
            // was built above. The session is published only after the critical-error check
            // passes.
            profile != null && isLoginForProfileAllowed(profile) -> {
                if (profileErrors.isNotEmpty()) {
                    throw ApiError.Error404Id(
                        (listOf("Не удалось загрузить часть критического для работоспособности приложения функционала:") + profileErrors).joinToString(
                            separator = "\n"
                        )
                    )
                }
                if (functionErrors.isNotEmpty()) {
                    toast.error(
                        (listOf("Не удалось загрузить часть функционала приложения:\n") + functionErrors + listOf(
                            "\nНекоторые модули не смогут работать и поэтому не будут отображаться в меню, " +
                                    "перезайдите в приложение для повторной загрузки этих модулей"
                        )).joinToString(separator = "\n")
                    )
                }
                setSession(session)
                if (Log.isLoggable(Log.Level.info, "login")) {
                    Log.write(Log.Level.info, "login", "Вошли в профиль ${this.session.value?.me?.id}")
                }
            }

            profile != null && !isLoginForProfileAllowed(profile) -> {
                // The selected profile is deleted or archived, so login is retried through another
                // of the user's profiles. The retried login runs runAfterLogin itself, so this
                // branch returns without running it again.
                tryToLoginInAnyAllowedProfile(credentials, passwordAttemptNumber)
                return
            }

            // Reached when the profile could not be loaded at all. The user gets the
            // critical-error message, and no session is set.
            profileErrors.isNotEmpty() -> {
                throw ApiError.Error404Id(
                    (listOf("Не удалось загрузить часть критического для работоспособности приложения функционала:") + profileErrors).joinToString(
                        separator = "\n"
                    )
                )
            }

            else -> {}
        }
        // действия после логина
        runAfterLogin()
    }

    /**
     * Залогиниться без пароля
     */
    @Throws(ApiError::class)
    suspend fun loginWithoutPassword(refreshToken: String? = null, profileId: Long? = null) {
        // Works like the password login, with two differences. The token comes from loadToken, and
        // a disallowed profile throws at once instead of falling back to another profile.
        val detailedProgress = DetailedProgress(_loginProgress)
        try {
            disconnectSockets()
            detailedProgress.step("токен") {
                loadToken(refreshToken, profileId)
            }
            val profileErrors = mutableListOf<String>()
            val functionErrors = mutableListOf<String>()
            val profile = runCatching {
                detailedProgress.step("профиль") {
                    loadProfile()
                }.also { log(it) }
            }
                .getOrElse {
                    profileErrors.add("Профиль пользователя")
                    null
                }

            var session: Session? = null
            if (profile != null) {
                // There are no credentials here, so there is nothing to retry with, and a deleted
                // or archived profile ends the login.
                if (!isLoginForProfileAllowed(profile)) {
                    throw ApiError.Error404Id(
                        "По этому профилю нельзя войти: нет активных лицевых счетов, либо УК заблокирована" +
                                " в системе"
                    )
                }
                session = coroutineScope {
                    createSession(profile, detailedProgress, profileErrors, functionErrors)
                }
            }
            // Also catches a failed profile load, because that path leaves profile null and adds
            // "Профиль пользователя".
            if (profileErrors.isNotEmpty()) {
                throw ApiError.Error404Id(
                    (listOf("Не удалось загрузить часть критического для работоспособности приложения функционала:") + profileErrors).joinToString(
                        separator = "\n"
                    )
                )
            }
            if (functionErrors.isNotEmpty()) {
                toast.error(
                    (listOf("Не удалось загрузить часть функционала приложения:\n") + functionErrors + listOf(
                        "\nНекоторые модули не смогут работать и поэтому не будут отображаться в меню, " +
                                "перезайдите в приложение для повторной загрузки этих модулей"
                    )).joinToString(separator = "\n")
                )
            }
            setSession(session)
            if (Log.isLoggable(Log.Level.info, "login")) {
                Log.write(Log.Level.info, "login", "Вошли без пароля в профиль ${this.session.value?.me?.id}")
            }
            // действия после логина
            runAfterLogin()
        } finally {
            _loginProgress.value = null
        }
    }

    @Throws(ApiError::class)
    suspend fun logout() {
        // On timeout, withTimeoutOrNull returns null and the result is ignored. Local cleanup then
        // goes ahead without the server's confirmation.
        withTimeoutOrNull(LOGOUT_NETWORK_TIMEOUT) {
            logoutRequest()
        }
        // даже если запрос на logoutRequest не прошёл, сокеты убираем
        disconnectSockets()
        // Must be computed before the fields are cleared, because afterwards both are null. It is
        // true only for a refresh-token session without stored credentials that still had a
        // refresh token.
        val notifyRefreshTokenChanged =
            TokenProvider.credentials == null && TokenProvider.refreshToken != null
        TokenProvider.credentials = null
        TokenProvider.refreshToken = null
        TokenProvider.token = null
        if (notifyRefreshTokenChanged) {
            TokenProvider.onRefreshTokenChanged?.invoke(null)
        }
        // Throws before the vault, the session and the registries are cleared, so a missing
        // context leaves those untouched.
        val application = AppContext.value?.get() ?: throw RuntimeException("No AppContext Error")
        // очистка зашифрованного хранилища с немедленной записью
        KVault(application, null).clear()
        setSession(null)
        // Each profile-scoped entry is cleared before the map itself is emptied, so scoped objects
        // release their own state first.
        ProfileScope.registry.values.forEach {
            it.clear()
        }
        ProfileScope.registry.clear()
        LoginScope.registry.clear()
    }

    /**
     * Выход на сервере: отвязка устройства от пушей и logout токена (logoutSession).
     */
    private suspend fun logoutRequest(): Result<Unit> = coroutineScope { logoutInScope() }

    /**
     * Если сессия ещё активна, сообщает об отзыве входа и выполняет выход
     */
    suspend fun onLoginEnded() {
        // делаем так чтобы не мог вызвать onLoginEnded в секцию, пока выполняется код секции
        loginEndedMutex.withLock {
            // A second concurrent caller waits on the mutex and then finds the session already
            // null. This gives one toast and one logout per revoked login.
            if (session.value != null) {
                // Falls back to an empty toast text when the error has no message.
                toast.error(ApiError.LoginRevokedError().message ?: "")
                logout()
            }
        }
    }

    /**
     * Выполняет отложенное действие умной навигации (нажатие на пуш, deeplink), когда пользователь
     * вошёл и корневой навигатор показан. Очередь очищается до вызова, так что действие
     * выполняется один раз. The actions navigate on Overlays.rootNavigator; this runs before
     * RootNavigatorEffect records a new root navigator, so the one given here is recorded first.
     */
    fun handleSmartNavigation(isAuthenticated: Boolean, navigator: Navigator) {
        if (!isAuthenticated) return
        val action = smartNavigateQueue.value ?: return
        smartNavigateQueue.value = null
        Overlays.rootNavigator = navigator
        if (Log.isLoggable(Log.Level.debug, "nav")) {
            Log.write(Log.Level.debug, "nav", "Умная навигация с экрана ${navigator.lastItemOrNull?.key}")
        }
        action()
    }

    fun setSession(session: Session?) {
        _session.value = session
    }

    /**
     * Each disconnect is wrapped separately, so a failure in the ticket socket does not stop the
     * chat socket from closing. Failures are only logged.
     */
    private suspend fun disconnectSockets() {
        runCatching {
            TicketWS.disconnect()
        }.onFailure {
            if (Log.isLoggable(Log.Level.warn, "net")) {
                Log.write(Log.Level.warn, "net", "Ошибка при отключении сокетов заявок\n${it.stackTraceToString()}")
            }
        }
        runCatching {
            ChatWS.disconnect()
        }.onFailure {
            if (Log.isLoggable(Log.Level.warn, "net")) {
                Log.write(Log.Level.warn, "net", "Ошибка при отключении сокетов чата\n${it.stackTraceToString()}")
            }
        }
    }

    private suspend fun tryToLoginInAnyAllowedProfile(
        credentials: TokenProvider.PrivateUserCredentials,
        passwordAttemptNumber: Long
    ) {
        // Any failure to list the profiles is replaced by an Error404Id that names the login.
        val profiles = runCatching {
            CrmApi.findAllMyProfiles()
        }.getOrElse {
            throw ApiError.Error404Id(
                "Не удалось получить все профили для логина ${credentials.login}"
            )
        }
        // Picks the first allowed profile in list order. If there is none, the user's addresses
        // are listed when there are any. trimMargin removes everything up to and including the
        // leading "|" on margin-marked lines.
        val successProfile = profiles.firstOrNull { isLoginForProfileAllowed(it) } ?: run {
            throw ApiError.Error404Id(
                """
                |Вы пробуете войти по логину: ${credentials.login}
                ${
                    if (profiles.isNotEmpty()) {
                        """
                            
                        |Ваши ЛС:
                        
                        ${profiles.joinToString(separator = "\n") { profile -> "    ${profile.accountAddress}" }}
                        
                        """.trimMargin()
                    } else {
                        ""
                    }
                }
                |Причина, почему не удается войти в приложение: нет активных ЛС, либо УК заблокирована в системе
                |
                |Что делать?
                |- Свяжитесь с Вашей УК и запросите данные по активному ЛС
                |- Повторно пройдите регистрацию указав новые данные
            """.trimMargin()
            )
        }
        // Only profileId changes, and the other credential fields are kept. The recursive login
        // then runs the full sequence again, with the attempt number raised by one, for example
        // from 1 to 2.
        val successCredentials = credentials.copy(profileId = successProfile.id)
        login(
            credentials = successCredentials,
            passwordAttemptNumber = passwordAttemptNumber + 1
        )
    }

    /**
     * Профиль текущего входа (CrmApi.findMyCurrentProfile, шаг 0 AppSettingsLogin4Lambda).
     */
    private suspend fun loadProfile(): CrmProfilePayload = AppSettingsLogin4Lambda(0).run() as CrmProfilePayload

    /**
     * Токен для входа без пароля: с [profileId] — токен этого профиля (TokenProvider.switchProfile,
     * с типами сохранённых данных входа), иначе новый токен по [refreshToken] (если передан) или
     * по тому, что уже есть у TokenProvider. Нечем войти — LoginRevokedError.
     */
    private suspend fun loadToken(refreshToken: String?, profileId: Long?) {
        if (refreshToken != null) {
            TokenProvider.refreshToken = refreshToken
        }
        if (profileId != null) {
            TokenProvider.switchProfile(profileId, TokenProvider.credentials?.types ?: emptyList())
        } else {
            TokenProvider.getNewToken()
        }
    }

    /**
     * Сессия профиля: компания, настройки приложения и новый функционал (критичные) и настройки
     * приборов и пропусков (некритичные) грузятся параллельно (AppSettingsCreateSession2, тело 0);
     * ошибки попадают в [profileErrors] и [functionErrors]. Null, если критичного не хватает.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun CoroutineScope.createSession(
        profile: CrmProfilePayload,
        progress: DetailedProgress,
        profileErrors: MutableList<String>,
        functionErrors: MutableList<String>,
    ): Session? = (AppSettingsCreateSession2(profile, progress, profileErrors, functionErrors, null, 0)
            as suspend CoroutineScope.() -> Session?).invoke(this)

    /**
     * Действия после входа, в фоне appScope, чтобы вход не ждал сокетов: сокет чата (топик
     * пользователя и начальные данные), топик пользователя в сокете заявок, подписка на пуши,
     * уведомления вместе с моментальными уведомлениями. Без сессии ничего не делает.
     */
    private fun runAfterLogin() {
        if (session.value == null) return
        appScope.launch {
            launch { ChatWS.connectChatSockets() }
            launch { subscribeToUserTopic() }
            launch { registerForPushes() }
            launch { loadNoticesWithHeartbeat() }
        }
    }
}
