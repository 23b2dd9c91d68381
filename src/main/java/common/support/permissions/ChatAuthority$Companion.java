/*
 * Returns the enum's cached serializer, creating it on the first call.
 */
package common.support.permissions;

import kotlinx.serialization.KSerializer;

public final class ChatAuthority$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ChatAuthority.$cachedSerializer$delegate.getValue();
    }
}
