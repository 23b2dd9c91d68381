/*
 * Builds service host names from the current mode and connection type, and runs HTTP requests
 * through one shared path that logs each call and turns failures into ApiError subclasses. Data
 * flows from requestUntyped to requestOnce and into the Ktor client. Exceptions thrown while
 * sending pass through toConnectionErrorIfNeeded, and bodies that fail to read or parse pass
 * through deserializationFailure. Other non-2xx statuses are mapped to errors by status and error
 * fields. The companion holds shared mutable state (mode, settings, scope, logger) that every
 * request reads, and exceptions from the settings callbacks are logged and swallowed.
 */
package common.network

import common.network.ApiError.BadCredentialsForTokenError
import common.network.ApiError.BadTokenError
import common.network.ApiError.ConnectionError
import common.network.ApiError.DeserializationError
import common.network.ApiError.Error400
import common.network.ApiError.Error401
import common.network.ApiError.Error404
import common.network.ApiError.Error500
import common.network.ApiError.LoginRevokedError
import common.network.ApiError.NetworkError
import common.network.ApiError.ServiceUnavailableError
import common.payloads.PelvoviaAppName
import common.payloads.PelvoviaIssueSection
import common.support.helpers.forLog
import common.support.helpers.logDeserializationError
import common.support.helpers.logLine
import common.support.helpers.logResponse
import common.support.log.Log
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.content.OutgoingContent
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.Serializable

/**
 * Base for a service client: it keeps a service name and a default connection type, and computes
 * its host once at construction.
 */
