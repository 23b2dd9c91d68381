/*
 * Builds the CRM endpoint calls, each delegating to the inherited request helper with this
 * instance's name, the shared token client, an HTTP method, a relative path and a body. The first
 * type argument is the expected result type and the second is the body type. GET calls pass Unit
 * as the body, while the two POST searches send a map or a request object.
 */
package services.crm

import common.network.Api
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import services.crm.companies.CrmCompanyPayload
import services.crm.companies.CrmOfficePayload
import services.crm.news.CrmNewsPayload
import services.crm.news.NewsType
import services.crm.notices.CrmFindNoticeRequest
import services.crm.notices.CrmMomentNoticePayload
import services.crm.notices.CrmNoticePayload
import services.crm.payments.tinkoff.CrmTinkoffMyCustomerPayload
import services.crm.profiles.CrmProfilePayload
import services.crm.reception.CrmOfficeScheduleDayPayload

// Suspend lookups against the CRM server; all of them go through the token-authorized client.
class CrmApi(
  name: String = "CrmApi",
) : Api(name) {
  companion object {
    @JvmField
    val tokenClient: HttpClient = TokenClientService.getTokenClient()
  }

  suspend fun findMomentNotices() = request<List<CrmMomentNoticePayload>, Unit>(
    name,
    tokenClient,
    HttpMethod.Get,
    "api/moment_notice",
    Unit,
  )

  suspend fun findMyAutopaymentSettings(customerId: String) =
    request<CrmTinkoffMyCustomerPayload, Unit>(
      name,
      tokenClient,
      HttpMethod.Get,
      "api/payments/customers/me/$customerId",
      Unit,
    )

  suspend fun findMyCompany() = request<CrmCompanyPayload, Unit>(
    name,
    tokenClient,
    HttpMethod.Get,
    "api/companies",
    Unit,
  )

  suspend fun findMyCurrentProfile() = request<CrmProfilePayload, Unit>(
    name,
    tokenClient,
    HttpMethod.Get,
    "api/users/client",
    Unit,
  )

  /**
   * The news type travels in the POST body under the type_news key, not in the path.
   */
  suspend fun findNews(type: NewsType) = request<List<CrmNewsPayload>, Map<String, NewsType?>>(
    name,
    tokenClient,
    HttpMethod.Post,
    "api/news/",
    mapOf("type_news" to type),
  )

  /**
   * The caller's request object is sent as the POST body as given.
   */
  suspend fun findNotices(request: CrmFindNoticeRequest) =
    request<List<CrmNoticePayload>, CrmFindNoticeRequest>(
      name,
      tokenClient,
      HttpMethod.Post,
      "api/notices",
      request,
    )

  /**
   * officeId becomes the last path segment, so 42 gives api/receptions/office_schedule/42.
   */
  suspend fun findOfficeSchedule(officeId: Long) =
    request<List<CrmOfficeScheduleDayPayload>, Unit>(
      name,
      tokenClient,
      HttpMethod.Get,
      "api/receptions/office_schedule/$officeId",
      Unit,
    )

  suspend fun findOffices() =
    request<List<CrmOfficePayload>, Unit>(
      name,
      tokenClient,
      HttpMethod.Get,
      "api/companies/offices",
      Unit,
    )

}
