/*
 * Serializable description of a stored file, with display helpers: a link that falls back to the
 * storage host's download route, and a human-readable size with a comma decimal separator.
 */
package services.storage

import common.payloads.PelvoviaDateSerializer
import common.payloads.PelvoviaDateTime
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
data class  StorageFilePayload(
    val id: String,
    val filename: String,
    val length: Long,
    val publicPath: String?,
    val contentType: String,
    @Serializable(with = PelvoviaDateSerializer::class)
    val uploadDate: PelvoviaDateTime,
){
    val publicPathOrDownloadLink: String
        get() {
            if (publicPath == null) {
                // Without a public path, the link is built from the host and this file's id.
                return StorageApi.host + "/download/" + id
            }
            return publicPath
        }

    val sizeFormatted: String
        get() {
            // For example, a length of 1536 gives 1.5 kilobytes and about 0.0015 megabytes, so the
            // kilobyte branch returns "1,50 Кб".
            val size = length.toFloat() / 1024.0
            val sizeMb = size / 1024.0

            // Whole megabytes or kilobytes decide the unit shown
            if (sizeMb.toInt() > 0) {
                return "%.1f".format(Locale.ROOT, sizeMb).replace(".", ",") + " Мб"
            }
            if (size.toInt() > 0) {
                return "%.2f".format(Locale.ROOT, size).replace(".", ",") + " Кб"
            }
            return "$length Б"
        }


}
