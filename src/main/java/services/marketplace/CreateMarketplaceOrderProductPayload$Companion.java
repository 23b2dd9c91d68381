/*
 * Returns the one shared serializer for CreateMarketplaceOrderProductPayload, the same instance on
 * every call.
 */
package services.marketplace;

import kotlinx.serialization.KSerializer;

public final class CreateMarketplaceOrderProductPayload$Companion {
    public final KSerializer serializer() {
        return CreateMarketplaceOrderProductPayload$$serializer.INSTANCE;
    }
}
