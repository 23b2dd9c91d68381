/*
 * Lists the states a reception record can be in, each paired with a Russian label in translate,
 * and hands out one shared kotlinx.serialization serializer through Companion.serializer().
 */
package services.crm.reception;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import services.crm.reports.SerializerSupplier;

@Serializable
public enum CrmReceptionRecordStatus {

    consideration("На согласовании"),
    approved("Подтверждена"),
    completed("Состоялась"),
    canceled("Отменена");

    public final String translate;

    CrmReceptionRecordStatus(String translate) {
        this.translate = translate;
    }

    public static final Companion Companion = new Companion();
    /**
     * Filled on first getValue by SerializerSupplier case 17, a plain EnumSerializer, so encoded
     * values are the constant names and not the translate labels.
     */
    public static final Lazy<KSerializer<CrmReceptionRecordStatus>>
            $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                    new SerializerSupplier(17));

    public static final class Companion {

        public final KSerializer<CrmReceptionRecordStatus> serializer() {
            return $cachedSerializer$delegate.getValue();
        }
    }
}
