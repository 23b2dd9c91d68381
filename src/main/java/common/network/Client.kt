/*
 * Sets up the client's HTTP plugins for one host and service branch. defaultSettings installs the
 * timeout, optional web socket, JSON and default request plugins in turn, using the timeout and web
 * socket flag to decide the socket timeout, then applies the caller's own settings (such as
 * withTokenAuth). The meter icons that stood here are in MeterMetricIcons.kt.
 */
package common.network

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.appendPathSegments
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import io.ktor.client.HttpClientConfig

fun HttpClientConfig<*>.defaultSettings(
    domain: String,
    branch: Api.Companion.ServiceConnectionType,
    timeout: Long,
    webSockets: Boolean,
    log: HttpClientConfig<*>.() -> Unit
) {
    install(HttpTimeout) {
        // The request timeout is set in every case; only the socket timeout depends on the web
        // socket flag.
        requestTimeoutMillis = timeout

        // Without web sockets the socket timeout follows the matching preset, or the request timeout itself.
        if (!webSockets) socketTimeoutMillis = Api.Companion.DefaultPelvoviaApiTimeout.entries.firstOrNull { it.timeoutMills == timeout }?.socketTimeoutMills ?: timeout
    }

    // With web sockets on, no socket timeout is set above, so it stays at the plugin default. The
    // connection is pinged every 10 000 ms; the frame size stays at the plugin default, as the
    // OkHttp engine can't change it.
    if (webSockets) install(WebSockets) {
        pingIntervalMillis = 10_000
    }

    // ignoreUnknownKeys lets responses carry fields that the target classes lack without failing
    // decoding. allowSpecialFloatingPointValues accepts NaN and Infinity. allowStructuredMapKeys
    // allows maps whose keys are not primitives.
    install(ContentNegotiation) {
        json(
            json = Json {
                allowSpecialFloatingPointValues = true
                allowStructuredMapKeys = true
                prettyPrint = false
                useArrayPolymorphism = false
                ignoreUnknownKeys = true
            }
        )
    }

    // Every request gets a JSON content type and an Accept-Language header. Its base URL is built
    // from the branch protocol, the given domain and the path segments "api" followed by
    // branch.path.
    install(DefaultRequest) {
        header(HttpHeaders.ContentType, ContentType.Application.Json)
        header(HttpHeaders.AcceptLanguage, "ru-RU,ru,en")

        url {
            protocol = branch.protocol
            host = Api.host(domain, branch, false)

            appendPathSegments("api", branch.path)
        }
    }

    log()
}

/**
 * Every request of this client carries the current access token as "Authorization: Bearer ...";
 * without a token nothing is added.
 */
fun HttpClientConfig<*>.withTokenAuth() {
    install(createClientPlugin("TokenAuth") {
        onRequest { request, _ ->
            TokenProvider.token?.takeIf { it.isNotEmpty() }?.let { request.headers[HttpHeaders.Authorization] = "Bearer $it" }
        }
    })
}
