/*
 * Reads and writes CreateMarketplaceOrderProductPayload using a two-element descriptor whose
 * serial names are product_id and count. deserialize accepts the keys in either order and keeps
 * the last value for each. It records each key in seenMask and lets the mask constructor reject
 * input that lacks either one. serialize always writes both longs, so its output always passes
 * that check when read back.
 */
package services.marketplace;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class CreateMarketplaceOrderProductPayload$$serializer implements GeneratedSerializer {
    public static final CreateMarketplaceOrderProductPayload$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        CreateMarketplaceOrderProductPayload$$serializer createMarketplaceOrderProductPayload$$serializer = new CreateMarketplaceOrderProductPayload$$serializer();
        INSTANCE = createMarketplaceOrderProductPayload$$serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("services.marketplace.CreateMarketplaceOrderProductPayload", createMarketplaceOrderProductPayload$$serializer, 2);
        // The false argument marks both elements required. The serial name product_id differs from
        // the Java field name, so input must use the snake_case key.
        pluginGeneratedSerialDescriptor.addElement("product_id", false);
        pluginGeneratedSerialDescriptor.addElement("count", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        return new KSerializer[]{longSerializer, longSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean decoding = true;
        // Gains bit 1 for product_id and bit 2 for count. The longs start at 0, but a 0 never
        // reaches a payload without its bit, because the constructor rejects a mask that is
        // missing either bit.
        int seenMask = 0;
        long productId = 0;
        long count = 0;
        while (decoding) {
            // -1 ends the loop. Index 0 is product_id and index 1 is count; any other index leaves
            // through the branch that throws.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex != 0) {
                if (decodeElementIndex != 1) {
                    // Reports the unknown element index
                    throw new UnknownFieldException(decodeElementIndex);
                }
                count = beginStructure.decodeLongElement(serialDescriptor, 1);
                seenMask |= 2;
            } else {
                productId = beginStructure.decodeLongElement(serialDescriptor, 0);
                seenMask |= 1;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Validation happens in the constructor, which throws unless seenMask is 3.
        return new CreateMarketplaceOrderProductPayload(seenMask, productId, count);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        CreateMarketplaceOrderProductPayload createMarketplaceOrderProductPayload = (CreateMarketplaceOrderProductPayload) o;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Both elements are written unconditionally, product_id first, because neither one has a
        // default.
        beginStructure.encodeLongElement(serialDescriptor, 0, createMarketplaceOrderProductPayload.productId);
        beginStructure.encodeLongElement(serialDescriptor, 1, createMarketplaceOrderProductPayload.count);
        beginStructure.endStructure(serialDescriptor);
    }
}
