/*
 * Names the two outcomes of a v2 CRM registration check and exposes a serializer for them that is
 * created once, on first use.
 */
package services.crm.registration.v2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.crm.reports.SerializerSupplier;

@Serializable
public enum CanRegisterInCrmV2Response {

    allowed,
    needPhoneConfirmation;

    public static final Companion Companion = new Companion();
    /**
     * SerializerSupplier case 18 builds an EnumSerializer keyed by the constant names allowed and
     * needPhoneConfirmation.
     */
    public static final Lazy<KSerializer<CanRegisterInCrmV2Response>>
            $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                    new SerializerSupplier(18));

    public static final class Companion {

        public final KSerializer<CanRegisterInCrmV2Response> serializer() {
            return $cachedSerializer$delegate.getValue();
        }
    }
}
