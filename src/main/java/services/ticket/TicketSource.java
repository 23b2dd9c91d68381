/*
 * Serializable enum of nine sources, encoded by constant name. Its serializer is built lazily by
 * TicketSerializerProvider id 0, and safety id 24 and ticket id 4 reuse it.
 */
package services.ticket;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum TicketSource {
    mobile,
    email,
    phone,
    verbal,
    written,
    crm,
    telegram,
    maxbot,
    other;

    public static final TicketSource$Companion Companion = new TicketSource$Companion();
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TicketSerializerProvider(0));
}
