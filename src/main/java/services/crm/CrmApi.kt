/*
 * Exposes the crm service's HTTP endpoints as suspend functions. Each one hands the inherited
 * request helpers (Api.requestUntyped, Api.request or HttpClient.request) a shared client, HTTP
 * method, path and body, and gets back its declared return type. The object builds three
 * OkHttp-backed Ktor clients once and shares them across all calls: tokenClient for calls made for
 * a signed-in user, longTimeoutTokenClient for the avatar upload, and unauthorizedClient for
 * registration, password recovery, QR login of the app and anonymous error reports. The object
 * keeps no other state, so the methods can be called in any order. Story calls merge server
 * timestamps back into the caller's payload, and the avatar upload builds a multipart body and
 * works out the file's mime type and name before sending.
 */
package services.crm

import common.network.Api
import common.network.Api.Companion.ServiceConnectionType
import common.network.ApiError
import common.network.defaultSettings
import common.network.withTokenAuth
import common.payloads.PelvoviaDateTime
import common.support.extensions.ToDashDateTimeWithSeconds
import common.support.mime.AllMimeTypes
import common.support.mime.filetype.FileType
import common.support.serializers.pelvoviaJson
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import java.util.Collections
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import services.auth.CreatePushableDevicePayload
import services.crm.companies.CrmCompanyAutocompleteItemPayload
import services.crm.companies.CrmCompanyPayload
import services.crm.companies.CrmOfficePayload
import services.crm.companies.CrmSearchCompanyPayload
import services.crm.meters.CrmCreateMeterVolumePayload
import services.crm.meters.CrmMeterPayload
import services.crm.meters.CrmMeterSettingsPayload
import services.crm.meters.CrmMeterVolumePayload
import services.crm.news.CrmNewsPayload
import services.crm.news.NewsType
import services.crm.notices.CrmFindNoticeRequest
import services.crm.notices.CrmMomentNoticePayload
import services.crm.notices.CrmNoticePayload
import services.crm.payments.CrmCommissionPayload
import services.crm.payments.CrmGeneratePaymentLinkPayload
import services.crm.payments.CrmInitializedPaymentPayload
import services.crm.payments.CrmPaymentPayload
import services.crm.payments.CrmTerminalsAndCommissionPayload
import services.crm.payments.tinkoff.CrmTinkoffAddCardPayload
import services.crm.payments.tinkoff.CrmTinkoffCardPayload
import services.crm.payments.tinkoff.CrmTinkoffCustomerPayload
import services.crm.payments.tinkoff.CrmTinkoffMyCustomerPayload
import services.crm.payments.tinkoff.CrmTinkoffRemoveCardPayload
import services.crm.payments.tinkoff.CrmTinkoffSaveAutopaymentSettingsPayload
import services.crm.profiles.CrmPasswordRestorePayload
import services.crm.profiles.CrmPasswordRestoreResultPayload
import services.crm.profiles.CrmProfilePayload
import services.crm.profiles.CrmRestorePasswordViaPinPayload
import services.crm.profiles.CrmUpdateLoginPayload
import services.crm.profiles.CrmUpdateLoginResponsePayload
import services.crm.qr.CrmQrCrmInfoPayload
import services.crm.qr.CrmQrLoginMobileResponse
import services.crm.receipts.CrmReceiptPayload
import services.crm.reception.CrmCreateReceptionRecordPayload
import services.crm.reception.CrmOfficeScheduleDayPayload
import services.crm.reception.CrmReceptionRecordPayload
import services.crm.reception.CrmReceptionRecordStatus
import services.crm.reception.CrmReceptionThemePayload
import services.crm.registration.v2.CanRegisterInCrmV2ClientPayload
import services.crm.registration.v2.CanRegisterInCrmV2Response
import services.crm.registration.v2.RegisterInCrmV2ClientPayload
import services.crm.registration.v2.RegisterInCrmV2ResponsePayload
import services.crm.reports.CrmAppErrorReportPayload
import services.crm.reports.CrmAppErrorReportsRequest
import services.crm.reports.CrmAppErrorReportsResponse
import services.crm.settings.FeaturesToBeReleasedPayload
import services.crm.settings.MinimalAppVersionPayload
import services.crm.settings.MobileAppSettingsPayload
import services.crm.stories.CrmStoryPayload
import services.crm.stories.findFilesInfo

