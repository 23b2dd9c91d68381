/*
 * Profile availability states active and busy, encoded by constant name.
 */
package services.chat.enums;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.auth.SerializerFactory;

@Serializable
public enum ChatProfileStatus {
    active,
    busy;
    public static final ChatProfileStatus$Companion Companion = new ChatProfileStatus$Companion();
    /**
     * Same constant names as ChatStatus but a separate type with its own serializer, built by case
     * 17.
     */
    public static final Lazy<KSerializer<ChatProfileStatus>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(17));
}
