/*
 * Chat event kinds, encoded and decoded by constant name through SerializerFactory case 13.
 */
package services.chat.enums;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.auth.SerializerFactory;

@Serializable
public enum ChatEventType {
    error,
    pong,
    ping,
    group_update,
    chat_group_cache_message_update,
    all_group,
    message_update,
    messages_update,
    support_namespace_update,
    all_support_group,
    /**
     * The snake_case constant names are the wire values themselves, so renaming one, for example
     * group_update, changes which input decodes to it.
     */
    support_group_update;
    public static final ChatEventType$Companion Companion = new ChatEventType$Companion();
    public static final Lazy<KSerializer<ChatEventType>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(13));
}
