/*
 * Returns the order-status serializer from the lazy holder, so the first call builds it and later
 * calls reuse it.
 */
package services.marketplace;

import kotlinx.serialization.KSerializer;

public final class MarketplaceOrderStatus$Companion {
    public final KSerializer serializer() {
        return (KSerializer) MarketplaceOrderStatus.$cachedSerializer$delegate.getValue();
    }
}
