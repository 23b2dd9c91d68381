/*
 * Wraps the CRM server's HTTP endpoints for profiles, reception records, notices, saved cards,
 * commission, company autocomplete and customer lookup. Every method is a suspend call that passes
 * one shared client, an HTTP method, a path and a body to the inherited request helper, and
 * returns its result as the method's declared type. The only state is the single client in the
 * companion object, so the calls need no set order.
 */
package services.crm

import common.network.Api
import common.support.extensions.toDashDateTimeWithSeconds
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import services.crm.companies.CrmCompanyAutocompleteItemPayload
import services.crm.companies.CrmSearchCompanyPayload
import services.crm.notices.CrmMomentNoticePayload
import services.crm.payments.CrmCommissionPayload
import services.crm.payments.tinkoff.CrmTinkoffCardPayload
import services.crm.payments.tinkoff.CrmTinkoffCustomerPayload
import services.crm.profiles.CrmProfilePayload
import services.crm.reception.CrmCreateReceptionRecordPayload
import services.crm.reception.CrmReceptionRecordPayload

class CrmApi : Api() {

    companion object {
        @JvmField
        val tokenClient: HttpClient = HttpClient()
    }

    override val name: String = "crm"

    // профили
    suspend fun findAllMyProfiles(): List<CrmProfilePayload> {
        // Unit is the body for each GET here because these calls carry their data only in the URL
        // path.
        return request(
            client = tokenClient,
            httpMethod = HttpMethod.Get,
            urlSegment = "api/users/client/profiles",
            body = Unit,
        )
    }

    suspend fun deleteProfile(profileId: Long) {
        return request(
            client = tokenClient,
            httpMethod = HttpMethod.Get,
            urlSegment = "api/users/client/remove_profile/$profileId",
            body = Unit,
        )
    }

    // запись на приём
    suspend fun createReception(payload: CrmCreateReceptionRecordPayload): CrmReceptionRecordPayload {
        return request(
            client = tokenClient,
            httpMethod = HttpMethod.Post,
            urlSegment = "api/receptions/add",
            body = payload
        )
    }


    // уведомления
    suspend fun deleteMomentNotice(payload: CrmMomentNoticePayload) {
        // The creation time is converted to the CRM time zone, falling back to it when the payload has no zone
        val crmZone = CrmMomentNoticePayload.CRM_TIME_ZONE
        val createdAt = payload.createdAt
        // For example, a creation time of 12:00 in a zone two hours ahead of the CRM zone is sent
        // as 10:00.
        return request(
            client = tokenClient,
            httpMethod = HttpMethod.Post,
            urlSegment = "api/moment_notice/delete",
            body = mapOf(
                "datetime" to createdAt.date.toInstant(createdAt.zone ?: crmZone)
                    .toLocalDateTime(crmZone).toDashDateTimeWithSeconds,
                "id" to payload.id?.toString(),
            )
        )
    }

    // карты
    suspend fun findCards(query: String): List<CrmTinkoffCardPayload> {
        // The query is placed into the path exactly as given.
        return request(
            client = tokenClient,
            httpMethod = HttpMethod.Get,
            urlSegment = "api/payments/cards/find/$query",
            body = Unit,
        )
    }


    // рассчет комиссии
    suspend fun findCommission(amount: Double): CrmCommissionPayload {
        // The Double is formatted by Kotlin's toString, so findCommission(150.0) requests
        // "api/payments/calc_commission/150.0".
        return request(
            client = tokenClient,
            httpMethod = HttpMethod.Get,
            urlSegment = "api/payments/calc_commission/$amount",
            body = Unit,
        )
    }

    suspend fun findCompaniesAutocomplete(
        payload: CrmSearchCompanyPayload,
    ): List<CrmCompanyAutocompleteItemPayload> {
        // Unlike the lookups, this search sends its criteria as a POST body.
        return request(
            client = tokenClient,
            httpMethod = HttpMethod.Post,
            urlSegment = "api/companies/get_companies",
            body = payload
        )
    }


    // клиент
    suspend fun findCustomer(query: String): CrmTinkoffCustomerPayload {
        return request(
            client = tokenClient,
            httpMethod = HttpMethod.Get,
            urlSegment = "api/payments/customers/find/$query",
            body = Unit,
        )
    }

}
