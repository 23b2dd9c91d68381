/*
 * Chat kinds simple and support, encoded by name through SerializerFactory case 19, which id 22
 * also reaches through ChatType.Companion.
 */
package services.chat.enums;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.auth.SerializerFactory;

@Serializable
public enum ChatType {
    simple, // обычная
    support;
    public static final ChatType$Companion Companion = new ChatType$Companion();
    public static final Lazy<KSerializer<ChatType>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(19));
}
