/*
 * Serializer accessor for ChatProfileStatus that returns the cached lazy instance on every call.
 */
package services.chat.enums;

import kotlinx.serialization.KSerializer;

public final class ChatProfileStatus$Companion {
    public final KSerializer<ChatProfileStatus> serializer() {
        return ChatProfileStatus.$cachedSerializer$delegate.getValue();
    }
}
