/*
 * Wraps the safety service's REST endpoints for passes, devices, streams and company settings as
 * suspend calls. Every method uses the inherited request helper with the shared tokenClient,
 * choosing the HTTP verb, path, body type and response type. Searches send a RestFilter in a POST
 * body and get back a RestPage.
 */
package services.safety

import common.network.Api
import common.network.defaultSettings
import common.network.withTokenAuth
import common.payloads.RestFilter
import common.payloads.RestPage

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.http.HttpMethod

object SafetyApi : Api("safety", Api.Companion.ServiceConnectionType.serviceViaSubdomain) {

    // Own client for the safety service, reached through its subdomain, with a 30 s timeout
    @JvmField
    val tokenClient: HttpClient = HttpClient(OkHttp) {
        // The service name and connection type match those given to the Api constructor.
        defaultSettings("safety", Api.Companion.ServiceConnectionType.serviceViaSubdomain, 30000L, false) { withTokenAuth() }
    }

    suspend fun awakeSteam(url: String) {
        // Passes the caller's url unchanged as the path, sends no body and discards the response.
        tokenClient.request<Unit, Unit>(HttpMethod.Get, url, Unit)
    }

    suspend fun createPass(payload: CreateUpdatePassPayload): PassPayload {
        // Creation uses PUT on the collection path, while updatePass uses POST on the item path.
        return tokenClient.request<CreateUpdatePassPayload, PassPayload>(HttpMethod.Put, "passes", payload)
    }

    suspend fun deletePass(passId: Long): PassPayload {
        // The id is sent both in the path and as the request body.
        return tokenClient.request<Long, PassPayload>(HttpMethod.Delete, "passes/$passId", passId)
    }

    suspend fun findCompanySettings(): SafetyCompanySettingsPayload {
        return tokenClient.request<Unit, SafetyCompanySettingsPayload>(HttpMethod.Get, "companies/current", Unit)
    }

    suspend fun findCreateDeviceStream(deviceId: Long): SafetyStreamDataPayload {
        return tokenClient.request<Unit, SafetyStreamDataPayload>(HttpMethod.Get, "devices/$deviceId/stream", Unit)
    }

    suspend fun findDevices(filter: RestFilter): RestPage<SafetyDevicePayload> {
        return tokenClient.request<RestFilter, RestPage<SafetyDevicePayload>>(HttpMethod.Post, "devices", filter)
    }

    suspend fun findPasses(filter: RestFilter): RestPage<PassPayload> {
        return tokenClient.request<RestFilter, RestPage<PassPayload>>(HttpMethod.Post, "passes", filter)
    }

    suspend fun updatePass(passId: Long, payload: CreateUpdatePassPayload): PassPayload {
        return tokenClient.request<CreateUpdatePassPayload, PassPayload>(HttpMethod.Post, "passes/$passId", payload)
    }


}
