/*
 * Wraps the safety service's REST endpoints for passes, devices, streams and company settings as
 * suspend calls. Every method uses the inherited request helper with the shared tokenClient,
 * choosing the HTTP verb, path, body type and response type. Searches send a RestFilter in a POST
 * body and get back a RestPage.
 */
package services.safety

import common.network.Api
import common.network.defaultSettings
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
        defaultSettings("safety", Api.Companion.ServiceConnectionType.serviceViaSubdomain, 30000L, false) {}
    }

    suspend fun awakeSteam(url: String) {
        // Passes the caller's url unchanged as the path, sends no body and discards the response.
        request<Unit, Unit>(tokenClient, HttpMethod.Get, url, Unit)
    }

    suspend fun createPass(payload: CreateUpdatePassPayload): PassPayload {
        // Creation uses PUT on the collection path, while updatePass uses POST on the item path.
        return request<CreateUpdatePassPayload, PassPayload>(tokenClient, HttpMethod.Put, "passes", payload)
    }

    suspend fun deletePass(passId: Long): PassPayload {
        // The id is sent both in the path and as the request body.
        return request<Long, PassPayload>(tokenClient, HttpMethod.Delete, "passes/$passId", passId)
    }

    suspend fun findCompanySettings(): SafetyCompanySettingsPayload {
        return request<Unit, SafetyCompanySettingsPayload>(tokenClient, HttpMethod.Get, "companies/current", Unit)
    }

    suspend fun findCreateDeviceStream(deviceId: Long): SafetyStreamDataPayload {
        return request<Unit, SafetyStreamDataPayload>(tokenClient, HttpMethod.Get, "devices/$deviceId/stream", Unit)
    }

    suspend fun findDevices(filter: RestFilter): RestPage<SafetyDevicePayload> {
        return request<RestFilter, RestPage<SafetyDevicePayload>>(tokenClient, HttpMethod.Post, "devices", filter)
    }

    suspend fun findPasses(filter: RestFilter): RestPage<PassPayload> {
        return request<RestFilter, RestPage<PassPayload>>(tokenClient, HttpMethod.Post, "passes", filter)
    }

    suspend fun updatePass(passId: Long, payload: CreateUpdatePassPayload): PassPayload {
        return request<CreateUpdatePassPayload, PassPayload>(tokenClient, HttpMethod.Post, "passes/$passId", payload)
    }


}
