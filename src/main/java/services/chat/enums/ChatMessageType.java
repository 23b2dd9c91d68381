/*
 * Chat message kinds whose wire names differ from the constants: SerializerFactory case 15 maps
 * leaveGroup, addInGroup and simple to "leave_group", "add_in_group" and "simple" by position.
 */
package services.chat.enums;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.auth.SerializerFactory;

@Serializable
public enum ChatMessageType {
    /**
     * Сообщение пользователя покинул группу.
     */
    leaveGroup,

    /**
     * Сообщение пользователя присоеденился группе.
     */
    addInGroup,

    /**
     * Обычное сообщение созданны участником группы.
     */
    simple;

    /**
     * Inserting a constant needs a matching name at the same index in case 15.
     */
    public static final ChatMessageType$Companion Companion = new ChatMessageType$Companion();
    public static final Lazy<KSerializer<ChatMessageType>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(15));
}
