/*
 * Reads the file-type box ("ftyp") that opens ISO base media files (MP4, MOV, M4V, HEIF, AVIF):
 * a 4-byte big-endian box size, "ftyp", the major brand, a minor version and then compatible
 * brands up to the end of the box.
 */
package common.support.mime.filetype.matchers

import common.support.mime.filetype.extensions.matchSignature

object IsoBmff {
    /**
     * The major brand first, then the compatible brands; null when the bytes do not start with an
     * ftyp box. For "....ftypheic....mif1heic" this gives [heic, mif1, heic].
     */
    fun brands(bytes: ByteArray): List<String>? {
        if (!matchSignature(4, bytes, "ftyp".encodeToByteArray()) || bytes.size < 12) return null
        val boxSize = (0 until 4).fold(0L) { acc, i -> (acc shl 8) or (bytes[i].toLong() and 0xFF) }
        // The box may be longer than the bytes read; only whole brands inside both are taken.
        val end = minOf(boxSize, bytes.size.toLong()).toInt()
        val major = bytes.decodeToString(8, 12)
        val compatible = (16 until end - 3 step 4).map { bytes.decodeToString(it, it + 4) }
        return listOf(major) + compatible
    }
}
