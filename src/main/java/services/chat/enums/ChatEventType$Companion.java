/*
 * Serializer accessor for ChatEventType that returns the cached lazy instance on every call.
 */
package services.chat.enums;

import kotlinx.serialization.KSerializer;

public final class ChatEventType$Companion {
    public final KSerializer<ChatEventType> serializer() {
        return ChatEventType.$cachedSerializer$delegate.getValue();
    }
}
