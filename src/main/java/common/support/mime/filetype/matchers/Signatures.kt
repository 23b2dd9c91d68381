/*
 * The signature checks behind SignatureMatcher, one per classId of the matcher maps (ImageKt,
 * VideoKt, DocumentKt, CredentialsKt). Each looks at the leading bytes of a file: fixed magic
 * numbers, the brands of an ISO base media ftyp box, the RIFF form type, the EBML document type
 * of Matroska/WebM, or the opening text of SVG and PEM files.
 */
package common.support.mime.filetype.matchers

import common.support.mime.filetype.extensions.matchSignature

/** проверяет [bytes] на сигнатуру типа файла с номером [classId] */
fun matchesSignature(classId: Int, bytes: ByteArray): Boolean = when (classId) {
    // Avif
    0 -> IsoBmff.brands(bytes)?.let { brands -> brands.any { it == "avif" || it == "avis" } } == true
    // Jks
    1 -> bytes.startsWith(0xFE, 0xED, 0xFE, 0xED)
    // Kdbx (KeePass 2)
    2 -> bytes.startsWith(0x03, 0xD9, 0xA2, 0x9A, 0x67, 0xFB, 0x4B, 0xB5)
    // OpenSshPrivateKey
    3 -> bytes.startsWithText("-----BEGIN OPENSSH PRIVATE KEY-----")
    // Pem
    4 -> bytes.startsWithText("-----BEGIN ")
    // Pdf
    5 -> bytes.startsWithText("%PDF-")
    // Rtf
    6 -> bytes.startsWithText("{\\rtf")
    // Heif: a HEIF major brand, or the generic image brands together with a HEVC brand
    7 -> IsoBmff.brands(bytes)?.let { brands ->
        brands.first() in heifBrands
                || (brands.first() == "mif1" || brands.first() == "msf1") && brands.any { it in heifBrands }
    } == true
    // Ico
    8 -> bytes.startsWith(0x00, 0x00, 0x01, 0x00)
    // Jpeg
    9 -> bytes.startsWith(0xFF, 0xD8, 0xFF)
    // Jpeg2000
    10 -> bytes.startsWith(0x00, 0x00, 0x00, 0x0C, 0x6A, 0x50, 0x20, 0x20, 0x0D, 0x0A, 0x87, 0x0A)
    // Jxr
    11 -> bytes.startsWith(0x49, 0x49, 0xBC)
    // Png
    12 -> bytes.startsWith(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)
    // Psd
    13 -> bytes.startsWithText("8BPS")
    // Svg: the text, after an optional XML declaration, comments or doctype, opens an svg element
    14 -> bytes.decodeToString(0, minOf(bytes.size, 1024)).trimStart('\uFEFF', ' ', '\t', '\r', '\n').let { text ->
        text.startsWith("<svg") || (text.startsWith("<?xml") || text.startsWith("<!")) && "<svg" in text
    }
    // Tiff, little-endian or big-endian
    15 -> bytes.startsWith(0x49, 0x49, 0x2A, 0x00) || bytes.startsWith(0x4D, 0x4D, 0x00, 0x2A)
    // Webp
    16 -> bytes.startsWithText("RIFF") && matchSignature(8, bytes, "WEBP".encodeToByteArray())
    // Bmp
    17 -> bytes.startsWith(0x42, 0x4D)
    // Dwg
    18 -> bytes.startsWithText("AC10")
    // Exr
    19 -> bytes.startsWith(0x76, 0x2F, 0x31, 0x01)
    // Gif
    20 -> bytes.startsWithText("GIF8")
    // Avi
    21 -> bytes.startsWithText("RIFF") && matchSignature(8, bytes, "AVI ".encodeToByteArray())
    // Flv
    22 -> bytes.startsWith(0x46, 0x4C, 0x56, 0x01)
    // M4v
    23 -> IsoBmff.brands(bytes)?.first()?.startsWith("M4V") == true
    // Mkv
    24 -> bytes.isEbmlOf("matroska")
    // Mov: the QuickTime brand, or an old QuickTime file that starts with a movie atom
    25 -> IsoBmff.brands(bytes)?.first() == "qt  "
            || listOf("moov", "mdat", "wide", "free").any { matchSignature(4, bytes, it.encodeToByteArray()) }
    // Mp4
    26 -> IsoBmff.brands(bytes)?.first() in mp4Brands
    // Mpeg: a pack or sequence header start code 00 00 01 Bx
    27 -> bytes.startsWith(0x00, 0x00, 0x01) && bytes.size > 3 && (bytes[3].toInt() and 0xF0) == 0xB0
    // Webm
    28 -> bytes.isEbmlOf("webm")
    // Wmv (ASF header)
    29 -> bytes.startsWith(0x30, 0x26, 0xB2, 0x75, 0x8E, 0x66, 0xCF, 0x11, 0xA6, 0xD9)
    else -> false
}

private val heifBrands = setOf("heic", "heix", "hevc", "hevx", "heim", "heis", "hevm", "hevs")

private val mp4Brands = setOf(
    "isom", "iso2", "iso3", "iso4", "iso5", "iso6", "mp41", "mp42", "avc1", "dash", "mmp4", "MSNV", "NDAS", "F4V ",
)

private fun ByteArray.startsWith(vararg signature: Int): Boolean =
    matchSignature(0, this, ByteArray(signature.size) { signature[it].toByte() })

private fun ByteArray.startsWithText(signature: String): Boolean =
    matchSignature(0, this, signature.encodeToByteArray())

/** an EBML header (1A 45 DF A3) whose DocType, within the first 4 KiB, is [docType] */
private fun ByteArray.isEbmlOf(docType: String): Boolean {
    if (!startsWith(0x1A, 0x45, 0xDF, 0xA3)) return false
    val docTypeBytes = docType.encodeToByteArray()
    return (4..minOf(size, 4096) - docTypeBytes.size).any { matchSignature(it, this, docTypeBytes) }
}
