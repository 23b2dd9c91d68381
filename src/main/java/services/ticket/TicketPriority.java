/*
 * Serializable enum of four priority levels, encoded by constant name. Its serializer comes lazily
 * from TicketSerializerProvider id 11 and is reused by id 6.
 */
package services.ticket;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum TicketPriority {
    low,
    normal,
    high,
    critical;

    public static final TicketPriority$Companion Companion = new TicketPriority$Companion();
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TicketSerializerProvider(11));
}
