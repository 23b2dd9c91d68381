/*
 * Declares a two-value serializable enum whose kotlinx serializer is created once, on the first
 * call to Companion.serializer(), by SerializerLambda id 16. That serializer encodes the constants
 * under their Java names, admin and payment.
 */
package services.core;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public enum CompanyLocked {
    admin,
    payment;

    @kotlin.jvm.JvmField
    @org.jetbrains.annotations.NotNull
    public static final Companion Companion = new Companion();

    public static final Lazy $cachedSerializer$delegate;

    static {
        // PUBLICATION mode lets concurrent first callers each run the factory, but only one
        // serializer is kept and every caller gets that one.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda(16));
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        @org.jetbrains.annotations.NotNull
        @SuppressWarnings("unchecked")
        public final KSerializer<CompanyLocked> serializer() {
            return (KSerializer<CompanyLocked>) $cachedSerializer$delegate.getValue();
        }
    }
}
