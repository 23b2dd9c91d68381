/*
 * Holds a decoded pair of double values, amount and commission, with value equality. Instances are
 * built by CrmCommissionPayload$$serializer, which passes a bit mask recording which fields it
 * actually read.
 */
package services.crm.payments;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class CrmCommissionPayload {
    public final double amount;
    public final double commission;

    @kotlin.jvm.JvmField
    @org.jetbrains.annotations.NotNull
    public static final Companion Companion = new Companion();

    /**
     * Deserialization constructor; {@code seen} is the bit mask of decoded fields and both are required.
     */
    public CrmCommissionPayload(int seen, double amount, double commission) {
        // Bit 1 is amount and bit 2 is commission. For seen = 1, 1 & 3 = 1, which is not 3, so it
        // throws; for seen = 3 it passes. Bits above the low two are ignored.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, CrmCommissionPayload$$serializer.INSTANCE.getDescriptor());
            // Reached only if the helper returns; the helper is expected to throw
            // MissingFieldException naming the absent fields.
            throw null;
        }
        this.amount = amount;
        this.commission = commission;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CrmCommissionPayload)) {
            return false;
        }
        CrmCommissionPayload payload = (CrmCommissionPayload) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode and keeps equals consistent with hashCode.
        if (Double.compare(amount, payload.amount) != 0) {
            return false;
        }
        return Double.compare(commission, payload.commission) == 0;
    }

    @Override
    public final int hashCode() {
        // Multiplies the amount hash by 31 before adding the commission hash, so swapping the two
        // values usually changes the result.
        int result = Double.hashCode(amount) * 31;
        return Double.hashCode(commission) + result;
    }

    @Override
    public final String toString() {
        return "CrmCommissionPayload(amount=" + amount + ", commission=" + commission + ")";
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        @org.jetbrains.annotations.NotNull
        public final KSerializer<CrmCommissionPayload> serializer() {
            return CrmCommissionPayload$$serializer.INSTANCE;
        }
    }
}
