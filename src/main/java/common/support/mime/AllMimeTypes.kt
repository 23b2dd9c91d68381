/*
 * Table of file extensions and their MIME types, used when uploading (the MIME type of a file by
 * its extension, and an extension for a sniffed MIME type) and when deciding how to open a stored
 * file. Extensions compare case-insensitively; when a MIME type has several extensions, the first
 * listed one is the one detectExtension gives (image/jpeg gives jpg).
 */
package common.support.mime

object AllMimeTypes {
    private val types: List<Pair<String, String>> = listOf(
        "jpg" to "image/jpeg",
        "jpeg" to "image/jpeg",
        "png" to "image/png",
        "heic" to "image/heic",
        "heif" to "image/heif",
        "gif" to "image/gif",
        "webp" to "image/webp",
        "bmp" to "image/bmp",
        "tif" to "image/tiff",
        "tiff" to "image/tiff",
        "avif" to "image/avif",
        "svg" to "image/svg+xml",
        "ico" to "image/vnd.microsoft.icon",
        "jp2" to "image/jp2",
        "psd" to "image/vnd.adobe.photoshop",
        "mp4" to "video/mp4",
        "m4v" to "video/x-m4v",
        "mov" to "video/quicktime",
        "avi" to "video/x-msvideo",
        "mkv" to "video/x-matroska",
        "webm" to "video/webm",
        "wmv" to "video/x-ms-wmv",
        "flv" to "video/x-flv",
        "mpeg" to "video/mpeg",
        "mpg" to "video/mpeg",
        "3gp" to "video/3gpp",
        "mp3" to "audio/mpeg",
        "m4a" to "audio/mp4",
        "aac" to "audio/aac",
        "ogg" to "audio/ogg",
        "opus" to "audio/opus",
        "wav" to "audio/wav",
        "pdf" to "application/pdf",
        "rtf" to "application/rtf",
        "txt" to "text/plain",
        "csv" to "text/csv",
        "html" to "text/html",
        "xml" to "application/xml",
        "json" to "application/json",
        "doc" to "application/msword",
        "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "xls" to "application/vnd.ms-excel",
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "ppt" to "application/vnd.ms-powerpoint",
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "odt" to "application/vnd.oasis.opendocument.text",
        "ods" to "application/vnd.oasis.opendocument.spreadsheet",
        "zip" to "application/zip",
        "rar" to "application/vnd.rar",
        "7z" to "application/x-7z-compressed",
    )

    /** известно ли расширение [ext] (без точки) */
    fun isExt(ext: String): Boolean = types.any { it.first.equals(ext, ignoreCase = true) }

    /** mime тип по расширению [ext]; для неизвестного расширения бросает IllegalArgumentException */
    fun detectMime(ext: String): String =
        types.firstOrNull { it.first.equals(ext, ignoreCase = true) }?.second
            ?: throw IllegalArgumentException("Неизвестное расширение файла: $ext")

    /** расширение по mime типу [mime]; null, если тип неизвестен */
    fun detectExtension(mime: String): String? =
        types.firstOrNull { it.second.equals(mime, ignoreCase = true) }?.first
}
