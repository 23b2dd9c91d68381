/*
 * The errors that requests and the app's own checks throw. Each carries the text shown to the user
 * as its message, an optional cause and, for errors read off a server answer, that answer.
 * report() hands the error to ApiSettings.onError and gives the error back, so callers can write
 * `throw e.report()`.
 */
package common.network

import common.support.log.Log
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpResponse
import java.net.SocketTimeoutException

sealed class ApiError(
    message: String,
    cause: Throwable? = null,
    val httpResponse: HttpResponse? = null,
) : Exception(message, cause) {

    fun report(): ApiError {
        try {
            Api.settings.onError(this)
        } catch (t: Throwable) { // не хочется, чтобы отсюда вылетала ошибка
            if (Log.isLoggable(Log.Level.error, "error")) {
                Log.write(Log.Level.error, "error", "Ошибка в ApiSettings.onError\n${t.stackTraceToString()}")
            }
        }
        return this
    }

    /** Ошибка в логике приложения, а не на сервере */
    class ProgrammerError(message: String, cause: Throwable? = null) : ApiError(message, cause)

    class UnexpectedRuntimeError(message: String, cause: Throwable? = null) : ApiError(message, cause)

    class CrashRuntimeError(message: String, cause: Throwable? = null) : ApiError(message, cause)

    class ConnectionError(cause: Throwable) : ApiError("Нет связи с сервером. Проверьте подключение к интернету.", cause)

    class NetworkError(message: String, cause: Throwable? = null, response: HttpResponse? = null) : ApiError(message, cause, response)

    class DeserializationError(message: String, cause: Throwable, response: HttpResponse? = null) : ApiError(message, cause, response)

    class ServiceUnavailableError(message: String, cause: Throwable? = null, response: HttpResponse? = null) : ApiError(message, cause, response)

    class Error400(message: String, cause: Throwable? = null, response: HttpResponse? = null) : ApiError(message, cause, response)

    class Error401(message: String, cause: Throwable? = null, response: HttpResponse? = null) : ApiError(message, cause, response)

    class Error404(message: String, cause: Throwable? = null, response: HttpResponse? = null) : ApiError(message, cause, response)

    /** Не найдена сущность (или не выполнено условие); [type] — чего именно не нашлось */
    class Error404Id(message: String, val type: String? = null) : ApiError(message)

    class Error500(message: String, cause: Throwable? = null, response: HttpResponse? = null) : ApiError(message, cause, response)

    /** Токен не принят сервером: его обновляют и повторяют запрос */
    class BadTokenError : ApiError("Доступ запрещен, проверьте токен")

    class BadCredentialsForTokenError(message: String) : ApiError(message)

    class LoginRevokedError : ApiError("Сеанс завершён, войдите в приложение снова")
}

public fun hasTimeoutInChain(e: Throwable): Boolean {
    // Follows at most 10 links of the cause chain. For example, an IOException caused by a
    // SocketTimeoutException returns true.
    return generateSequence(e) { it.cause }.take(10).any { ex ->
        ex is HttpRequestTimeoutException ||
                ex is ConnectTimeoutException ||
                ex is SocketTimeoutException ||
                // прочие исключения, имя класса которых оканчивается на TimeoutException
                ex::class.simpleName?.endsWith("TimeoutException") == true
    }
}