abstract class Api(
    val name: String,
    val defaultServiceConnectionType: ServiceConnectionType,
) {

    companion object {

        /**
         * Read each time host() runs, so an Api instance built before a mode change keeps the host
         * computed under the old mode.
         */
        var mode = Mode.beta

        // адрес для определённого ServiceConnectionType
        fun host(
            serviceName: String,
            type: ServiceConnectionType,
            isProtocolNeeded: Boolean,
        ): String {
            // With isProtocolNeeded false, the result is a bare host name with no scheme, e.g. for
            // building other addresses.
            val protocol = if (isProtocolNeeded) "https://" else ""

            // Inside this initializer, `mode` still resolves to the companion's Mode because the
            // local is not in scope yet; the local holds the first host label.
            val mode = when (type) {
                ServiceConnectionType.serviceViaGateway ->
                    if (mode == Mode.beta) {
                        "gateway-beta"
                    } else {
                        "gateway"
                    }

                ServiceConnectionType.serviceViaSubdomain ->
                    if (mode == Mode.beta) {
                        "${serviceName}-beta"
                    } else {
                        serviceName
                    }

                ServiceConnectionType.crmApi ->
                    if (mode == Mode.beta) {
                        "beta"
                    } else {
                        "kv"
                    }
            }

            // The suffix follows the label; only the gateway type adds a path,
            // "/<serviceName>-service", so many services share one gateway host.
            val pelvovia = when (type) {
                ServiceConnectionType.serviceViaGateway ->
                    ".platform.example/${serviceName}-service"

                ServiceConnectionType.serviceViaSubdomain ->
                    ".platform.example"

                ServiceConnectionType.crmApi ->
                    ".platform.example"
            }

            return protocol + mode + pelvovia
        }

        /**
         * The SupervisorJob keeps a failing child from cancelling its siblings or the scope, and
         * failures no child handles go to eHandler.
         */
        val scope = CoroutineScope(SupervisorJob() + CoroutineName(
            "Заставляющий дочерние корутины самим обрабатывать ошибки скоуп"
        ) + ScopesKt.eHandler)

        /**
         * Replaced as a whole rather than edited, and read again at every use, so new settings
         * apply to the next request.
         */
        var settings = ApiSettings()

        val logger = PelvoviaLogger()

        /**
         * Callback failures are only logged, so a faulty onConnectionResult cannot turn a finished
         * request into an error.
         */
        fun reportConnectionResult(wasSuccessful: Boolean) {
            try {
                settings.onConnectionResult(wasSuccessful)
            } catch (t: Throwable) { // не хочется, чтобы отсюда вылетала ошибка
                if (Log.isLoggable(Log.Level.error, "error")) {
                    Log.write(
                        Log.Level.error,
                        "error",
                        "Ошибка в ApiSettings.onConnectionResult\n${t.stackTraceToString()}"
                    )
                }
            }
        }

        /**
         * IOException becomes ConnectionError. For CancellationException, ensureActive rethrows if
         * the caller's own coroutine was cancelled, so only cancellations from other sources are
         * treated as lost connections. Any other throwable is returned unchanged.
         */
        suspend fun toConnectionErrorIfNeeded(t: Throwable): Throwable {
            val mappedError = when (t) {
                is IOException -> ConnectionError(t)
                is CancellationException -> {
                    // если сама корутина отменена - пробрасываем отмену, иначе считаем это ошибкой соединения
                    coroutineContext.ensureActive()
                    ConnectionError(t)
                }

                else -> t
            }
            // The timeout hook runs only for connection errors whose cause chain hasTimeoutInChain
            // reports, and its own failures are swallowed like onConnectionResult's.
            if (mappedError is ConnectionError
                && mappedError.cause?.let(::hasTimeoutInChain) == true
            ) {
                try {
                    settings.onRequestTimeout()
                } catch (t: Throwable) { // не хочется, чтобы отсюда вылетала ошибка
                    if (Log.isLoggable(Log.Level.error, "error")) {
                        Log.write(
                            Log.Level.error,
                            "error",
                            "Ошибка в ApiSettings.onRequestTimeout\n${t.stackTraceToString()}"
                        )
                    }
                }
            }
            // Only connection errors report a failed connection; HTTP-level errors never reach
            // this call.
            if (mappedError is ConnectionError) Api.reportConnectionResult(false)
            return mappedError
        }

        /**
         * Chooses the error to throw when a response body cannot be read or parsed: a lost
         * connection, an unavailable service, or a genuine deserialization error.
         */
        suspend fun deserializationFailure(
            res: HttpResponse,
            cause: Throwable?,
        ): Throwable {
            // Caller cancellation wins over any other interpretation of the failure.
            if (cause is CancellationException) coroutineContext.ensureActive()
            // Walks at most ten links of the cause chain, starting with cause itself, e.g. a parse
            // exception wrapping an IOException is found at depth two.
            val relevantCause = generateSequence(cause) { it.cause }
                .take(10)
                .firstOrNull {
                    it is IOException || it is CancellationException
                }
            // A connection that broke mid-read is reported through the same mapping as a send
            // failure, so the settings callbacks fire here too.
            if (relevantCause != null) {
                val deserializationConnectionError = toConnectionErrorIfNeeded(relevantCause)
                if (deserializationConnectionError is ConnectionError) {
                    if (Log.isLoggable(Log.Level.warn, "http")) {
                        Log.write(
                            Log.Level.warn,
                            "http",
                            "${logLine(res)}: связь оборвалась при чтении ответа (${relevantCause::class.simpleName}: ${relevantCause.message})"
                        )
                    }
                }
                return deserializationConnectionError
            }

            // Если сервис отвечает 5xx - показываем осмысленное сообщение вместо ошибки разбора.
            if (res.status.value >= 500) {
                return ServiceUnavailableError(
                    "Сервис временно недоступен. Повторите попытку позже.",
                    response = res,
                )
            }

            // Reached only for statuses below 500 with no IO or cancellation in the chain.
            val error = DeserializationError(
                "Ошибка при попытке разбора ответа от нашего сервиса. Разработчики уже оповещены и занимаются решением этой проблемы.",
                cause!!,
                res,
            )
            // Logging happens after the error is built, and a logging failure never replaces the
            // returned error.
            try {
                logDeserializationError(res, cause)
            } catch (t: Throwable) {
                // сбой логирования можно игнорировать, ошибка всё равно возвращается
            }
            return error
        }

        /**
         * Внутренняя функция для запросов неизвестного типа.
         * При BadTokenError обновляет токен и повторяет запрос один раз.
         */
        suspend fun requestUntyped(
            baseUrl: String,
            client: HttpClient,
            method: HttpMethod,
            url: String,
            body: Any?,
            bodyType: TypeInfo?,
            requestedTypeInfo: TypeInfo,
            block: HttpRequestBuilder.() -> Unit = {},
        ): Any? {
            return try {
                // The token read before the attempt is the one handed to getNewToken, so the
                // refresh is told which token the server rejected.
                val token = TokenProvider.getToken()
                try {
                    val result = requestOnce(
                        baseUrl, client, method, url, body, bodyType, requestedTypeInfo, block
                    )
                    return result
                } catch (err: BadTokenError) {
                    // токен устарел - обновляем его ниже
                }
                // The request is retried exactly once; a second BadTokenError is not caught here
                // and falls through to the ApiError handler.
                TokenProvider.getNewToken(token)
                // здесь токен нам уже дали новый
                requestOnce(baseUrl, client, method, url, body, bodyType, requestedTypeInfo, block)
            } catch (e: ApiError) {
                // Every ApiError from either attempt or from the token calls goes through
                // report(), and what it returns is thrown.
                throw e.report()
            }
        }

        /**
         * Типизированный запрос: [body] уходит как [Req], ответ читается как [Res].
         */
        suspend inline fun <reified Req, reified Res> request(
            baseUrl: String,
            client: HttpClient,
            method: HttpMethod,
            path: String,
            body: Req,
            noinline block: HttpRequestBuilder.() -> Unit = {},
        ): Res = requestUntyped(baseUrl, client, method, path, body, typeInfo<Req>(), typeInfo<Res>(), block) as Res

        /**
         * Один запрос без повторов: выполняет его, логирует и переводит ответы с ошибками в ApiError.
         */
        @OptIn(InternalAPI::class)
        private suspend fun requestOnce(
            baseUrl: String,
            client: HttpClient,
            method: HttpMethod,
            url: String,
            body: Any?,
            bodyType: TypeInfo?,
            requestedTypeInfo: TypeInfo,
            block: HttpRequestBuilder.() -> Unit,
        ): Any? {
            // A url with a scheme is used as is, otherwise it is joined to baseUrl; this value
            // feeds only the log label, while the request itself takes url.
            val absoluteUrl = if (url.contains("://")) url else "$baseUrl/$url"
            val requestLabel = "${method.value} $absoluteUrl"
            if (Log.isLoggable(Log.Level.debug, "http")) Log.write(Log.Level.debug, "http", "→ $requestLabel")
            // A monotonic mark keeps the logged durations correct even if the wall clock changes
            // during the call.
            val timeMonotonic = TimeSource.Monotonic.markNow()
            val res = try {
                client.request {
                    this.method = method
                    this.url.takeFrom(url)
                    // Ready-made OutgoingContent is assigned directly and skips serialization; any
                    // other body is serialized using the required bodyType.
                    if (body is OutgoingContent) {
                        this.body = body
                        this.bodyType = null
                    } else {
                        setBody(body, bodyType!!)
                    }
                    // block runs last, so it can override the method, url or body set above.
                    block()
                }
            } catch (t: Throwable) {
                // Every throwable from sending goes through the mapping; non-connection errors are
                // rethrown unchanged and not logged here.
                val converted = toConnectionErrorIfNeeded(t)
                if (converted is ConnectionError) {
                    if (Log.isLoggable(Log.Level.warn, "http")) {
                        val reason = converted.cause?.let { c ->
                            "${c::class.simpleName}: ${c.message}"
                        }
                        Log.write(
                            Log.Level.warn,
                            "http",
                            "$requestLabel: нет связи через ${timeMonotonic.elapsedNow().inWholeMilliseconds} мс ($reason)"
                        )
                    }
                }
                throw converted
            }
            val status = res.status.value
            if (Log.isLoggable(Log.Level.debug, "http")) {
                Log.write(
                    Log.Level.debug,
                    "http",
                    "← $requestLabel: ${res.status.value} за ${timeMonotonic.elapsedNow().inWholeMilliseconds} мс"
                )
            }
            // Any HTTP response, even 4xx or 5xx, counts as a successful connection.
            reportConnectionResult(true)
            logResponse(res)
            // bodyNullable allows a null result when the requested type permits it; a read or
            // parse failure is classified by deserializationFailure.
            if (status in 200..299) {
                return try {
                    res.call.bodyNullable(requestedTypeInfo)
                } catch (t: Throwable) { // ошибки десериализации
                    throw deserializationFailure(
                        res, t
                    )
                }
            }

            when (status) {
                401 -> {
                    // An unreadable body is treated as empty, which yields Error401.
                    val body = runCatching { res.bodyAsText() }.getOrElse { "" }
                    if (body.isEmpty())
                        throw Error401("Ошибка авторизации, убедитесь, что вы заполнили логин и пароль...")
                    // With this phrase, the error depends on stored login data: with credentials
                    // or a refresh token it is BadTokenError, which requestUntyped retries;
                    // otherwise it is LoginRevokedError. Any other non-empty 401 body falls
                    // through to the error-body parsing below.
                    if ("Доступ запрещен, проверьте токен" in body) {
                        with(TokenProvider) {
                            throw if (credentials == null && refreshToken == null) {
                                LoginRevokedError()
                            } else {
                                BadTokenError()
                            }
                        }
                    }
                }
            }

            // Branch order matters: 404 first, then anything outside 400..599 (e.g. a 3xx) becomes
            // NetworkError, then 502..504 become ServiceUnavailableError. 500, 501, 505 and above
            // and other 4xx continue below.
            when (status) {
                404 ->
                    throw Error404(
                        "По этому адресу ничего не найдено... \n" + forLog(res.call.request.url)
                    )

                !in 400..599 ->
                    throw NetworkError(
                        "Что-то пошло не так при попытке взаимодействия с нашими сервисами по сети...",
                        response = res,
                    )

                in 502..504 ->
                    throw ServiceUnavailableError(
                        "Сервис временно недоступен. Повторите попытку позже.",
                        response = res,
                    )
            }
            // An error body that cannot be parsed goes through deserializationFailure, which
            // returns ServiceUnavailableError for statuses of 500 and above.
            val named = try {
                res.body<ApiErrorAllCases>()
            } catch (t: Throwable) { // ошибки десериализации
                throw deserializationFailure(
                    res, t
                )
            }
            val message1 = named.message
            val errorDescription = named.errorDescription
            val error = named.error
            // Token problems are detected from the error field at any status, e.g. a 403 with
            // error "invalid_token" and a stored refresh token gives BadTokenError and so one
            // retry.
            throw when {
                error != null && (error == "invalid_token" || error == "Ошибка авторизации" || "токен не актуален" in error) ->
                    if (TokenProvider.credentials != null || TokenProvider.refreshToken != null) BadTokenError() else LoginRevokedError()

                errorDescription == "Bad credentials" ->
                    BadCredentialsForTokenError("Неверный логин или пароль")

                // The message prefers message, then error, then errorDescription, else empty; e.g.
                // a 422 with only errorDescription "y" gives Error400("y").
                status in 400..499 ->
                    Error400(
                        (message1 ?: error ?: errorDescription).orEmpty(),
                        response = res
                    )

                else ->
                    Error500(
                        "" + (if (settings.includeMessageToError500) message1 ?: error
                            ?: errorDescription else null).orEmpty(),
                        response = res
                    )
            }
        }

        @Serializable
        enum class Mode {
            beta,
            prod,
        }

        /** Таймауты запроса и сокета для клиентов сервисов */
        @Serializable
        enum class DefaultPelvoviaApiTimeout(val timeoutMills: Long, val socketTimeoutMills: Long) {
            normal(30_000L, 30_000L),
            long(60_000L, 60_000L),
        }

        @Serializable
        enum class ServiceConnectionType {
            // запросы не через сервис-гейт
            crmApi,

            /**
             * Host is the shared gateway label plus a per-service path.
             */
            serviceViaGateway,

            /**
             * Host uses the service name as its label, with "-beta" appended in beta mode.
             */
            serviceViaSubdomain;

            val protocol: URLProtocol get() = URLProtocol.HTTPS

            /** Сегмент пути после "api" в адресе по умолчанию; пути запросов идут от "api/" */
            val path: String get() = ""
        }

        /**
         * @param includeMessageToError500 при ошибке 500 показывать пользователю текст из ответа сервера;
         * из-за этого разработчики могут не увидеть и не исправить ошибки на сервере
         */
        // для параметров настройки API
        data class ApiSettings(
            val includeMessageToError500: Boolean = false,
            val disableJiraReports: Boolean = false,
            val appName: PelvoviaAppName = PelvoviaAppName.undefinedApp,
            val onLogin: suspend (credentials: TokenProvider.PrivateUserCredentials, userId: Long) -> Unit = { _, _ ->
                if (Log.isLoggable(Log.Level.warn, "error")) {
                    // The default onLogin only logs this warning, so login has no effect until
                    // settings are replaced with a real handler.
                    Log.write(
                        Log.Level.warn,
                        "error",
                        "Логика login не определена! Переопределите её при инициализации Api"
                    )
                }
            },
            val onLogout: suspend () -> Unit = {},
            val MAX_LOGIN_ATTEMPTS: Long = 1,
            val DELAY_BETWEEN_ATTEMPTS: Duration = 5.seconds,
            val onConnectionResult: (Boolean) -> Unit = {},
            val connectTimeoutMillis: Long? = null, // http timeout
            val onRequestTimeout: () -> Unit = {},
            val onError: (Throwable) -> Unit = {},
        )
    }

    /**
     * Computed once at construction, with the scheme included, from the mode current at that
     * moment.
     */
    val host =
        Companion.host(name, defaultServiceConnectionType,
            true,
        )

    /** Типизированный запрос через этот клиент к сервису [name] */
    suspend inline fun <reified Req, reified Res> HttpClient.request(
        method: HttpMethod,
        path: String,
        body: Req,
        noinline block: HttpRequestBuilder.() -> Unit = {},
    ): Res = Api.request(host, this, method, path, body, block)

    /**
     * Holds titled PelvoviaIssueSection values, one per topic, and the companion keeps a single
     * shared instance of it in logger.
     */
    data class PelvoviaLogger(
        val deviceInfo: PelvoviaIssueSection =
            PelvoviaIssueSection("Информация об устройстве"),
        val flavorInfo: PelvoviaIssueSection =
            PelvoviaIssueSection("Информация о приложении (flavor)"),
        val navigation: PelvoviaIssueSection =
            PelvoviaIssueSection("Навигация"),
        val profile: PelvoviaIssueSection =
            PelvoviaIssueSection("Профиль"),
        val company: PelvoviaIssueSection =
            PelvoviaIssueSection("Компания"),
        val firebase: PelvoviaIssueSection =
            PelvoviaIssueSection("Информация о подключении к Firebase"),
    )
}
