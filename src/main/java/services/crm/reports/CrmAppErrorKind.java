/*
 * Classifies application error reports as crash, error or manual, with a serializer that is
 * created lazily and shared.
 */
package services.crm.reports;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public enum CrmAppErrorKind {
    crash,
    error,
    manual;

    public static final Companion Companion = new Companion();
    /**
     * Built by SerializerSupplier case 0. Case 19 returns this same cached instance through
     * Companion.serializer().
     */
    public static final Lazy<KSerializer<CrmAppErrorKind>>
            $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                    new SerializerSupplier(0));

    public static final class Companion {

        public final KSerializer<CrmAppErrorKind> serializer() {
            return $cachedSerializer$delegate.getValue();
        }
    }
}
