/*
 * Reads and writes CrmCommissionPayload as a two-field structure described by a static descriptor,
 * in which amount is element 0 and commission is element 1. deserialize loops over element indices
 * in whatever order the input gives them, records each field in a bit mask, and leaves the
 * required-field check to the payload constructor. serialize always writes both fields in index
 * order.
 */
package services.crm.payments;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class CrmCommissionPayload$$serializer implements GeneratedSerializer<CrmCommissionPayload> {

    @org.jetbrains.annotations.NotNull
    public static final CrmCommissionPayload$$serializer INSTANCE = new CrmCommissionPayload$$serializer();

    @org.jetbrains.annotations.NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 2 and the order of the addElement calls fix the indices that
        // decodeElementIndex returns and that serialize writes.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("services.crm.payments.CrmCommissionPayload", INSTANCE, 2);
        // Passing false marks the element as not optional, which the descriptor reports to
        // formats.
        generated.addElement("amount", false);
        generated.addElement("commission", false);
        descriptor = generated;
    }

    private CrmCommissionPayload$$serializer() {
        super();
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public KSerializer<?>[] childSerializers() {
        // Order must match the descriptor elements: amount first, then commission.
        return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
    }

    @Override
    public CrmCommissionPayload deserialize(@org.jetbrains.annotations.NotNull
    Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // bit mask of the fields that were present in the input
        int seen = 0;
        double amount = 0.0;
        double commission = 0.0;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            // A value of -1 signals that the structure has no more elements.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                amount = composite.decodeDoubleElement(descriptor, 0);
                // If the input repeats a key, the later value overwrites amount, and the mask bit
                // simply stays set.
                seen |= 1;
            } else if (index == 1) {
                commission = composite.decodeDoubleElement(descriptor, 1);
                seen |= 2;
            } else {
                // unknown element index
                throw new UnknownFieldException(index);
            }
        }
        // endStructure is called only after the loop finishes normally, before the constructor has
        // a chance to reject a missing field.
        composite.endStructure(descriptor);
        // The defaults of 0.0 are never kept silently, because a field absent from the mask makes
        // the constructor throw.
        return new CrmCommissionPayload(seen, amount, commission);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(@org.jetbrains.annotations.NotNull
    Encoder encoder, @org.jetbrains.annotations.NotNull
    CrmCommissionPayload payload) {
        // Writes both elements unconditionally, so output always contains amount and commission,
        // even when they are 0.0.
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        structure.encodeDoubleElement(descriptor, 0, payload.amount);
        structure.encodeDoubleElement(descriptor, 1, payload.commission);
        structure.endStructure(descriptor);
    }
}
