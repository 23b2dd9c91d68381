/*
 * Holds the two ids returned by a v2 CRM registration, with value equality and a serializer
 * written out by hand. Decoding walks the element indices the decoder reports and records each
 * field it reads in a bit mask. It passes that mask to the constructor, which refuses the object
 * unless both ids arrived. Encoding writes id and then login_id in descriptor order.
 */
package services.crm.registration.v2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class RegisterInCrmV2ResponsePayload {

    public final long id;
    public final long loginId;

    /**
     * Only $serializer passes a real mask here. For example, seen=1 (id only) gives 1 & 3 = 1, so
     * the check fails and the exception names the missing element from the descriptor.
     */
    public RegisterInCrmV2ResponsePayload(int seen, long id, long loginId) {
        // each bit marks a field read by the deserializer; both fields are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.loginId = loginId;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof RegisterInCrmV2ResponsePayload)) {
            return false;
        }
        RegisterInCrmV2ResponsePayload other = (RegisterInCrmV2ResponsePayload)object;
        if (this.id != other.id) {
            return false;
        }
        return this.loginId == other.loginId;
    }

    public int hashCode() {
        // Uses the usual 31-multiplier scheme, so two objects that equals above treats as equal
        // (same id and loginId) always get the same hash.
        int result = Long.hashCode(this.id);
        result = result * 31 + Long.hashCode(this.loginId);
        return result;
    }

    public String toString() {
        return "RegisterInCrmV2ResponsePayload(id=" + this.id + ", loginId=" + this.loginId + ")";
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public final KSerializer<RegisterInCrmV2ResponsePayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<RegisterInCrmV2ResponsePayload> {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        public KSerializer<?>[] childSerializers() {
            // The order must match the descriptor elements: index 0 is id and index 1 is login_id,
            // both plain longs.
            KSerializer longSerializer = LongSerializer.INSTANCE;
            return new KSerializer[] {longSerializer, longSerializer};
        }

        public RegisterInCrmV2ResponsePayload deserialize(Decoder decoder) {
            CompositeDecoder decode = decoder.beginStructure(descriptor);
            boolean reading = true;
            int seen = 0;
            long id = 0L;
            long loginId = 0L;

            while (reading) {
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Keys may arrive in any
                // order, and a repeated key overwrites the earlier value.
                int index = decode.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            // Indices other than 0 and 1 are rejected, and no object is built.
                            throw new UnknownFieldException(index);
                        }

                        loginId = decode.decodeLongElement(descriptor, 1);
                        seen |= 2;
                    } else {
                        id = decode.decodeLongElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }

            decode.endStructure(descriptor);
            // endStructure runs before construction. The constructor, not this method, enforces
            // that both fields were present.
            return new RegisterInCrmV2ResponsePayload(seen, id, loginId);
        }

        public void serialize(Encoder encoder, RegisterInCrmV2ResponsePayload value) {
            CompositeEncoder structure = encoder.beginStructure(descriptor);
            structure.encodeLongElement(descriptor, 0, value.id);
            structure.encodeLongElement(descriptor, 1, value.loginId);
            structure.endStructure(descriptor);
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            INSTANCE = new $serializer();
            // The serial name is the fully qualified class name, and the element count 2 fixes the
            // index range that decode accepts.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor(
                    "services.crm.registration.v2.RegisterInCrmV2ResponsePayload", INSTANCE, 2);
            pluginDescriptor.addElement("id", false);
            // JSON uses the key login_id even though the field is loginId. false marks the element
            // as not optional, which is why bit 2 is required.
            pluginDescriptor.addElement("login_id", false);
            descriptor = pluginDescriptor;
        }
    }
}
