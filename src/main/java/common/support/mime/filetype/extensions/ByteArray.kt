/*
 * Holds a top-level byte-signature check. The push registration that used to sit beside it lives
 * in PushRegistration.kt.
 */
package common.support.mime.filetype.extensions

// Checks whether bytes contain signature starting at offset
fun matchSignature(offset: Int, bytes: ByteArray, signature: ByteArray): Boolean {
  // The size guard keeps every index from offset to offset + signature.size - 1 inside bytes; e.g.
  // a 4-byte signature at offset 8 needs at least 12 bytes, so 11 bytes returns false.
  return if (bytes.size < signature.size + offset) {
    false
  } else {
    // An empty signature matches whenever the guard passes, because all on no indices is true.
    signature.indices.all { bytes[offset + it] == signature[it] }
  }
}
