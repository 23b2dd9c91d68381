/*
 * Serializer accessor for AppealStatus that returns the cached lazy instance on every call.
 */
package services.appeal;

import kotlinx.serialization.KSerializer;

public final class AppealStatus$Companion {
    public final KSerializer<AppealStatus> serializer() {
        return AppealStatus.$cachedSerializer$delegate.getValue();
    }
}
