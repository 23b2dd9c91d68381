/*
 * Declares the serializable news category enum. Its serializer is built once from SerializerLambda
 * id 25 and writes company and admin exactly as declared.
 */
package services.crm.news;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.core.SerializerLambda;

@Serializable
public enum NewsType {
    company,
    admin;

    @kotlin.jvm.JvmField
    @org.jetbrains.annotations.NotNull
    public static final Companion Companion = new Companion();

    public static final Lazy $cachedSerializer$delegate;

    static {
        // Id 25 builds a plain EnumSerializer, so renaming a constant changes its encoded value
        // and breaks decoding of previously written data.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda(25));
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        @org.jetbrains.annotations.NotNull
        @SuppressWarnings("unchecked")
        public final KSerializer<NewsType> serializer() {
            return (KSerializer<NewsType>) $cachedSerializer$delegate.getValue();
        }
    }
}
