/*
 * Wraps the storage service with two OkHttp clients that differ only in timeout: 30 s for info
 * lookups and 60 s for downloads and uploads. uploadWithProgress first rejects any file over 100
 * MiB, then posts the files one at a time as multipart bodies and emits overall progress as a
 * fraction of all bytes. Each part's MIME type comes from a recognised extension, or else from the
 * file's first bytes. The per-file payloads are merged into one, keyed by file id.
 */
package services.storage

import common.network.Api
import common.network.Api.Companion.ServiceConnectionType
import common.network.ApiError
import common.network.defaultSettings
import common.network.withTokenAuth
import common.support.mime.AllMimeTypes
import common.support.mime.filetype.FileType
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.InputProvider
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod.Companion.Get
import io.ktor.http.HttpMethod.Companion.Post
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.io.Buffer
import kotlinx.io.buffered
import kotlinx.io.readByteArray

object StorageApi : Api(
  name = "storage",
  defaultServiceConnectionType = ServiceConnectionType.serviceViaSubdomain,
) {
  val tokenClient = HttpClient(OkHttp) {
    defaultSettings(name, defaultServiceConnectionType, 30_000L, false) { withTokenAuth() }
  }

  val longTimeoutTokenClient = HttpClient(OkHttp) {
    defaultSettings(name, defaultServiceConnectionType, 60_000L, false) { withTokenAuth() }
  }

  /**
   * Fetches the whole file body as bytes, using the 60 s client.
   */
  suspend fun download(uuid: String) =
    longTimeoutTokenClient.request<Unit, ByteArray>(Get, "download/$uuid", Unit)

  /**
   * Sends every uuid in one POST body on the 30 s client.
   */
  suspend fun findInfo(uuids: List<String>) = tokenClient.request<List<String>, StorageFilesPayload>(Post, "files_info", uuids)

  suspend fun uploadWithProgress(files: List<UploadFile>, progressFlow: MutableSharedFlow<Float>): StorageFilesPayload {
    // Upload limit: 100 MiB per file
    files
      .firstOrNull { it.size > 104_857_600L }
      ?.also { file ->
        throw ApiError.Error404Id(
          "Файл «${file.name}» весит ${file.size / 1048576} МБ, а загрузить можно не больше 100 МБ"
        )
      }

    // Raising the total to at least 1 avoids dividing by zero for an empty list or zero-size
    // files; files of 300 and 700 bytes give 1000.
    val totalBytes = files.fold(0L) { acc, file -> acc + file.size }.coerceAtLeast(1L)
    var doneBytes = 0L

    // The uploads run one after another, and doneBytes grows only after each request returns, so
    // the second file's progress starts at 300/1000 = 0.3.
    return files.map { chunk ->
      longTimeoutTokenClient.request<Unit, StorageFilesPayload>(Post, "upload", Unit) {
        // bytesSentTotal counts only the current request, so doneBytes is added to it. It counts
        // the whole multipart body (part headers and boundaries too), so it is scaled to the
        // file's size by the body's length: halfway through the 700-byte file this gives
        // (300 + 350) / 1000 = 0.65.
        onUpload { bytesSentTotal, contentLength ->
          val sent = if (contentLength != null && contentLength > 0) chunk.size * bytesSentTotal / contentLength
            else bytesSentTotal
          progressFlow.emit((doneBytes + sent).toFloat() / totalBytes)
        }
        setBody(
          MultiPartFormDataContent(
            formData {
              val filenameFromMeta = chunk.name
              // Gives null when there is no dot or the suffix is unknown to AllMimeTypes, and null
              // sends the code to content sniffing.
              val extension = chunk.name.substringAfterLast('.', "").takeIf { AllMimeTypes.isExt(it) }

              val mime = extension
                ?.let { ext ->
                  runCatching { AllMimeTypes.detectMime(ext) }
                    .onFailure {
                      throw ApiError.ProgrammerError(
                        "Не удалось обнаружить mime тип для файла $filenameFromMeta на основе расширения $ext. Разработчики уже в курсе проблемы и скоро начнут её исправлять."
                      )
                    }
                    .getOrThrow()
                }
                ?: chunk
                  .open()
                  .use { source ->
                    // Read up to the first 8 KiB of the file to sniff its content type
                    val buffer = Buffer()
                    // readAtMostTo may return fewer bytes than asked for, so reading goes on until
                    // 8192 bytes are held or the source returns -1.
                    while (buffer.size < 8192L && source.readAtMostTo(buffer, 8192L - buffer.size) != -1L) {
                    }
                    buffer.readByteArray()
                  }
                  .let { head ->
                    FileType.detect(head)?.toString()
                      ?: throw ApiError.ProgrammerError(
                        "Не удалось обнаружить mime тип для загружаемого файла $filenameFromMeta."
                      )
                  }

              // A sniffed file gets the extension of its detected MIME type added after a dot.
              val filenameWithExtension =
                if (extension != null) filenameFromMeta
                else "$filenameFromMeta.${AllMimeTypes.detectExtension(mime)}"

              // The provider opens the file again when the body is read, so open() must work more
              // than once after the sniffing read.
              append(
                "files",
                InputProvider(chunk.size) { chunk.open().buffered() },
                Headers.build {
                  append(HttpHeaders.ContentDisposition, """filename="$filenameWithExtension"""")
                  append(HttpHeaders.ContentType, "$mime")
                },
              )
            }
          )
        )
      }
        .also { doneBytes += chunk.size }
    }
      .flatMap { payload -> payload.map.values }
      .associateBy { file -> file.id }
      .toMutableMap()
      .let(::StorageFilesPayload)
  }
}
