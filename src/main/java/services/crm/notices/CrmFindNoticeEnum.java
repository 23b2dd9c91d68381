/*
 * Declares the serializable notice filter enum. Its serializer is cached from SerializerLambda id
 * 26 and uses the declared constant names unchanged, so staffAndAdmin is written as staffAndAdmin.
 */
package services.crm.notices;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.core.SerializerLambda;

@Serializable
public enum CrmFindNoticeEnum {
    personal,
    staff,
    admin,
    staffAndAdmin;

    @kotlin.jvm.JvmField
    @org.jetbrains.annotations.NotNull
    public static final Companion Companion = new Companion();

    public static final Lazy $cachedSerializer$delegate;

    static {
        // Decoding text that matches no constant name fails inside the EnumSerializer built by id
        // 26.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda(26));
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        @org.jetbrains.annotations.NotNull
        @SuppressWarnings("unchecked")
        public final KSerializer<CrmFindNoticeEnum> serializer() {
            return (KSerializer<CrmFindNoticeEnum>) $cachedSerializer$delegate.getValue();
        }
    }
}
