/*
 * Runs Api.request through a Ktor MockEngine client built with the same defaultSettings the
 * services use, so each test can see both the request that went out and what Api made of the
 * canned answer. The engine records every request in seen, json builds a JSON answer, and failure
 * runs one GET and returns what it threw. The @After step clears the TokenProvider fields, since
 * they are shared and outlive a single test. The tests cover three things: a decoded success with
 * its host and bearer header, the mapping of statuses and bodies to ApiError subclasses, and which
 * server text reaches the error message.
 */
package common.network

import common.network.Api.Companion.ServiceConnectionType
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.MockRequestHandleScope
import io.ktor.client.engine.mock.respond
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How Api builds a service's address and turns the server's answers into results and ApiErrors. */
@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {
    /**
     * The decode target. The first test's answer has an extra key, which the client's JSON
     * settings must drop. A string id cannot fit the Long field, and that is what produces the
     * DeserializationError.
     */
    @Serializable
    data class Item(val id: Long, val name: String?)

    /**
     * Filled in arrival order by the mock engine, and never cleared within a test. The first test
     * reads it with single(), so any repeated or second request fails that test.
     */
    private val seen = mutableListOf<HttpRequestData>()

    /**
     * Each request is recorded before answer runs. withToken only decides whether withTokenAuth is
     * installed, which is what adds the Authorization header. The name "tickets" and the subdomain
     * connection type decide the host.
     */
    private fun client(withToken: Boolean = false, answer: MockRequestHandleScope.(HttpRequestData) -> HttpResponseData) =
        HttpClient(MockEngine { request -> seen += request; answer(request) }) {
            defaultSettings("tickets", ServiceConnectionType.serviceViaSubdomain, 30_000L, false) { if (withToken) withTokenAuth() }
        }

    /**
     * Every answer carries a JSON Content-Type, whatever the status, so the body is handed to the
     * JSON handling for error statuses too.
     */
    private fun json(body: String, status: HttpStatusCode = HttpStatusCode.OK): MockRequestHandleScope.(HttpRequestData) -> HttpResponseData =
        { respond(body, status, headersOf(HttpHeaders.ContentType, "application/json")) }

    /**
     * The body type is Unit, so nothing is sent. The !! turns a call that unexpectedly succeeds
     * into a NullPointerException, so every caller relies on an error being thrown.
     */
    private fun failure(status: HttpStatusCode, body: String = ""): Throwable = runBlocking {
        runCatching {
            Api.request<Unit, Item>("tickets", client(answer = json(body, status)), HttpMethod.Get, "tickets/view/1", Unit)
        }.exceptionOrNull()!!
    }

    @After
    fun forgetTokens() {
        TokenProvider.token = null
        TokenProvider.refreshToken = null
        TokenProvider.credentials = null
    }

    @Test
    fun typedRequestGoesToTheServiceHostWithTheTokenAndDecodesTheAnswer() = runBlocking {
        // Both values are set before the request: withTokenAuth reads the token when it sends, and
        // the mode picks the -beta host.
        TokenProvider.token = "t-1"
        Api.mode = Api.Companion.Mode.beta
        // The type arguments are the request body type (a map of "page" to 0) and the response
        // type Item.
        val item = Api.request<Map<String, Long>, Item>(
            "tickets", client(withToken = true, answer = json("""{"id":7,"name":"Лифт","extra":1}""")),
            HttpMethod.Post, "tickets/find", mapOf("page" to 0L),
        )
        assertEquals(Item(7, "Лифт"), item)
        val request = seen.single()
        // in beta mode the services answer under their -beta names
        assertEquals("https://tickets-beta.platform.example/api/tickets/find", request.url.toString())
        assertEquals("Bearer t-1", request.headers[HttpHeaders.Authorization])
    }

    @Test
    fun statusesMapToTheirErrors() {
        // A 401 with an empty body stays Error401, while a 401 whose body is text about the token
        // becomes LoginRevokedError. The body decides between the two.
        assertTrue(failure(HttpStatusCode.Unauthorized) is ApiError.Error401)
        assertTrue(failure(HttpStatusCode.NotFound, """{"message":"нет"}""") is ApiError.Error404)
        // A 502 with HTML and a 500 whose body is not JSON both become ServiceUnavailableError. A
        // 500 with a JSON body, in the last test, becomes Error500 instead.
        assertTrue(failure(HttpStatusCode.BadGateway, "<html/>") is ApiError.ServiceUnavailableError)
        assertTrue(failure(HttpStatusCode.InternalServerError, "not json") is ApiError.ServiceUnavailableError)
        // A 200 whose id is a string cannot decode into Item. It is reported as an ApiError rather
        // than as a raw serialization exception.
        assertTrue(failure(HttpStatusCode.OK, """{"id":"x"}""") is ApiError.DeserializationError)
        // a revoked token with nothing to renew it from ends the login
        assertTrue(failure(HttpStatusCode.Unauthorized, "Доступ запрещен, проверьте токен") is ApiError.LoginRevokedError)
        // A 403 whose error field is invalid_token ends the login the same way as the 401 with
        // token text.
        assertTrue(failure(HttpStatusCode.Forbidden, """{"error":"invalid_token"}""") is ApiError.LoginRevokedError)
    }

    @Test
    fun errorBodiesGiveTheUserTheServersMessage() {
        // A 422 is reported as Error400, and its message comes from error_description.
        val e400 = failure(HttpStatusCode.UnprocessableEntity, """{"error_description":"Поле пустое"}""")
        assertTrue(e400 is ApiError.Error400)
        assertEquals("Поле пустое", e400.message)
        // The error keeps the HTTP response it came from.
        assertTrue(e400.let { it as ApiError }.httpResponse != null)
        // A 400 carrying error invalid_grant is singled out as BadCredentialsForTokenError, not
        // the general Error400.
        assertTrue(failure(HttpStatusCode.BadRequest, """{"error":"invalid_grant","error_description":"Bad credentials"}""") is ApiError.BadCredentialsForTokenError)
        // a server's own text of a 500 stays hidden unless the settings ask for it
        val e500 = failure(HttpStatusCode.InternalServerError, """{"message":"stack trace"}""")
        assertTrue(e500 is ApiError.Error500)
        assertEquals("", e500.message)
    }
}
