/*
 * Returns DeviceProvider's cached serializer, triggering its one-time build through the lazy
 * holder on the first call.
 */
package services.safety;

import kotlinx.serialization.KSerializer;

public final class DeviceProvider$Companion {
    public final KSerializer<DeviceProvider> serializer() {
        return (KSerializer) DeviceProvider.$cachedSerializer$delegate.getValue();
    }
}
