/*
 * The file types recognised by their leading bytes, grouped as Image, Video and Document, each
 * with its MIME type. detect runs the signature matchers of the ImageMatchers, VideoMatchers,
 * DocumentMatchers and CredentialsMatchers maps in that order and gives the MIME type of the
 * first file type whose matcher accepts the bytes, or null when none does.
 */
package common.support.mime.filetype

import common.support.mime.filetype.matchers.CredentialsKt
import common.support.mime.filetype.matchers.DocumentKt
import common.support.mime.filetype.matchers.ImageKt
import common.support.mime.filetype.matchers.SignatureMatcher
import common.support.mime.filetype.matchers.VideoKt

sealed interface FileType {
    val mime: Mime

    enum class Image(override val mime: Mime) : FileType {
        Jpeg(image("jpeg")),
        Jpeg2000(image("jp2")),
        Png(image("png")),
        Gif(image("gif")),
        Webp(image("webp")),
        Tiff(image("tiff")),
        Bmp(image("bmp")),
        Jxr(image("vnd.ms-photo")),
        Psd(image("vnd.adobe.photoshop")),
        Ico(image("vnd.microsoft.icon")),
        Heif(image("heif")),
        Dwg(image("vnd.dwg")),
        Exr(image("x-exr")),
        Avif(image("avif")),
        Svg(image("svg+xml")),
    }

    enum class Video(override val mime: Mime) : FileType {
        Avi(video("x-msvideo")),
        Flv(video("x-flv")),
        M4v(video("x-m4v")),
        Mkv(video("x-matroska")),
        Mov(video("quicktime")),
        Mp4(video("mp4")),
        Mpeg(video("mpeg")),
        Webm(video("webm")),
        Wmv(video("x-ms-wmv")),
    }

    enum class Document(override val mime: Mime) : FileType {
        Pdf(application("pdf")),
        Rtf(application("rtf")),
        Jks(application("x-java-keystore")),
        Kdbx(application("x-keepass2")),
        OpenSshPrivateKey(application("x-pem-file")),
        Pem(application("x-pem-file")),
    }

    companion object {
        /** определяет MIME тип по первым байтам файла; null, если тип не распознан */
        fun detect(bytes: ByteArray): Mime? {
            val matchers = listOf(
                ImageKt.ImageMatchers,
                VideoKt.VideoMatchers,
                DocumentKt.DocumentMatchers,
                CredentialsKt.CredentialsMatchers,
            )
            for (map in matchers) {
                // Each map iterates in its listed order, so an earlier type wins when two match.
                for ((type, matcher) in map) {
                    if ((matcher as SignatureMatcher).invoke(bytes)) return (type as FileType).mime
                }
            }
            return null
        }
    }
}

private fun image(subtype: String) = Mime(Mime.Type.Image, Mime.Subtype(subtype))

private fun video(subtype: String) = Mime(Mime.Type.Video, Mime.Subtype(subtype))

private fun application(subtype: String) = Mime(Mime.Type.Application, Mime.Subtype(subtype))
