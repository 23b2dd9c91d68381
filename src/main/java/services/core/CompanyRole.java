/*
 * Declares a two-value serializable enum whose cached serializer comes from SerializerLambda id 0.
 * That serializer maps marketplacePartner to marketplace_partner and managementCompany to
 * management_company on the wire.
 */
package services.core;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public enum CompanyRole {
    marketplacePartner,
    managementCompany;

    @kotlin.jvm.JvmField
    @org.jetbrains.annotations.NotNull
    public static final Companion Companion = new Companion();

    public static final Lazy $cachedSerializer$delegate;

    static {
        // Id 0 is the only factory branch that carries these snake_case names, so changing this id
        // changes the encoded text of both constants.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda(0));
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        @org.jetbrains.annotations.NotNull
        @SuppressWarnings("unchecked")
        public final KSerializer<CompanyRole> serializer() {
            return (KSerializer<CompanyRole>) $cachedSerializer$delegate.getValue();
        }
    }
}
