// Stand-in for krossbow-io-jvm 9.3.0 (not served): the two byte-string helpers that
// krossbow-stomp-core calls, over kotlinx-io's ByteString.
@file:OptIn(kotlinx.io.bytestring.unsafe.UnsafeByteStringApi::class)
package org.hildan.krossbow.io

import kotlinx.io.bytestring.ByteString
import kotlinx.io.bytestring.unsafe.UnsafeByteStringOperations

fun ByteArray.asByteString(): ByteString = UnsafeByteStringOperations.wrapUnsafe(this)

fun ByteString.unsafeBackingByteArray(): ByteArray {
    var bytes: ByteArray? = null
    UnsafeByteStringOperations.withByteArrayUnsafe(this) { bytes = it }
    return bytes!!
}
