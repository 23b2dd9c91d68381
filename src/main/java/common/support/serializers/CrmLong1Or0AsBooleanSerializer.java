/*
 * Converts between a Boolean property and a numeric JSON value: true is written as 1 and false as
 * 0, and reading accepts any long.
 */
package common.support.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class CrmLong1Or0AsBooleanSerializer implements KSerializer<Boolean> {
    public static final CrmLong1Or0AsBooleanSerializer INSTANCE = new CrmLong1Or0AsBooleanSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("BooleanAsLong", PrimitiveKind.INT.INSTANCE);

    @Override // kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Boolean obj) {
        // The value must be a non-null Boolean, because null fails the unboxing with an
        // exception.
        encoder.encodeLong(obj.booleanValue() ? 1L : 0L);
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Boolean deserialize(Decoder decoder) {
        // Any non-zero long reads as true, so 1, 2 and -1 all give true and only 0 gives false.
        return decoder.decodeLong() != 0;
    }
}
