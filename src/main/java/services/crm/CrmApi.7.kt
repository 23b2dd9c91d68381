/*
 * Wraps CRM server endpoints as suspend calls, each handing a method, route, payload and client to
 * the inherited request helper. Two shared HTTP clients pick the auth mode: tokenClient for calls
 * made for a signed-in user, and unauthorizedClient for password recovery, PIN delivery and
 * anonymous error reports. Both are lateinit, so both must be assigned before any method here
 * runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package services.crm

import common.network.Api
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import services.crm.profiles.CrmPasswordRestorePayload
import services.crm.profiles.CrmPasswordRestoreResultPayload
import services.crm.profiles.CrmRestorePasswordViaPinPayload
import services.crm.reports.CrmAppErrorReportsRequest
import services.crm.reports.CrmAppErrorReportsResponse

object CrmApi : Api() {

    lateinit var tokenClient: HttpClient

    lateinit var unauthorizedClient: HttpClient

    suspend fun removeDeviceFromPushableDevices(
        deviceId: String,
        restriction: Boolean
    ) {
        // Authorized call when the flag is set, anonymous otherwise
        val client = if (restriction) {
            tokenClient
        } else {
            unauthorizedClient
        }

        request<Unit>(
            method = HttpMethod.Get,
            route = "removePushParams",
            payload = Unit,
            client = client
        ) {
            // The device id goes as a query parameter set in this trailing block, since the
            // payload is Unit.
            parameter("device_id", deviceId)
        }
    }

    /**
     * Posts the collected logs wrapped in CrmAppErrorReportsRequest using the user token;
     * reportAppErrorsAnonymous below sends the same body through the client without it.
     */
    suspend fun reportAppErrors(report: ArrayList<UiLog>): CrmAppErrorReportsResponse {
        return request(
            method = HttpMethod.Post,
            route = "/api/app_errors/report",
            payload = CrmAppErrorReportsRequest(report),
            client = tokenClient
        )
    }

    suspend fun reportAppErrorsAnonymous(report: ArrayList<UiLog>): CrmAppErrorReportsResponse {
        return request(
            method = HttpMethod.Post,
            route = "/api/app_errors/report/anonymous",
            payload = CrmAppErrorReportsRequest(report),
            client = unauthorizedClient
        )
    }

    suspend fun restorePassword(input: CrmPasswordRestorePayload): CrmPasswordRestoreResultPayload {
        return request(
            method = HttpMethod.Post,
            route = "api/auth/restore",
            payload = input,
            client = unauthorizedClient
        )
    }


    suspend fun restorePasswordViaPinConfirm(payload: CrmRestorePasswordViaPinPayload) {
        return request<Unit>(
            method = HttpMethod.Post,
            route = "api/auth/restore_via_pin_confirm",
            payload = payload,
            client = unauthorizedClient
        )
    }

    suspend fun sendPinToPhone(phone: String, companyId: Long?) {
        // Adds company_id only when one is given: phone p with companyId 7 gives phone=p and
        // company_id=7, while a null companyId leaves only phone.
        val paramMap = mapOf("phone" to phone) +
            (companyId?.let { mapOf("company_id" to it.toString()) } ?: emptyMap())

        return request<Unit>(
            method = HttpMethod.Post,
            route = "api/registration/get_code",
            payload = paramMap,
            client = unauthorizedClient
        )
    }

    /**
     * Shares the profile_edit route with updateMarketingConsent; each sends a one-key map, so a
     * call changes only that field.
     */
    suspend fun updateAvatar(avatarId: Long) {
        return request<Unit>(
            method = HttpMethod.Post,
            route = "api/users/profile_edit",
            payload = mapOf("avatar" to avatarId),
            client = tokenClient
        )
    }

    suspend fun updateMarketingConsent(allow: Boolean) {
        return request<Unit>(
            method = HttpMethod.Post,
            route = "api/users/profile_edit",
            payload = mapOf("marketing_consent" to allow),
            client = tokenClient
        )
    }


}
