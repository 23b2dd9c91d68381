/*
 * Serializer accessor for ChatStatus that returns the cached lazy instance on every call.
 */
package services.chat.enums;

import kotlinx.serialization.KSerializer;

public final class ChatStatus$Companion {
    public final KSerializer<ChatStatus> serializer() {
        return ChatStatus.$cachedSerializer$delegate.getValue();
    }
}
