/*
 * Returns DeviceType's lazily built serializer, the same instance on every call after publication.
 */
package services.safety;

import kotlinx.serialization.KSerializer;

public final class DeviceType$Companion {
    public final KSerializer<DeviceType> serializer() {
        return (KSerializer) DeviceType.$cachedSerializer$delegate.getValue();
    }
}
