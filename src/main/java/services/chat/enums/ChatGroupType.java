/*
 * Chat group kinds, encoded as "p2p" or "simple" by SerializerFactory case 14; its Companion is
 * also what id 28 returns.
 */
package services.chat.enums;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.auth.SerializerFactory;

@Serializable
public enum ChatGroupType {
    p2p,
    simple;

    public static final ChatGroupType$Companion Companion = new ChatGroupType$Companion();
    public static final Lazy<KSerializer<ChatGroupType>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(14));
}
