/*
 * Serializer accessor for ChatMessageType that returns the cached instance with the underscore
 * names.
 */
package services.chat.enums;

import kotlinx.serialization.KSerializer;

public final class ChatMessageType$Companion {
    public final KSerializer<ChatMessageType> serializer() {
        return ChatMessageType.$cachedSerializer$delegate.getValue();
    }
}
