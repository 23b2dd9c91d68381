/*
 * Serializer accessor for ChatType that returns the cached lazy instance on every call.
 */
package services.chat.enums;

import kotlinx.serialization.KSerializer;

public final class ChatType$Companion {
    public final KSerializer<ChatType> serializer() {
        return ChatType.$cachedSerializer$delegate.getValue();
    }
}
