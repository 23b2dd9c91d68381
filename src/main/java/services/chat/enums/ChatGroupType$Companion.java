/*
 * Serializer accessor for ChatGroupType that returns the cached lazy instance on every call.
 */
package services.chat.enums;

import kotlinx.serialization.KSerializer;

public final class ChatGroupType$Companion {
    public final KSerializer<ChatGroupType> serializer() {
        return ChatGroupType.$cachedSerializer$delegate.getValue();
    }
}
