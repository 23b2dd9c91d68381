/*
 * Chat states active and busy, encoded by name through SerializerFactory case 18; the constant
 * names match ChatProfileStatus but the serializer is separate.
 */
package services.chat.enums;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.auth.SerializerFactory;

@Serializable
public enum ChatStatus {
    active,
    busy;
    public static final ChatStatus$Companion Companion = new ChatStatus$Companion();
    public static final Lazy<KSerializer<ChatStatus>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(18));
}
