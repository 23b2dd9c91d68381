/*
 * Converts FeaturesToBeReleasedPayload to and from kotlinx.serialization formats using one shared
 * descriptor with four optional boolean elements. deserialize takes elements in whatever order the
 * decoder reports them, keeps each value in a local and sets that element's bit in seenMask. It
 * then hands the mask and values to the mask constructor, which turns absent flags into false.
 * serialize writes a flag only when it is true or the encoder wants defaults, so a false flag may
 * be omitted and still reads back as false.
 */
package services.crm.settings;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class FeaturesToBeReleasedPayload$$serializer implements GeneratedSerializer<FeaturesToBeReleasedPayload> {
    public static final FeaturesToBeReleasedPayload$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        FeaturesToBeReleasedPayload$$serializer featuresToBeReleasedPayload$$serializer = new FeaturesToBeReleasedPayload$$serializer();
        INSTANCE = featuresToBeReleasedPayload$$serializer;
        // The descriptor names the serial class and declares four elements. Element indices follow
        // the addElement order below, and both deserialize and serialize depend on that order.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("services.crm.settings.FeaturesToBeReleasedPayload", featuresToBeReleasedPayload$$serializer, 4);
        // The true argument marks each element optional, so a missing key is not an error and the
        // constructor fills in false.
        pluginGeneratedSerialDescriptor.addElement("addNewEnumsToTicketSource_5_Jun_2025", true);
        pluginGeneratedSerialDescriptor.addElement("addNewEnumsToAppealSource_5_Jun_2025", true);
        pluginGeneratedSerialDescriptor.addElement("isAddChatToTicketViaCommentsReleased", true);
        pluginGeneratedSerialDescriptor.addElement("isAutopaymentsReleased", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // Supplies one boolean serializer per element, in descriptor index order.
        return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer};
    }

    @Override
    public final FeaturesToBeReleasedPayload deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean ticketSource = false;
        boolean appealSource = false;
        boolean chatViaComments = false;
        boolean autopayments = false;
        boolean decoding = true;
        // Gets one bit per element seen: index 0 sets 1, index 1 sets 2, index 2 sets 4 and index
        // 3 sets 8. For example, an input with only the chat and autopayments keys ends with 12.
        int seenMask = 0;
        while (decoding) {
            // -1 means the structure has no more elements and ends the loop. If a key is repeated,
            // it is decoded again, the later value wins and its bit stays set.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                ticketSource = beginStructure.decodeBooleanElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (decodeElementIndex == 1) {
                appealSource = beginStructure.decodeBooleanElement(serialDescriptor, 1);
                seenMask |= 2;
            } else if (decodeElementIndex == 2) {
                chatViaComments = beginStructure.decodeBooleanElement(serialDescriptor, 2);
                seenMask |= 4;
            } else if (decodeElementIndex != 3) {
                // Reports the unknown element index; no payload is built for it.
                throw new UnknownFieldException(decodeElementIndex);
            } else {
                autopayments = beginStructure.decodeBooleanElement(serialDescriptor, 3);
                seenMask |= 8;
            }
        }
        // The structure is closed before the payload is built, after every element has been read.
        beginStructure.endStructure(serialDescriptor);
        return new FeaturesToBeReleasedPayload(seenMask, ticketSource, appealSource, chatViaComments, autopayments);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, FeaturesToBeReleasedPayload featuresToBeReleasedPayload) {
        // Fields are copied into locals first, but the writes below still go in index order 0 to
        // 3.
        boolean autopayments = featuresToBeReleasedPayload.isAutopaymentsReleased;
        boolean chatViaComments = featuresToBeReleasedPayload.isAddChatToTicketViaCommentsReleased;
        boolean appealSource = featuresToBeReleasedPayload.addNewEnumsToAppealSource_5_Jun_2025;
        boolean ticketSource = featuresToBeReleasedPayload.addNewEnumsToTicketSource_5_Jun_2025;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Default (false) values are written only when the encoder asks for defaults
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || ticketSource) {
            beginStructure.encodeBooleanElement(serialDescriptor, 0, ticketSource);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || appealSource) {
            beginStructure.encodeBooleanElement(serialDescriptor, 1, appealSource);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || chatViaComments) {
            beginStructure.encodeBooleanElement(serialDescriptor, 2, chatViaComments);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || autopayments) {
            beginStructure.encodeBooleanElement(serialDescriptor, 3, autopayments);
        }
        // Closes the object after the four conditional writes. When defaults are off and every
        // flag is false, the object has no elements.
        beginStructure.endStructure(serialDescriptor);
    }
}
