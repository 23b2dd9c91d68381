/*
 * Serializer accessor for FcmProjectId that returns the cached lazy instance, built by case 0.
 */
package services.auth;

import kotlinx.serialization.KSerializer;

public final class FcmProjectId$Companion {
    public final KSerializer<FcmProjectId> serializer() {
        return FcmProjectId.$cachedSerializer$delegate.getValue();
    }
}
