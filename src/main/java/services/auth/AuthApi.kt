/*
 * Wraps the auth service's OAuth endpoints on top of the shared Api base, using two OkHttp clients
 * built with the same defaultSettings: one with an empty configuration block for obtaining tokens,
 * and one that adds withTokenAuth for logout. Token requests post to oauth/token either with
 * credentials in the URL query (getToken) or as a form body (tokenForm), and the untyped result is
 * cast to ServicesToken. appendDevice lets either path attach the current device's identity.
 */
package services.auth

import common.network.Api
import common.network.Api.Companion.ServiceConnectionType
import common.network.TokenProvider
import common.network.TokenProvider.PrivateUserCredentials
import common.network.defaultSettings
import common.network.withTokenAuth
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.parameters
import io.ktor.util.reflect.typeInfo

object AuthApi : Api("auth", ServiceConnectionType.serviceViaSubdomain) {
    /**
     * Used for token requests; its configuration block is empty, unlike tokenClient's.
     */
    val basicFrontendClient = HttpClient(OkHttp) {
        defaultSettings("auth", ServiceConnectionType.serviceViaSubdomain, 30_000L, false) { }
    }

    /**
     * Same settings as basicFrontendClient plus withTokenAuth; here only logout uses it.
     */
    val tokenClient = HttpClient(OkHttp) {
        defaultSettings("auth", ServiceConnectionType.serviceViaSubdomain, 30_000L, false) { withTokenAuth() }
    }

    /**
     * Member extension, so it can be called inside any ParametersBuilder lambda within this
     * object, including a tokenForm caller's. When the device provider returns null nothing is
     * appended; a device without a name contributes only device_id.
     */
    fun ParametersBuilder.appendDevice() {
        TokenProvider.device.invoke()?.let { device ->
            append("device_id", device.id)
            device.name?.let { append("device_name", it) }
        }
    }

    // Credentials are sent as URL query parameters with an empty body.
    suspend fun getToken(credentials: PrivateUserCredentials): ServicesToken = requestUntyped(host,
                                                                                              basicFrontendClient,
                                                                                              method = HttpMethod.Post,
                                                                                              url = "oauth/token",
                                                                                              body = Unit,
                                                                                              bodyType = typeInfo<Unit>(),
                                                                                              requestedTypeInfo = typeInfo<ServicesToken>(),
                                                                                              block = {
                                                                                                  url.parameters.appendAll(parameters {
                                                                                                      append("grant_type", "app")
                                                                                                      // Login and password are trimmed, so surrounding
                                                                                                      // whitespace typed by the user is not sent.
                                                                                                      append("username", credentials.login.trim())
                                                                                                      append("password", credentials.password.trim())
                                                                                                      // Types are joined without spaces, e.g. ["a", "b"]
                                                                                                      // becomes types=a,b; an empty list omits the
                                                                                                      // parameter entirely.
                                                                                                      if (credentials.types.isNotEmpty()) append("types", credentials.types.joinToString(","))
                                                                                                      credentials.profileId?.let {
                                                                                                          // Only sent when a profile is chosen, as its
                                                                                                          // toString form.
                                                                                                          append("profile", it.toString())
                                                                                                      }
                                                                                                      // Added last, after the credential parameters.
                                                                                                      appendDevice()
                                                                                                  })
                                                                                              }) as ServicesToken

    /**
     * Sent through tokenClient with an empty request block; the response is cast to Unit, so no
     * body content is returned to the caller.
     */
    suspend fun logout() = requestUntyped(host,
                                          tokenClient,
                                          method = HttpMethod.Post,
                                          url = "oauth/logout",
                                          body = Unit,
                                          bodyType = typeInfo<Unit>(),
                                          requestedTypeInfo = typeInfo<Unit>(),
                                          block = {}) as Unit

    /**
     * Unlike getToken, parameters travel in a form body, and device fields are added only if the
     * caller's lambda calls appendDevice.
     */
    suspend fun tokenForm(grantType: String,
                          parameters: ParametersBuilder.() -> Unit
                         ): ServicesToken = requestUntyped(host,
                                                           basicFrontendClient,
                                                           HttpMethod.Post,
                                                           "oauth/token",
                                                           FormDataContent(Parameters.build {
                                                               append("grant_type", grantType)
                                                               // Runs after grant_type is set, so the caller adds
                                                               // the grant-specific fields on top of it.
                                                               parameters()
                                                           }),
                                                           typeInfo<FormDataContent>(),
                                                           typeInfo<ServicesToken>()) as ServicesToken
}
