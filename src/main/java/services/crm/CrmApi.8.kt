/*
 * Wraps authenticated HTTP calls to the CRM service as suspend functions, each passing a name, a
 * shared client, a method, a path, a body and the request and response type infos to the inherited
 * requestUntyped, then casting the untyped result to the expected type. Both clients live in the
 * companion object and are shared by every instance. Story calls merge server timestamps back into
 * the caller's payload. The avatar upload builds a multipart body and works out the file's mime
 * type and name before sending.
 */
package services.crm

import common.network.Api
import common.network.Api.Companion.ServiceConnectionType
import common.network.ApiError
import common.support.mime.AllMimeTypes
import common.support.mime.filetype.FileType
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import java.util.Collections
import services.crm.payments.tinkoff.CrmTinkoffMyCustomerPayload
import services.crm.payments.tinkoff.CrmTinkoffSaveAutopaymentSettingsPayload
import services.crm.profiles.CrmUpdateLoginPayload
import services.crm.profiles.CrmUpdateLoginResponsePayload
import services.crm.reception.CrmReceptionRecordStatus
import services.crm.stories.CrmStoryPayload

class CrmApi(name: String, serviceConnectionType: ServiceConnectionType) : Api(name, serviceConnectionType) {

   /**
    * Both clients are lateinit, so they must be assigned before any call here, or reading them
    * throws UninitializedPropertyAccessException.
    */
   companion object {
      lateinit var tokenClient: HttpClient
      lateinit var longTimeoutTokenClient: HttpClient
   }

   /**
    * The method argument is put straight into the URL path after customers/me/.
    */
   suspend fun updateMyAutopaymentSettings(method: String, payload: CrmTinkoffSaveAutopaymentSettingsPayload): CrmTinkoffMyCustomerPayload = requestUntyped(
      name,
      tokenClient,
      HttpMethod.Put,
      "api/payments/customers/me/$method",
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
