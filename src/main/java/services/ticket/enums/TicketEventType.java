/*
 * Declares the two ticket event kinds as a serializable enum whose serializer is built lazily once
 * and reached through the Companion instance.
 */
package services.ticket.enums;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

import services.ticket.TicketSerializerProvider;

@Serializable
public enum TicketEventType {
    COMMENT_PUT,
    COMMENT_DELETE;

    /**
     * Its serializer() reads the lazy delegate below, so the serializer is built once.
     */
    public static final TicketEventType$Companion Companion = new TicketEventType$Companion();

    // Serializer for this enum, created on first access
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TicketSerializerProvider(14));

    TicketEventType() {
    }
}
