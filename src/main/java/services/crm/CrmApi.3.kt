/*
 * Exposes CRM endpoints as suspending GET calls. Each call passes the class name, the shared token
 * client, a relative path and a Unit body to Api.request, and gets back the payload type named in
 * its type arguments. The token client is built once and shared by every CrmApi instance.
 */
package services.crm

import common.network.Api
import common.payloads.PelvoviaDateTime
import common.support.serializers.pelvoviaJson
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import services.crm.meters.CrmMeterPayload
import services.crm.meters.CrmMeterSettingsPayload
import services.crm.meters.CrmMeterVolumePayload
import services.crm.settings.FeaturesToBeReleasedPayload
import services.crm.settings.MinimalAppVersionPayload
import services.crm.settings.MobileAppSettingsPayload

// Suspending requests that fetch CRM data (features to be released, autopayments,
// meters and app settings) through the token-authenticated client.
class CrmApi: Api() {

    /**
     * Because the client lives in the companion object, it is configured once when the class is
     * first used, not for each CrmApi instance.
     */
    companion object {
        /**
         * JvmField makes tokenClient a plain static field for Java callers, with no getter.
         */
        @JvmField
        val tokenClient: HttpClient = client.withConfig {
            handleToken {
                // The token URL is plain string concatenation, so the server address plus the
                // crmApi prefix must already form a path ending in a slash before token/ is
                // appended.
                url(serverSettings.ipAddress + "${buildConfig.crmApi}token/")
            }
        }
    }

    suspend fun findFeaturesToBeReleased(): FeaturesToBeReleasedPayload =
        Api.request<Unit, FeaturesToBeReleasedPayload>(name, tokenClient, HttpMethod.Get, "api/features-to-be-released", Unit)

    // An empty JSON object or a JSON null means there is no such autopayment.
    suspend fun findLatestSuccessefulAutopayment(id: String): PelvoviaDateTime? =
        Api.request<Unit, JsonElement>(name, tokenClient, HttpMethod.Get, "api/payments/latest_successeful_autopayment/$id", Unit)
        .takeUnless { element -> element is JsonObject && element.isEmpty() || element is JsonNull }
        ?.let { json -> pelvoviaJson.decodeFromJsonElement(PelvoviaDateTime.serializer(), json) }

    suspend fun findMeterSettings(): CrmMeterSettingsPayload =
        Api.request<Unit, CrmMeterSettingsPayload>(name, tokenClient, HttpMethod.Get, "api/meters/settings", Unit)

    /**
     * The meter id is put straight into the path, so meter 42 requests api/meters/meter_values/42.
     */
    suspend fun findMeterVolumes(meterId: Long): List<CrmMeterVolumePayload> =
        Api.request<Unit, List<CrmMeterVolumePayload>>(name, tokenClient, HttpMethod.Get, "api/meters/meter_values/$meterId", Unit)

    suspend fun findMeters(): List<CrmMeterPayload> =
        Api.request<Unit, List<CrmMeterPayload>>(name, tokenClient, HttpMethod.Get, "api/meters/", Unit)

    suspend fun findMinimalAppVersion(): MinimalAppVersionPayload =
        Api.request<Unit, MinimalAppVersionPayload>(name, tokenClient, HttpMethod.Get, "api/versions/client-mobile-app/minimal_v2", Unit)

    /**
     * Same GET pattern as the calls above, with the response decoded into
     * MobileAppSettingsPayload.
     */
    suspend fun findMobileAppSettings(): MobileAppSettingsPayload =
        Api.request<Unit, MobileAppSettingsPayload>(name, tokenClient, HttpMethod.Get, "/api/mobile-app/settings", Unit)

}
