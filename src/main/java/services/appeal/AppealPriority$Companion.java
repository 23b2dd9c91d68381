/*
 * Serializer accessor for AppealPriority that returns the lazily built cached instance on every
 * call.
 */
package services.appeal;

import kotlinx.serialization.KSerializer;

public final class AppealPriority$Companion {
    public final KSerializer<AppealPriority> serializer() {
        return AppealPriority.$cachedSerializer$delegate.getValue();
    }
}
