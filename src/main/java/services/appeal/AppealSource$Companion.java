/*
 * Serializer accessor for AppealSource that returns the cached lazy instance on every call.
 */
package services.appeal;

import kotlinx.serialization.KSerializer;

public final class AppealSource$Companion {
    public final KSerializer<AppealSource> serializer() {
        return AppealSource.$cachedSerializer$delegate.getValue();
    }
}
