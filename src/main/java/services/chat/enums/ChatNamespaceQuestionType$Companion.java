/*
 * Serializer accessor for ChatNamespaceQuestionType that returns the cached lazy instance built by
 * case 16.
 */
package services.chat.enums;

import kotlinx.serialization.KSerializer;

public final class ChatNamespaceQuestionType$Companion {
    public final KSerializer<ChatNamespaceQuestionType> serializer() {
        return ChatNamespaceQuestionType.$cachedSerializer$delegate.getValue();
    }
}
