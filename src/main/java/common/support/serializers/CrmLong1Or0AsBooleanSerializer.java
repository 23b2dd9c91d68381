/*
 * Converts between a Boolean property and a numeric JSON value: true is written as 1 and false as
 * 0, and reading accepts any long.
 */
package common.support.serializers;

import com.github.panpf.zoomimage.util.IntOffsetCompatKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind$INT;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.json.internal.StreamingJsonEncoder;

public final class CrmLong1Or0AsBooleanSerializer implements KSerializer {
    public static final CrmLong1Or0AsBooleanSerializer INSTANCE = new CrmLong1Or0AsBooleanSerializer();
    public static final PrimitiveSerialDescriptor descriptor = IntOffsetCompatKt.PrimitiveSerialDescriptor("BooleanAsLong", PrimitiveKind$INT.INSTANCE$6);

    @Override // kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(StreamingJsonEncoder encoder, Object obj) {
        // The value must be a non-null Boolean, because anything else fails the cast or the
        // unboxing with an exception.
        encoder.encodeLong(((Boolean) obj).booleanValue() ? 1L : 0L);
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        // Any non-zero long reads as true, so 1, 2 and -1 all give true and only 0 gives false.
        return decoder.decodeLong() != 0;
    }
}
