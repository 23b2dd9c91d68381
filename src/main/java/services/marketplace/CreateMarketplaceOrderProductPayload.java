/*
 * Describes one product line of a marketplace order as a product id and a unit count. Code creates
 * it through the one-argument constructor, which always orders one unit. The serializer uses the
 * mask constructor, which requires both fields. Equality, hashing and the text form all use
 * productId and then count.
 */
package services.marketplace;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class CreateMarketplaceOrderProductPayload {
    public static final CreateMarketplaceOrderProductPayload$Companion Companion = new CreateMarketplaceOrderProductPayload$Companion();
    public final long count;
    public final long productId;

    /**
     * Fixes count at 1; any other count can only come in through deserialization.
     */
    public CreateMarketplaceOrderProductPayload(long productId) {
        this.productId = productId;
        this.count = 1L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateMarketplaceOrderProductPayload)) {
            return false;
        }
        CreateMarketplaceOrderProductPayload createMarketplaceOrderProductPayload = (CreateMarketplaceOrderProductPayload) obj;
        return this.productId == createMarketplaceOrderProductPayload.productId && this.count == createMarketplaceOrderProductPayload.count;
    }

    @Override
    public final int hashCode() {
        // Computes productId's hash times 31 plus count's hash. For productId 5 and count 1 this
        // gives 5*31 + 1 = 156, because Long.hashCode of a small non-negative value is the value
        // itself.
        return Long.hashCode(this.count) + (Long.hashCode(this.productId) * 31);
    }

    @Override
    public final String toString() {
        long productId = this.productId;
        long count = this.count;
        StringBuilder sb = new StringBuilder("CreateMarketplaceOrderProductPayload(productId=");
        sb.append(productId);
        sb.append(", count=");
        sb.append(count);
        sb.append(")");
        return sb.toString();
    }

    // Deserialization constructor: both fields are required, so both bits of seenMask must be set.
    public CreateMarketplaceOrderProductPayload(int seenMask, long productId, long count) {
        // Both bits, mask 3, must be set. For example, an input with only product_id gives
        // seenMask 1; since 1 != 3, the missing-field exception is raised with the mask, the
        // required mask and the descriptor.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, CreateMarketplaceOrderProductPayload$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.productId = productId;
        this.count = count;
    }
}
