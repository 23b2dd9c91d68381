/*
 * Single-constant enum, so account is the only value that decoding accepts; the serializer comes
 * from SerializerFactory case 16.
 */
package services.chat.enums;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.auth.SerializerFactory;

@Serializable
public enum ChatNamespaceQuestionType {
    account;
    public static final ChatNamespaceQuestionType$Companion Companion = new ChatNamespaceQuestionType$Companion();
    /**
     * Created lazily once, then shared by every Companion.serializer() call.
     */
    public static final Lazy<KSerializer<ChatNamespaceQuestionType>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(16));
}
