/*
 * Exposes the payload's serializer singleton as the result of serializer().
 */
package services.crm.settings;

import kotlinx.serialization.KSerializer;

public final class FeaturesToBeReleasedPayload$Companion {
    public final KSerializer<FeaturesToBeReleasedPayload> serializer() {
        return FeaturesToBeReleasedPayload$$serializer.INSTANCE;
    }
}
