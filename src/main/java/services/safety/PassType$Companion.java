/*
 * Returns PassType's lazily built serializer, also reached through safety provider ids 11 and 17.
 */
package services.safety;

import kotlinx.serialization.KSerializer;

public final class PassType$Companion {
    public final KSerializer<PassType> serializer() {
        return (KSerializer) PassType.$cachedSerializer$delegate.getValue();
    }
}