/**
 * Every method passes the inherited name as the first argument to the request helper.
 */
object CrmApi : Api("crm", ServiceConnectionType.crmApi)
{
	@JvmField
	val tokenClient = HttpClient(OkHttp) {
		defaultSettings("crm", ServiceConnectionType.crmApi, 30000L, false) { withTokenAuth() }
	}

	// Same as tokenClient, but with a doubled timeout
	@JvmField
	val longTimeoutTokenClient = HttpClient(OkHttp) {
		defaultSettings("crm", ServiceConnectionType.crmApi, 60000L, false) { withTokenAuth() }
	}

	@JvmField
	val unauthorizedClient = HttpClient(OkHttp) {
		// Settings match tokenClient, but this is a separate HttpClient instance that sends no
		// token; the calls made without a signed-in user use it.
		defaultSettings("crm", ServiceConnectionType.crmApi, 30000L, false) {}
	}

	/**
	 * company is converted to a String so that the body matches the declared Map<String, String>
	 * type info.
	 */
	suspend fun addAccountToMyProfiles(
		company: Long,
		account: String,
		surname: String,
	): Unit = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Post,
		"api/users/add",
		mapOf(
			"company" to company.toString(),
			"account" to account,
			"surname" to surname,
		),
		typeInfo<Map<String, String>>(),
		typeInfo<Unit>(),
		{},
	) as Unit

	/**
	 * A GET with Unit as its body; instanceId is placed directly into the path.
	 */
	suspend fun addCard(instanceId: String): CrmTinkoffAddCardPayload = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Get,
		"api/payments/cards/add/$instanceId",
		Unit,
		typeInfo<Unit>(),
		typeInfo<CrmTinkoffAddCardPayload>(),
		{},
	) as CrmTinkoffAddCardPayload

	suspend fun addCustomer(instanceId: String): CrmTinkoffCustomerPayload = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Get,
		"api/payments/customers/add/$instanceId",
		Unit,
		typeInfo<Unit>(),
		typeInfo<CrmTinkoffCustomerPayload>(),
		{},
	) as CrmTinkoffCustomerPayload

	/**
	 * The payload is wrapped under the key "params". Unlike the other endpoints, this path has no
	 * "api/" prefix.
	 */
	suspend fun addDeviceToPushableDevices(params: CreatePushableDevicePayload): Unit = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Post,
		"pushParams",
		mapOf("params" to params),
		typeInfo<Map<String, CreatePushableDevicePayload>>(),
		typeInfo<Unit>(),
		{},
	) as Unit

	suspend fun canRegisterV2(value: CanRegisterInCrmV2ClientPayload): CanRegisterInCrmV2Response = Api.requestUntyped(
		name,
		unauthorizedClient,
		HttpMethod.Post,
		"api/registration/v2/can_register",
		value,
		typeInfo<CanRegisterInCrmV2ClientPayload>(),
		typeInfo<String>(),
		{},
	).let {
		// Enum valueOf needs an exact, case-sensitive match with a constant name. Any other
		// response text throws IllegalArgumentException here.
		CanRegisterInCrmV2Response.valueOf(it as String)
	}

	suspend fun createMeterVolume(params: CrmCreateMeterVolumePayload): Unit = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Post,
		"api/meters/add_meter_values",
		params,
		typeInfo<CrmCreateMeterVolumePayload>(),
		typeInfo<Unit>(),
		{},
	) as Unit

	/**
	 * Unit is sent as the POST body, so the request carries no caller data.
	 */
	suspend fun createPayment(): CrmInitializedPaymentPayload = Api.requestUntyped(
		name,
		tokenClient,
		HttpMethod.Post,
		"api/payments/register",
		Unit,
		typeInfo<Unit>(),
		typeInfo<CrmInitializedPaymentPayload>(),
		{},
	) as CrmInitializedPaymentPayload

    // профили
    suspend fun findAllMyProfiles(): List<CrmProfilePayload> {
        // Unit is the body for each GET here because these calls carry their data only in the URL
        // path.
        return tokenClient.request(
            HttpMethod.Get,
            "api/users/client/profiles",
            Unit,
        )
    }

    suspend fun deleteProfile(profileId: Long) {
        return tokenClient.request(
            HttpMethod.Get,
            "api/users/client/remove_profile/$profileId",
            Unit,
        )
    }

    // запись на приём
    suspend fun createReception(payload: CrmCreateReceptionRecordPayload): CrmReceptionRecordPayload {
        return tokenClient.request(
            HttpMethod.Post,
            "api/receptions/add",
            payload
        )
    }


    // уведомления
    suspend fun deleteMomentNotice(payload: CrmMomentNoticePayload) {
        // The creation time is converted to the CRM time zone, falling back to it when the payload has no zone
        val crmZone = CrmMomentNoticePayload.CRM_TIME_ZONE
        val createdAt = payload.createdAt
        // For example, a creation time of 12:00 in a zone two hours ahead of the CRM zone is sent
        // as 10:00.
        return tokenClient.request(
            HttpMethod.Post,
            "api/moment_notice/delete",
            mapOf(
                "datetime" to createdAt.date.toInstant(createdAt.zone ?: crmZone)
                    .toLocalDateTime(crmZone).ToDashDateTimeWithSeconds,
                "id" to payload.id?.toString(),
            )
        )
    }

    // карты
    suspend fun findCards(query: String): List<CrmTinkoffCardPayload> {
        // The query is placed into the path exactly as given.
        return tokenClient.request(
            HttpMethod.Get,
            "api/payments/cards/find/$query",
            Unit,
        )
    }

    // The cards saved for a terminal: the terminal id is the query of findCards.
    suspend fun findMyCards(terminalId: String): List<CrmTinkoffCardPayload> = findCards(terminalId)


    // рассчет комиссии
    suspend fun findCommission(amount: Double): CrmCommissionPayload {
        // The Double is formatted by Kotlin's toString, so findCommission(150.0) requests
        // "api/payments/calc_commission/150.0".
        return tokenClient.request(
            HttpMethod.Get,
            "api/payments/calc_commission/$amount",
            Unit,
        )
    }

    suspend fun findCompaniesAutocomplete(
        payload: CrmSearchCompanyPayload,
    ): List<CrmCompanyAutocompleteItemPayload> {
        // Unlike the lookups, this search sends its criteria as a POST body.
        return tokenClient.request(
            HttpMethod.Post,
            "api/companies/get_companies",
            payload
        )
    }


    // клиент
    suspend fun findCustomer(query: String): CrmTinkoffCustomerPayload {
        return tokenClient.request(
            HttpMethod.Get,
            "api/payments/customers/find/$query",
            Unit,
        )
    }

    // Suspending requests that fetch CRM data (features to be released, autopayments,
    // meters and app settings) through the token-authenticated client.

    suspend fun findFeaturesToBeReleased(): FeaturesToBeReleasedPayload =
        Api.request<Unit, FeaturesToBeReleasedPayload>(name, tokenClient, HttpMethod.Get, "api/features-to-be-released", Unit)

    // An empty JSON object or a JSON null means there is no such autopayment.
    suspend fun findLatestSuccessefulAutopayment(terminalId: String): PelvoviaDateTime? =
        Api.request<Unit, JsonElement>(name, tokenClient, HttpMethod.Get, "api/payments/latest_successeful_autopayment/$terminalId", Unit)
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

  // Suspend lookups against the CRM server; all of them go through the token-authorized client.
  // The first type argument is the body type and the second is the expected result type. GET
  // calls pass Unit as the body, while the two POST searches send a map or a request object.

  suspend fun findMomentNotices() = request<Unit, List<CrmMomentNoticePayload>>(
    name,
    tokenClient,
    HttpMethod.Get,
    "api/moment_notice",
    Unit,
  )

  suspend fun findMyAutopaymentSettings(terminalId: String) =
    request<Unit, CrmTinkoffMyCustomerPayload>(
      name,
      tokenClient,
      HttpMethod.Get,
      "api/payments/customers/me/$terminalId",
      Unit,
    )

  suspend fun findMyCompany() = request<Unit, CrmCompanyPayload>(
    name,
    tokenClient,
    HttpMethod.Get,
    "api/companies",
    Unit,
  )

  suspend fun findMyCurrentProfile() = request<Unit, CrmProfilePayload>(
    name,
    tokenClient,
    HttpMethod.Get,
    "api/users/client",
    Unit,
  )

  /**
   * The news type travels in the POST body under the type_news key, not in the path; a null type
   * is sent as null.
   */
  suspend fun findNews(type: NewsType?) = request<Map<String, NewsType?>, List<CrmNewsPayload>>(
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
    request<CrmFindNoticeRequest, List<CrmNoticePayload>>(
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
    request<Unit, List<CrmOfficeScheduleDayPayload>>(
      name,
      tokenClient,
      HttpMethod.Get,
      "api/receptions/office_schedule/$officeId",
      Unit,
    )

  suspend fun findOffices() =
    request<Unit, List<CrmOfficePayload>>(
      name,
      tokenClient,
      HttpMethod.Get,
      "api/companies/offices",
      Unit,
    )

    // Suspending calls that fetch a single news item, notice or terminal-and-commission
    // record, and lists of payments, receipts, reception themes, receptions and stories.

    /**
     * Callers receive what findFilesInfo returns, never the raw list from request.
     */
    suspend fun findStories(): List<CrmStoryPayload> {
        // The stories list is completed with file info before it is returned
        return findFilesInfo(
            tokenClient.request<Unit, List<CrmStoryPayload>>(
                HttpMethod.Get,
                "api/mobile-app/stories/personal",
                Unit,
            )
        )
    }
    /**
     * Returns a single object rather than a list, unlike the other parameterless calls.
     */
    suspend fun findTerminalsAndCommission(): CrmTerminalsAndCommissionPayload {
        return tokenClient.request<Unit, CrmTerminalsAndCommissionPayload>(
            HttpMethod.Get,
            "api/payments/new_settings",
            Unit,
        )
    }
    suspend fun findReceptionThemes(): List<CrmReceptionThemePayload> {
        return tokenClient.request<Unit, List<CrmReceptionThemePayload>>(
            HttpMethod.Get,
            "api/receptions/themes",
            Unit,
        )
    }
    /**
     * The trailing slash belongs to the path literal, unlike the other endpoints, so removing it
     * requests a different URL.
     */
    suspend fun findReceptions(): List<CrmReceptionRecordPayload> {
        return tokenClient.request<Unit, List<CrmReceptionRecordPayload>>(
            HttpMethod.Get,
            "api/receptions/",
            Unit,
        )
    }
    suspend fun findPayments(): List<CrmPaymentPayload> {
        return tokenClient.request<Unit, List<CrmPaymentPayload>>(
            HttpMethod.Get,
            "api/payments",
            Unit,
        )
    }
    suspend fun findReceipts(): List<CrmReceiptPayload> {
        return tokenClient.request<Unit, List<CrmReceiptPayload>>(
            HttpMethod.Get,
            "api/calculation/receipts",
            Unit,
        )
    }
    /**
     * The id is placed straight into the path, so id 42 requests api/news/view/42; no range check
     * is made here.
     */
    suspend fun findOneNews(id: Long): CrmNewsPayload {
        return tokenClient.request<Unit, CrmNewsPayload>(
            HttpMethod.Get,
            "api/news/view/${ id }",
            Unit,
        )
    }
    /**
     * Follows findOneNews with the notices path, so id 7 requests api/notices/view/7.
     */
    suspend fun findOneNotice(id: Long): CrmNoticePayload {
        return tokenClient.request<Unit, CrmNoticePayload>(
            HttpMethod.Get,
            "api/notices/view/${ id }",
            Unit,
        )
    }

    // Suspending request methods of the CRM API client: payment links, card removal,
    // QR login, registration and profile edits. Calls that need a logged-in user go
    // through tokenClient, the others through unauthorizedClient. Each method builds a body (a
    // typed payload, a string map, or Unit for GET calls), and the trailing non-null assertion
    // throws if request yields null, so callers get either a result or an exception.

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

    suspend fun registerV2(registerInCrmV2ClientPayload: RegisterInCrmV2ClientPayload): RegisterInCrmV2ResponsePayload {
        return request<RegisterInCrmV2ClientPayload, RegisterInCrmV2ResponsePayload>(name, unauthorizedClient, HttpMethod.Post, "api/registration/v2/register", registerInCrmV2ClientPayload)!!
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

    // Password recovery, PIN delivery and anonymous error reports go through unauthorizedClient.

    suspend fun removeDeviceFromPushableDevices(
        uidDevice: String,
        isFcm: Boolean
    ) {
        // Authorized call when the flag is set, anonymous otherwise
        val client = if (isFcm) {
            tokenClient
        } else {
            unauthorizedClient
        }

        client.request<Unit, Unit>(
            HttpMethod.Get,
            "removePushParams",
            Unit,
        ) {
            // The device id goes as a query parameter set in this trailing block, since the
            // payload is Unit.
            parameter("device_id", uidDevice)
        }
    }

    /**
     * Posts the collected reports wrapped in CrmAppErrorReportsRequest using the user token;
     * reportAppErrorsAnonymous below sends the same body through the client without it.
     */
    suspend fun reportAppErrors(report: List<CrmAppErrorReportPayload>): CrmAppErrorReportsResponse {
        return tokenClient.request(
            HttpMethod.Post,
            "/api/app_errors/report",
            CrmAppErrorReportsRequest(report),
        )
    }

    suspend fun reportAppErrorsAnonymous(report: List<CrmAppErrorReportPayload>): CrmAppErrorReportsResponse {
        return unauthorizedClient.request(
            HttpMethod.Post,
            "/api/app_errors/report/anonymous",
            CrmAppErrorReportsRequest(report),
        )
    }

    suspend fun restorePassword(input: CrmPasswordRestorePayload): CrmPasswordRestoreResultPayload {
        return unauthorizedClient.request(
            HttpMethod.Post,
            "api/auth/restore",
            input,
        )
    }


    suspend fun restorePasswordViaPinConfirm(payload: CrmRestorePasswordViaPinPayload) {
        return unauthorizedClient.request<CrmRestorePasswordViaPinPayload, Unit>(
            HttpMethod.Post,
            "api/auth/restore_via_pin_confirm",
            payload,
        )
    }

    suspend fun sendPinToPhone(phone: String, companyId: Long?) {
        // Adds company_id only when one is given: phone p with companyId 7 gives phone=p and
        // company_id=7, while a null companyId leaves only phone.
        val paramMap = mapOf("phone" to phone) +
            (companyId?.let { mapOf("company_id" to it.toString()) } ?: emptyMap())

        return unauthorizedClient.request<Map<String, String>, Unit>(
            HttpMethod.Post,
            "api/registration/get_code",
            paramMap,
        )
    }

    /**
     * Shares the profile_edit route with updateMarketingConsent; each sends a one-key map, so a
     * call changes only that field.
     */
    suspend fun updateAvatar(avatarId: Long) {
        return tokenClient.request<Map<String, Long>, Unit>(
            HttpMethod.Post,
            "api/users/profile_edit",
            mapOf("avatar" to avatarId),
        )
    }

    suspend fun updateMarketingConsent(allow: Boolean) {
        return tokenClient.request<Map<String, Boolean>, Unit>(
            HttpMethod.Post,
            "api/users/profile_edit",
            mapOf("marketing_consent" to allow),
        )
    }

   /**
    * The terminalId argument is put straight into the URL path after customers/me/.
    */
   suspend fun updateMyAutopaymentSettings(terminalId: String, payload: CrmTinkoffSaveAutopaymentSettingsPayload): CrmTinkoffMyCustomerPayload = requestUntyped(
      name,
      tokenClient,
      HttpMethod.Put,
      "api/payments/customers/me/$terminalId",
      payload,
      typeInfo<CrmTinkoffSaveAutopaymentSettingsPayload>(),
      typeInfo<CrmTinkoffMyCustomerPayload>()
   ) as CrmTinkoffMyCustomerPayload
   suspend fun updateMyLogin(payload: CrmUpdateLoginPayload): CrmUpdateLoginResponsePayload = requestUntyped(
      name,
      tokenClient,
      HttpMethod.Post,
      "api/users/login_edit",
      payload,
      typeInfo<CrmUpdateLoginPayload>(),
      typeInfo<CrmUpdateLoginResponsePayload>()
   ) as CrmUpdateLoginResponsePayload
   /**
    * The body is a one-entry map with key status, and the response is read as Unit.
    */
   suspend fun updateReceptionStatus(id: Long, status: CrmReceptionRecordStatus) = requestUntyped(
      name,
      tokenClient,
      HttpMethod.Post,
      "api/receptions/status_update/$id",
      Collections.singletonMap("status", status),
      typeInfo<Map<String, CrmReceptionRecordStatus>>(),
      typeInfo<Unit>()
   ) as Unit
   /**
    * The request is a GET with a Unit body; only viewedAt and clickedAt are taken from the
    * response, and every other field comes from the given payload.
    */
   suspend fun updateStoryMarkAsClicked(payload: CrmStoryPayload): CrmStoryPayload = (requestUntyped(
      name,
      tokenClient,
      HttpMethod.Get,
      "api/mobile-app/stories/clicked/${payload.id}",
      Unit,
      typeInfo<Unit>(),
      typeInfo<CrmStoryPayload>()
   ) as CrmStoryPayload).let { payload.copy(viewedAt = it.viewedAt, clickedAt = it.clickedAt) }
   suspend fun updateStoryMarkAsViewed(payload: CrmStoryPayload): CrmStoryPayload = (requestUntyped(
      name,
      tokenClient,
      HttpMethod.Get,
      "api/mobile-app/stories/viewed/${payload.id}",
      Unit,
      typeInfo<Unit>(),
      typeInfo<CrmStoryPayload>()
   ) as CrmStoryPayload).let { payload.copy(viewedAt = it.viewedAt, clickedAt = it.clickedAt) }
   /**
    * The Triple holds the raw bytes, the original file name and an optional mime type; this call
    * uses the long-timeout client.
    */
   suspend fun uploadAvatar(fileData: Triple<ByteArray, String, String?>): CrmMiniFile = requestUntyped(
      name,
      longTimeoutTokenClient,
      HttpMethod.Post,
      "api/files/upload/company_logo_avatars",
      MultiPartFormDataContent(
         formData {
            // This is a var because an extension may be appended to it below.
            var finalFileName = fileData.second
            // With no dot, substringAfterLast returns the empty default, and the result is kept
            // only if AllMimeTypes accepts it as an extension; for example, photo.jpg gives jpg.
            val fileExt = fileData.second.substringAfterLast('.', "").takeIf {
               AllMimeTypes.isExt(it)
            }
            // Given mime type first, then one from the extension, then one sniffed from the content
            val fileType = fileData.third ?: fileExt?.let { ext ->
               runCatching {
                  // Any failure here is rethrown as ApiError.ProgrammerError instead of falling
                  // through to content sniffing.
                  AllMimeTypes.detectMime(ext)
               }.onFailure {
                  throw ApiError.ProgrammerError(
                     "Не удалось обнаружить mime тип для файла ${fileData.second} на сонове расширения $ext. " +
                        "Разработчики уже в курсе проблемы и скоро начнут её исправлять."
                  )
               }.getOrThrow()
            } ?: FileType.detect(fileData.first)?.toString()
               ?: throw ApiError.ProgrammerError("Не удалось обнаружить mime тип для загружаемого файла ${fileData.second}.")

            // Without a known extension, add one matching the mime type
            if (fileExt == null) finalFileName += ".${AllMimeTypes.detectExtension(fileType)}"

            // The bytes are sent as the form part named file, with the computed name in
            // Content-Disposition and the resolved mime type as Content-Type.
            append(
               "file", fileData.first, Headers.build {
                  append(HttpHeaders.ContentDisposition, "filename=\"$finalFileName\"")
                  append(HttpHeaders.ContentType, fileType)
               }
            )
         }
      ),
      typeInfo<MultiPartFormDataContent>(),
      typeInfo<CrmMiniFile>()
   ) as CrmMiniFile
}
