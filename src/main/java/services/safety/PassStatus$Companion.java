/*
 * Returns PassStatus's cached serializer, which safety provider id 16 also hands out.
 */
package services.safety;

import kotlinx.serialization.KSerializer;

public final class PassStatus$Companion {
    public final KSerializer<PassStatus> serializer() {
        return (KSerializer) PassStatus.$cachedSerializer$delegate.getValue();
    }
}
