/*
 * Serializer object that converts a string-or-null wire field to and from a Kotlin Boolean, with
 * null standing for false.
 */
package common.support.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads the string "1" as true and anything else (or null) as false;
 * writes true as "1" and false as null.
 */
object CrmString1AsBooleanSerializer : KSerializer<Boolean> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BooleanAsString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Boolean {
        // The null mark is checked first, so a null token yields false without decodeString being
        // called; any other string, such as "0" or "true", also gives false.
        return decoder.decodeNotNullMark() && decoder.decodeString() == "1"
    }

    override fun serialize(encoder: Encoder, value: Boolean) {
        if (value) {
            encoder.encodeString("1")
        } else {
            // A null written here decodes back to false, so both values round-trip.
            encoder.encodeNull()
        }
    }
}
