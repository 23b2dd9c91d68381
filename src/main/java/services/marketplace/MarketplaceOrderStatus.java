/*
 * Enumerates marketplace order states and pairs each one with a fixed display label in translate.
 * The serializer is built only when it is first requested, and every later request gets that same
 * instance.
 */
package services.marketplace;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

import services.crm.reports.SerializerSupplier;

@Serializable
public enum MarketplaceOrderStatus {
    new_order("Новый"),
    payment("Ожидает оплаты"),
    payed("Оплачен"),
    done("Выполнен"),
    canceled("Отменен"),
    waiting("Подтверждение оплаты");

    public static final Lazy $cachedSerializer$delegate;
    public static final MarketplaceOrderStatus$Companion Companion = new MarketplaceOrderStatus$Companion();
    /**
     * Set once per constant by the constructor; it is separate from the constant name, which stays
     * a lowercase identifier such as new_order.
     */
    public final String translate;

    static {
        // The serializer is created lazily on first request
        SerializerSupplier serializerFactory = new SerializerSupplier(29);
        // PUBLICATION mode lets several threads that ask at the same moment each run the factory.
        // Every caller then sees the single value that was published first.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }

    MarketplaceOrderStatus(String translate) {
        this.translate = translate;
    }
}
