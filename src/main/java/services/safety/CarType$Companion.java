/*
 * Hands out CarType's serializer from its lazily filled cache, building it on first use.
 */
package services.safety;

import kotlinx.serialization.KSerializer;

public final class CarType$Companion {
    public final KSerializer<CarType> serializer() {
        return (KSerializer) CarType.$cachedSerializer$delegate.getValue();
    }
}
