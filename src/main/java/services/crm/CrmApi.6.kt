/*
 * Each method builds a body (a typed payload, a string map, or Unit for GET calls), picks one of
 * the two clients, and passes it with the path to the inherited request function. The trailing
 * non-null assertion throws if request yields null, so callers get either a result or an
 * exception. Both client fields must be assigned before any call.
 */
package services.crm

import common.network.Api
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import services.crm.payments.CrmGeneratePaymentLinkPayload
import services.crm.payments.tinkoff.CrmTinkoffRemoveCardPayload
import services.crm.qr.CrmQrCrmInfoPayload
import services.crm.qr.CrmQrLoginMobileResponse
import services.crm.registration.v2.RegisterInCrmV2ClientPayload
import services.crm.registration.v2.RegisterInCrmV2ResponsePayload

// Suspending request methods of the CRM API client: payment links, card removal,
// QR login, registration and profile edits. Calls that need a logged-in user go
// through tokenClient, the others through unauthorizedClient.
object CrmApi : Api() {

    /**
     * The companyId becomes the last path segment, so 42 gives
     * api/payments/generate_payment_link/42, and the link comes back as a plain String.
     */
    suspend fun generatePaymentLink(companyId: Long, payload: CrmGeneratePaymentLinkPayload): String =
        request<CrmGeneratePaymentLinkPayload, String>(name, tokenClient, HttpMethod.Post, "api/payments/generate_payment_link/$companyId", payload)!!

    suspend fun isAccountValidForRegister(companyId: Long, account: String, surname: String) {
        // companyId is converted with toString so that every map value shares the type String.
        val payload = mapOf("company_id" to companyId.toString(), "account" to account, "surname" to surname)
        request<Map<String, String>, Unit>(name, unauthorizedClient, HttpMethod.Post, "api/registration/check_ls", payload)!!
    }

    /**
     * A GET whose body is Unit, with the uuid carried only in the path.
     */
    suspend fun qrCrmInfo(uuid: String): CrmQrCrmInfoPayload =
        request<Unit, CrmQrCrmInfoPayload>(name, tokenClient, HttpMethod.Get, "api/qr-auth/crm/$uuid", Unit)!!

    suspend fun qrLoginCrm(uuid: String) {
        val payload = mapOf("uuid" to uuid)
        request<Map<String, String>, Unit>(name, tokenClient, HttpMethod.Post, "api/qr-auth/crm", payload)!!
    }

    /**
     * Sent without a token, unlike qrLoginCrm, which posts a uuid through tokenClient.
     */
    suspend fun qrLoginMobile(uuid: String, app: String): CrmQrLoginMobileResponse {
        val payload = mapOf("uuid" to uuid, "app" to app)
        return request<Map<String, String>, CrmQrLoginMobileResponse>(name, unauthorizedClient, HttpMethod.Post, "api/qr-auth/mobile", payload)!!
    }

    suspend fun registerV2(payload: RegisterInCrmV2ClientPayload): RegisterInCrmV2ResponsePayload {
        return request<RegisterInCrmV2ClientPayload, RegisterInCrmV2ResponsePayload>(name, unauthorizedClient, HttpMethod.Post, "api/registration/v2/register", payload)!!
    }

    suspend fun removeAvatar() {
        val payload = mapOf("remove_avatar" to true)
        request<Map<String, Boolean>, Unit>(name, tokenClient, HttpMethod.Post, "api/users/profile_edit", payload)!!
    }

    /**
     * Both ids are path segments, in the order customerId then cardId.
     */
    suspend fun removeCard(customerId: String, cardId: String): CrmTinkoffRemoveCardPayload {
        return request<Unit, CrmTinkoffRemoveCardPayload>(name, tokenClient, HttpMethod.Get, "api/payments/cards/remove/$customerId/$cardId", Unit)!!
    }

    /**
     * Reading either field before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var tokenClient: HttpClient
    lateinit var unauthorizedClient: HttpClient
}
